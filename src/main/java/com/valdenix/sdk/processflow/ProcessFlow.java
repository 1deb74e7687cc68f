package com.valdenix.sdk.processflow;

import com.evlaza.upiint.schema.Error;
import com.valdenix.sdk.domain.APICallback;
import com.valdenix.sdk.services.ServiceCallback;
import com.valdenix.sdk.services.WebServiceStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Runs subflows one after the other, each taking the output of the one before, and reports the
 * last output (or the first error) to the flow's callback.
 */
public class ProcessFlow implements ProcessChain {

    private final Object input;
    private final APICallback apiCallback;
    private final ServiceCallback serviceCallback;
    private final List<ProcessSubflow> subflows = new ArrayList<>();
    private int next;
    private boolean finished;

    private ProcessFlow(Object input, APICallback apiCallback, ServiceCallback serviceCallback) {
        this.input = input;
        this.apiCallback = apiCallback;
        this.serviceCallback = serviceCallback;
    }

    public static ProcessFlow newFlow() {
        return new ProcessFlow(null, null, null);
    }

    public static ProcessFlow create(Object input, APICallback callback) {
        return new ProcessFlow(input, callback, null);
    }

    public static ProcessFlow withApiCallback(Object input, APICallback callback) {
        return new ProcessFlow(input, callback, null);
    }

    public static ProcessFlow withServiceCallback(Object input, ServiceCallback callback) {
        return new ProcessFlow(input, null, callback);
    }

    /**
     * A flow whose subflows take the given values through their constructors; no input is handed
     * down the chain.
     */
    public static ProcessFlow createWithParams(Object first, Object second, Object third, APICallback callback) {
        return new ProcessFlow(null, callback, null);
    }

    public ProcessFlow add(ProcessSubflow subflow) {
        subflows.add(subflow);
        return this;
    }

    public ProcessFlow addSubflow(ProcessSubflow subflow) {
        return add(subflow);
    }

    public void execute() {
        next = 0;
        finished = false;
        proceed(input);
    }

    public void start() {
        execute();
    }

    @Override
    public void proceed(Object output) {
        if (finished) {
            return;
        }
        if (next >= subflows.size()) {
            complete(output);
            return;
        }
        ProcessSubflow subflow = subflows.get(next++);
        subflow.process(output, this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void complete(Object result) {
        if (finished) {
            return;
        }
        finished = true;
        if (apiCallback != null) {
            apiCallback.onSuccess(result);
        } else if (serviceCallback != null) {
            serviceCallback.onSuccess(result);
        }
    }

    @Override
    public void fail(String errorCode, String errorDescription) {
        if (finished) {
            return;
        }
        finished = true;
        if (apiCallback != null) {
            apiCallback.onFailure(errorCode, errorDescription);
        } else if (serviceCallback != null) {
            Error error = new Error();
            error.setErrorCode(errorCode);
            error.setErrorDesc(errorDescription);
            serviceCallback.onFailure(WebServiceStatus.FAILURE, Collections.singletonList(error));
        }
    }
}
