/*
 * Holds two String fields that Gson reads from the hyphenated keys "net-inst-id" and
 * "connection-code"; a payload using camelCase names, as InternationalPayDetail expects, leaves
 * both null.
 */
package com.cysazo.upisdk.Models;

import com.google.gson.annotations.SerializedName;

public class InstitutionDetails {
    @SerializedName("net-inst-id")
    private String netInstId;
    @SerializedName("connection-code")
    private String connectionCode;


    public String getConnectionCode( ) {
        return connectionCode;
    }

    public String getNetInstId( ) {
        return netInstId;
    }

    public void setConnectionCode( String connectionCode ) {
        this.connectionCode = connectionCode;
    }

    public void setNetInstId( String netInstId ) {
        this.netInstId = netInstId;
    }

    @ Override
    public String toString() {
        // Both values print in single quotes, null included.
        return "InstitutionDetails{" +
                "netInstId='" + netInstId + '\'' +
                ", connectionCode='" + connectionCode + '\'' +
                '}';
    }
}
