/*
 * Handles the reply to a fetch of a mandate by UMN and decides whether to report it or fetch
 * again. MandateFetchTask supplies the plugin, the request and the action name. Each successful
 * reply raises the plugin's shared retryCount, and a non-final status sends the same request and
 * action back to scheduleRequest. A final status, or a spent retry budget, serializes the mandate
 * with Gson, sends it through the plugin's success path and clears retryCount. Exceptions and SDK
 * failures go out through the error path.
 */
package com.veldetra.plugin.UPIPlugin;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.evlaza.upiint.schema.UPI20.Mandate;
import com.valdenix.sdk.domain.APICallback;

import unnamed.AppLogger;

/**
 * Holds only the task, and reads the plugin, request and action through it.
 */
class MandateCallback implements APICallback<Mandate> {

    private final MandateFetchTask task;

    MandateCallback(MandateFetchTask task) {
        this.task = task;
    }

    // While the mandate is not yet in a final state, the request is repeated up to five times.
    @Override
    public void onSuccess(Mandate mandate) {
        try {
            // The counter is raised before the check, so it counts this reply. Replies one to five
            // make it 1 to 5 and are fetched again; the sixth makes it 6 and is reported. It lives
            // on the plugin, so every action shares it, and it is raised even for an action name
            // that no branch matches.
            task.plugin.retryCount++;
            // Action names are compared case-insensitively. A name that matches no branch sends
            // nothing to the callback context.
            if (task.action.equalsIgnoreCase("createMandateRequest")) {
                // FAILURE and PENDING count as non-final here. A null status throws, and the catch
                // below turns that into an error report.
                if (mandate.getStatus().equalsIgnoreCase("FAILURE") ||
                        mandate.getStatus().equalsIgnoreCase("PENDING")) {
                    if (task.plugin.retryCount <= 5) {
                        task.plugin.scheduleRequest(task.request,
                                "createMandateRequest");
                        return;
                    }
                }
                // This point is reached on a final status or once the count passes 5. In the
                // second case a FAILURE or PENDING mandate still goes out through the success
                // path, so only the status inside the JSON shows the outcome.
                GsonBuilder gson = new GsonBuilder();
                String mandateStr = gson.create().toJson(mandate);
                UPIPlugin.accessSendSuccess(task.plugin, mandateStr,
                        task.plugin.callbackContext);
                new Gson().toJson(task.request);
                Log.e("EXAMPLEBANK_UPI_2.0 createMandate umnMandateResponse",
                        mandateStr);
                // The counter is cleared only after a report, so the next request starts counting
                // from zero.
                task.plugin.retryCount = 0;
            } else if (task.action.equalsIgnoreCase("revokeMandateRequest")) {
                // The revokeMandateRequest, updateMandateRequest, authMandate and
                // declineAuthMandate branches repeat the create branch step for step. They differ
                // only in the action passed back and the log tag.
                if (mandate.getStatus().equalsIgnoreCase("FAILURE") ||
                        mandate.getStatus().equalsIgnoreCase("PENDING")) {
                    if (task.plugin.retryCount <= 5) {
                        task.plugin.scheduleRequest(task.request,
                                "revokeMandateRequest");
                        return;
                    }
                }

                GsonBuilder gson = new GsonBuilder();
                String payloadStr = gson.create().toJson(mandate);
                UPIPlugin.accessSendSuccess(task.plugin, payloadStr,
                        task.plugin.callbackContext);
                Log.e("EXAMPLEBANK_UPI_2.0 revokeMandateRequest Response", payloadStr.toString());
                task.plugin.retryCount = 0;
            } else if (task.action.equalsIgnoreCase("updateMandateRequest")) {
                if (mandate.getStatus().equalsIgnoreCase("FAILURE") ||
                        mandate.getStatus().equalsIgnoreCase("PENDING")) {
                    if (task.plugin.retryCount <= 5) {
                        task.plugin.scheduleRequest(task.request,
                                "updateMandateRequest");
                        return;
                    }
                }

                GsonBuilder gson = new GsonBuilder();
                String payloadStr = gson.create().toJson(mandate);
                UPIPlugin.accessSendSuccess(task.plugin, payloadStr,
                        task.plugin.callbackContext);
                Log.e("EXAMPLEBANK_UPI_2.0 updateMandateRequest Response", payloadStr.toString());
                task.plugin.retryCount = 0;
            } else
                if (task.action.equalsIgnoreCase("authMandate")) {
                    if(mandate.getStatus().equalsIgnoreCase("FAILURE") || mandate.getStatus().equalsIgnoreCase("PENDING")) {
                        if(task.plugin.retryCount  <= 5) {
                            task.plugin.scheduleRequest(task.request, "authMandate");
                            return;
                        }
                    }

                    GsonBuilder gson = new GsonBuilder();
                    String payloadStr = gson.create().toJson(mandate);
                    UPIPlugin.accessSendSuccess(task.plugin, payloadStr, task.plugin.callbackContext);
                    Log.e("EXAMPLEBANK_UPI_2.0 authMandate Response", payloadStr.toString());
                    task.plugin.retryCount = 0;
                } else if (task.action.equalsIgnoreCase("declineAuthMandate")) {
                    if(mandate.getStatus().equalsIgnoreCase("FAILURE") || mandate.getStatus().equalsIgnoreCase("PENDING")) {
                        if(task.plugin.retryCount  <= 5) {
                            task.plugin.scheduleRequest(task.request, "declineAuthMandate");
                            return;
                        }
                    }

                    GsonBuilder gson = new GsonBuilder();
                    String payloadStr = gson.create().toJson(mandate);
                    UPIPlugin.accessSendSuccess(task.plugin, payloadStr, task.plugin.callbackContext);
                    Log.e("EXAMPLEBANK_UPI_2.0 declineAuthMandate Response", payloadStr.toString());
                    task.plugin.retryCount = 0;
                } else if (task.action.equalsIgnoreCase("collectRequest")) {
                    Log.e("EXAMPLEBANK_UPI_2.0 collectRequest Response status::",mandate.getStatus());
                    // Only collectRequest also treats ACTIVE as non-final. It keeps fetching until
                    // the status is none of FAILURE, ACTIVE and PENDING, or until the count passes
                    // 5.
                    if(mandate.getStatus().equalsIgnoreCase("FAILURE") || mandate.getStatus().equalsIgnoreCase("ACTIVE") || mandate.getStatus().equalsIgnoreCase("PENDING")) {
                        if(task.plugin.retryCount  <= 5) {
                            task.plugin.scheduleRequest(task.request, "collectRequest");
                            return;
                        }
                    }

                    GsonBuilder gson = new GsonBuilder();
                    String payloadStr = gson.create().toJson(mandate);
                    UPIPlugin.accessSendSuccess(task.plugin, payloadStr, task.plugin.callbackContext);
                    Log.e("EXAMPLEBANK_UPI_2.0 collectRequest Response", payloadStr.toString());
                    task.plugin.retryCount = 0;
                }
        } catch (Exception e) {
            // Resetting here means a reply that throws, such as one with a null status, leaves no
            // partial count for the next request.
            task.plugin.retryCount = 0;
            UPIPlugin.accessSendError(task.plugin, e.toString(),
                    task.plugin.callbackContext);
            AppLogger.error("createMandateRequest()::fetchMandateByUmn::Success::Exception", e.toString());
        }
    }

    @Override
    public void onFailure(String errorCode, String errorMsg) {
        try {
            // SDK failures are reported at once, with no retry, as JSON built from the error code
            // and message. retryCount is left unchanged on this path.
            UPIPlugin.accessSendErrorJson(task.plugin, UPIPlugin.accessBuildStatusJson(task.plugin, errorCode, errorMsg),
                    task.plugin.callbackContext);
            AppLogger.error("createMandateRequest()::fetchMandateByUmn::Failure", "" + errorCode);
        } catch (Exception e) {
            // If building or sending that JSON throws, the exception text is sent as a plain error
            // instead.
            UPIPlugin.accessSendError(task.plugin, e.toString(),
                    task.plugin.callbackContext);
            AppLogger.error("fetchMandateByUmn::Failure::createMandateRequest()::Exception", e.toString());
        }

    }
}
