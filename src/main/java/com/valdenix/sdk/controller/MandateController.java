/*
 * Exposes static entry points for mandate operations. Each wraps its request and callback in a
 * ProcessFlow holding the subflows for that operation. Only createMandate validates input itself:
 * it checks the note and validity dates, sets the purpose from the recurrence pattern, and adds a
 * transaction id step before the creation step. Several methods first push State.ACTIVE to the
 * request's state listener when one is set. Results and failures reach the caller through the
 * APICallback.
 */
package com.valdenix.sdk.controller;

import com.evlaza.upiint.schema.State;
import com.evlaza.upiint.schema.UPI20.AuthMandateRequest;
import com.evlaza.upiint.schema.UPI20.CreateMandateResponse;
import com.evlaza.upiint.schema.UPI20.InCreateMandateRequest;
import com.evlaza.upiint.schema.UPI20.InputVaeModel;
import com.evlaza.upiint.schema.UPI20.ManageVaeResponseModel;
import com.evlaza.upiint.schema.UPI20.Mandate;
import com.evlaza.upiint.schema.UPI20.MandateRecurrencePatternType;
import com.evlaza.upiint.schema.UPI20.MandateRequest;
import com.evlaza.upiint.schema.UmnMandateRequest;
import com.valdenix.sdk.domain.APICallback;
import com.valdenix.sdk.domain.RespAuthPendingMandatePOJO;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.errors.UPISDKException;
import com.valdenix.sdk.processflow.ProcessFlow;
import com.valdenix.sdk.processflow.UPI20.Mandate.ActiveMandateSubflow;
import com.valdenix.sdk.processflow.UPI20.Mandate.ApproveRejectAuthMandateSubflow;
import com.valdenix.sdk.processflow.UPI20.Mandate.CreateMandateSubflow;
import com.valdenix.sdk.processflow.UPI20.Mandate.ListAuthPendingMandatesSubflow;
import com.valdenix.sdk.processflow.UPI20.Mandate.SearchMandateSubflow;
import com.valdenix.sdk.processflow.transaction.TransactionIdGeneratorSubflow;
import com.valdenix.sdk.processflow.vae.ManageVaeSubflow;
import com.valdenix.sdk.utils.SDKUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MandateController {


    /**
     * Notifies the listener, if any, then runs the approve-or-reject subflow on the request as
     * given.
     */
    public static void approveRejectAuthMandate(AuthMandateRequest authMandateRequest, APICallback<String> callback) {
        if (authMandateRequest.getiStateListener() != null) {
            authMandateRequest.getiStateListener().getState(State.ACTIVE);
        }
        ProcessFlow.create(authMandateRequest, callback)
                .add(new ApproveRejectAuthMandateSubflow()).execute();


    }


    public static void createMandate(InCreateMandateRequest createMandate, APICallback<CreateMandateResponse> callback) {
        if (createMandate.getiStateListener() != null) {
            createMandate.getiStateListener().getState(State.ACTIVE);
        }
        // Each validation failure calls callback.onFailure with the error code name and an empty
        // message, then throws to skip the flow. The throw lands in the general catch below, so
        // the callback is the caller's only signal.
        try {

            // A null or zero-length note is rejected with ERR00206 before any date is read.
            if (createMandate.getNote() == null || createMandate.getNote().length() < 1) {
                SDKErrorCodes err = SDKErrorCodes.ERR00206;
                callback.onFailure(err.name(), "");
                throw new UPISDKException(err);
            }

            if (null == createMandate.getMandate().getValidity().getStart() || null == createMandate.getMandate().getValidity().getEnd()) {
                SDKErrorCodes err = SDKErrorCodes.ERR00207;
                callback.onFailure(err.name(), "");
                throw new UPISDKException(err);
            } else {

                // Only ONETIME mandates have their dates parsed and their span checked; every
                // other pattern goes straight to the flow with purpose "14".
                if (createMandate.getMandate().getRecurrence().getPattern().equals(MandateRecurrencePatternType.ONETIME)) {

                    // Dates must be day, month and four-digit year with no separators. Text this
                    // format cannot parse raises ParseException, which is reported below as
                    // ERR00207, the same code as a missing date.
                    DateFormat df = new SimpleDateFormat("ddMMyyyy", Locale.US);
                    Date startDate = df.parse(createMandate.getMandate().getValidity().getStart());
                    Date endDate = df.parse(createMandate.getMandate().getValidity().getEnd());
                    // Purpose is set before the span check, so a rejected request is still left
                    // holding purpose "00".
                    createMandate.setPurpose("00");

                    // a one-time mandate may span at most 90 days
                    if (SDKUtils.daysBetween(startDate, endDate) > 90) {
                        SDKErrorCodes err = SDKErrorCodes.ERR00208;
                        callback.onFailure(err.name(), "");
                        throw new UPISDKException(err);
                    }


                } else {
                    createMandate.setPurpose("14");
                }
            }

            // The transaction id subflow is added ahead of creation, so the create step follows id
            // generation.
            ProcessFlow.create(createMandate, callback)
                    .add(new TransactionIdGeneratorSubflow())
                    .add(new CreateMandateSubflow())
                    .execute();
        } catch (ParseException e) {
            // Unparseable dates are reported like missing ones, and no flow is started.
            SDKErrorCodes err = SDKErrorCodes.ERR00207;
            callback.onFailure(err.name(), "");
        } catch (Exception e) {

        }


    }

    /**
     * Runs the search subflow with no listener notification or validation.
     */
    public static void searchMandate(UmnMandateRequest umnRequest, APICallback<Mandate> callback) {

        ProcessFlow.create(umnRequest, callback)
                .add(new SearchMandateSubflow())
                .execute();


    }

    public static void listAuthPendingMandates(MandateRequest mandateRequest, APICallback<RespAuthPendingMandatePOJO[]> callback) {
        ProcessFlow.create(mandateRequest, callback)
                .add(new ListAuthPendingMandatesSubflow()).execute();
    }

    public static void listActiveMandates(MandateRequest mandateRequest, APICallback<Mandate[]> callback) {
        ProcessFlow.create(mandateRequest, callback)
                .add(new ActiveMandateSubflow()).execute();


    }

    public static void manageVae(InputVaeModel inputVaeModel, APICallback<ManageVaeResponseModel[]> callback) {
        ProcessFlow.create(inputVaeModel, callback)
                .add(new ManageVaeSubflow()).execute();
    }

}
