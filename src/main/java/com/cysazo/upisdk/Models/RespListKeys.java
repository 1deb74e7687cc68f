/*
 * Groups a head, a key list, a resp, a signature and a Txn object into one response model, with
 * setters and getters that only store and return references. Only keyList carries @SerializedName,
 * and its key matches the field name, so under Gson's default naming every field, Txn included,
 * binds to a key spelled like the field.
 */
package com.cysazo.upisdk.Models;

import com.google.gson.annotations.SerializedName;

public class RespListKeys {
    private Head head;

    public KeyList getKeyList() {
        return keyList;
    }
    /**
     * The annotation names the same key as the field, so removing it would not change binding
     * under default naming, but renaming the field would then change the key.
     */
    @SerializedName("keyList")
    private KeyList keyList;
    private Resp resp;
    private Signature signature;
    /**
     * The field shares its name with its type; in setTxn and getTxn the bare name Txn resolves to
     * this field, so the assignment stores the argument and the getter returns it.
     */
    private Txn Txn;

    public void setHead(Head head) {
        this.head = head;
    }

    public void setKeyList(KeyList keyList) {
        this.keyList = keyList;
    }

    public void setResp(Resp resp) {
        this.resp = resp;
    }

    public void setSignature(Signature signature) {
        this.signature = signature;
    }

    public void setTxn(Txn txn) {
        Txn = txn;
    }

    public Head getHead() {
        return head;
    }

    public Resp getResp() {
        return resp;
    }

    public Signature getSignature() {
        return signature;
    }

    public Txn getTxn() {
        return Txn;
    }

    /**
     * Relies on each nested object's own toString; Resp and Signature define none, so their parts
     * print in Object's default class-name-and-hash form.
     */
    @Override
    public String toString() {
        return "RespListKeys{" +
                "head=" + head +
                ", keyList=" + keyList +
                ", resp=" + resp +
                ", signature=" + signature +
                ", Txn=" + Txn +
                '}';
    }
}
