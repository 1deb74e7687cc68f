/*
 * Declares a type with no fields or methods, so every instance carries no data.
 */
package com.cysazo.upisdk.RequestModels;

public class CreateDeviceReq {
}
