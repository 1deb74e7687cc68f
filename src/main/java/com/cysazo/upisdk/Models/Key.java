/*
 * Describes a key entry that Gson reads from the code, keyValue, owner and type keys, with
 * keyValue decoded as a nested KEYValue object.
 */
package com.cysazo.upisdk.Models;

import com.google.gson.annotations.SerializedName;

public class Key {
    @SerializedName("code")
    private String code;
    @SerializedName("keyValue")
    private KEYValue keyValue;
    @SerializedName("owner")
    private String owner;
    @SerializedName("type")
    private String type;
    private String ki;


    public String getCode( ) {
        return code;
    }

    public KEYValue getKeyValue( ) {
        return keyValue;
    }

    public String getKi( ) {
        return ki;
    }

    public String getOwner( ) {
        return owner;
    }

    public String getType( ) {
        return type;
    }

    public void setCode( String code ) {
        this.code = code;
    }

    public void setKeyValue( KEYValue keyValue ) {
        this.keyValue = keyValue;
    }

    public void setKi( String ki ) {
        this.ki = ki;
    }

    public void setOwner( String owner ) {
        this.owner = owner;
    }

    public void setType( String type ) {
        this.type = type;
    }

    @ Override
    public String toString() {
        // Lists ki first and keyValue last, printing keyValue through its own toString.
        return "Key{" +
                "ki='" + ki + '\'' +
                ", owner='" + owner + '\'' +
                ", code='" + code + '\'' +
                ", type='" + type + '\'' +
                ", keyValue=" + keyValue +
                '}';
    }
}
