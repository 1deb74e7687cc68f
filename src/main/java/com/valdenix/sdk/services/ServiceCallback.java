/*
 * Holds a Class<T> token in responseType, readable by field or getter; subclasses implement
 * onSuccess for a T and onFailure for a WebServiceStatus plus error list.
 */
package com.valdenix.sdk.services;

import java.util.List;

public abstract class ServiceCallback<T> {
    public final Class<T> responseType;

    public Class<T> getResponseType() {
        return responseType;
    }

    public ServiceCallback(Class<T> responseType) {
        this.responseType = responseType;
    }
    public abstract void onSuccess(T response);

    public abstract void onFailure(WebServiceStatus status, List<com.evlaza.upiint.schema.Error> errorList);
}
