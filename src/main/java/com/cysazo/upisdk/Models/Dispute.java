/*
 * Wraps one DisputeInfo object read from the "DisputeInfo" JSON key.
 */
package com.cysazo.upisdk.Models;

import com.google.gson.annotations.SerializedName;

public class Dispute {
    @SerializedName("DisputeInfo")
    public DisputeInfo disputeInfo;
}
