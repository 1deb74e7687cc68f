package com.valdenix.sdk.services;

import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * Picks the endpoint of a Retrofit service interface for one request; the request travels either
 * as an object or as its encrypted/serialised String.
 */
public abstract class ServiceIdentifier<T> {

    public final Class<T> serviceType;

    public ServiceIdentifier(Class<T> serviceType) {
        this.serviceType = serviceType;
    }

    public Class<T> getServiceType() {
        return serviceType;
    }

    public abstract Call<ResponseBody> identifyService(T service, Object object);

    public abstract Call<ResponseBody> identifyService(T service, String request);
}
