/*
 * Caches a key string fetched through a ProcessFlow in the static cachedKey and hands it to
 * callers through a ServiceCallback. loadKeys answers from the cache when it is non-empty and
 * otherwise runs the flow. It stores the result only on success, so a failure leaves the cache
 * empty and the next call fetches again.
 */
package com.valdenix.sdk.components;

import android.text.TextUtils;

import com.evlaza.upiint.schema.Error;
import com.valdenix.sdk.processflow.ProcessFlow;
import com.valdenix.sdk.processflow.transaction.ListKeyPopulatorSubflow;
import com.valdenix.sdk.services.ServiceCallback;
import com.valdenix.sdk.services.WebServiceStatus;

import java.util.List;

public class ListKeys {

    public static String cachedKey;

    public static void loadKeys(ServiceCallback<String> callback) {
        if (TextUtils.isEmpty(cachedKey)) {
            ProcessFlow.withServiceCallback(null, new ServiceCallback<String>(String.class) {
                @Override
                public void onSuccess(String data) {
                    setCachedKey(data);
                    callback.onSuccess(data);
                }

                @Override
                public void onFailure(WebServiceStatus status, List<Error> errorList) {
                    callback.onFailure(status, errorList);
                }
            }).addSubflow(new ListKeyPopulatorSubflow()).addSubflow(new ListKeyPopulatorSubflow()).start();
        } else {
            callback.onSuccess(cachedKey);
        }

    }

    /**
     * Returns the value just stored, so the cache and the caller see the same string.
     */
    public static String setCachedKey(String data) {
        cachedKey=data;
        return cachedKey;
    }
}
