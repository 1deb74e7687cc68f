package com.cysazo.upisdk.RequestModels;

public class GetAllMandatesReq {
}
