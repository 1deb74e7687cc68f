/*
 * Wraps the mobile number passed as chain input in a SecurityQuestionRequestModel and sends it to
 * one of two services, chosen by the answers flag given at construction. Both share a callback
 * built by reply, which forwards the server's array to the chain or fails it with the first error
 * code, falling back to ERR00000.
 */
package com.valdenix.sdk.processflow.initialization;

import com.evlaza.upiint.schema.SecurityQuestionResponse;
import com.evlaza.upiint.schema.SecurityQuestionsResponse;
import com.valdenix.sdk.domain.SecurityQuestionRequestModel;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.processflow.ProcessChain;
import com.valdenix.sdk.processflow.ProcessSubflow;
import com.valdenix.sdk.services.ServiceCallback;
import com.valdenix.sdk.services.UppServices;
import com.valdenix.sdk.services.WebServiceStatus;

import java.util.List;

/**
 * Fetches the security questions registered for a mobile number, or with answers set, the
 * responses given to them.
 */
public class SecurityQuestionSubFlow implements ProcessSubflow {

    /**
     * False, the default of the no-argument constructor, lists the questions as
     * SecurityQuestionsResponse[]; true lists the answers as SecurityQuestionResponse[].
     */
    public final boolean answers;

    public SecurityQuestionSubFlow() {
        this(false);
    }

    public SecurityQuestionSubFlow(boolean answers) {
        this.answers = answers;
    }

    @Override
    public void process(Object input, final ProcessChain chain) {
        SecurityQuestionRequestModel request = new SecurityQuestionRequestModel();
        // The input must be a String or null; any other type throws ClassCastException here.
        request.setUserMobile((String) input);
        if (answers) {
            UppServices.listSecurityQuestionAnswer(request, reply(SecurityQuestionResponse[].class, chain));
        } else {
            UppServices.listSecurityQuestions(request, reply(SecurityQuestionsResponse[].class, chain));
        }
    }

    /**
     * Generic so the same success and failure handling serves both array types; the caller
     * supplies the matching Class, which goes to the ServiceCallback constructor.
     */
    private static <T> ServiceCallback<T> reply(Class<T> type, final ProcessChain chain) {
        return new ServiceCallback<T>(type) {
            @Override
            public void onSuccess(T response) {
                chain.proceed(response);
            }

            @Override
            public void onFailure(WebServiceStatus status, List<com.evlaza.upiint.schema.Error> errors) {
                if (errors != null && errors.size() > 0) {
                    chain.fail(errors.get(0).getErrorCode(), null);
                } else {
                    chain.fail(SDKErrorCodes.ERR00000.name(), null);
                }
            }
        };
    }
}
