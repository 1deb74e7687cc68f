/*
 * A mutable credential holder with a Data payload and type and subtype strings.
 */
package com.evlaza.upiint.schema;

public class Cred {

    public Data data;
    public String type;
    public String subtype;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSubtype() {
        return subtype;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }


    /**
     * Builds the text from each field's string form, so data appears through its own toString and
     * null fields print as null.
     */
    @Override
    public String toString() {
        return "Cred{" +
                "data=" + data +
                ", type='" + type + '\'' +
                ", subtype='" + subtype + '\'' +
                '}';
    }
}
