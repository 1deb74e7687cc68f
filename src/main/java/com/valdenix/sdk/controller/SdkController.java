/*
 * Registers this app's channel and clears the common library's services. registerChannelId builds
 * an InputChannelId from the optional API key and the host package name, then runs it through a
 * ProcessFlow with a ChannelIdPopulatorSubflow. That flow's callback has empty bodies, so the
 * caller gets no success or failure signal.
 */
package com.valdenix.sdk.controller;

import com.valdenix.sdk.core.UpiSDKContext;
import com.valdenix.sdk.domain.APICallback;
import com.valdenix.sdk.domain.InputChannelId;
import com.valdenix.sdk.processflow.ProcessFlow;
import com.valdenix.sdk.processflow.transaction.ChannelIdPopulatorSubflow;
import com.valdenix.sdk.utils.CustomLogs;

import java.lang.reflect.Field;

import org.npci.upi.security.services.CLServices;

public class SdkController {

    public static void registerChannelId(String apiKey) {
        InputChannelId inputChannelId = new InputChannelId();
        // The API key is set only when it is non-null and non-empty; otherwise the field keeps the
        // InputChannelId default.
        if (null != apiKey && apiKey.length() > 0) {
            inputChannelId.setApiKey(apiKey);
        }
        // The app id is the host application's package name, so UpiSDKContext must already hold an
        // application context before this call.
        inputChannelId.setAppId(UpiSDKContext.getInstance().getApplicationContext().getPackageName());
        ProcessFlow.create(inputChannelId, new APICallback() {
            @Override
            public void onFailure(String errorCode, String errorMessage) {

            }

            @Override
            public void onSuccess(Object result) {

            }
        }).addSubflow(new ChannelIdPopulatorSubflow()).execute();
    }


    /**
     * Clears the CLServices instance held by the common library via reflection
     */
    public static void clearCommonLibraryServices() {
        if (UpiSDKContext.getInstance() != null && UpiSDKContext.getInstance().getCommonLibrary() != null && UpiSDKContext.getInstance().getCommonLibrary().getClServices() != null) {
            CLServices c = UpiSDKContext.getInstance().getCommonLibrary().getClServices();
            if (c != null) {
                try {
                    // Nulls the private "clServices" field found by reflection on CLServices. If
                    // that field is absent or not writable, the exception is only logged and the
                    // instance is left as it was.
                    Field mServices = CLServices.class.getDeclaredField("clServices");

                    mServices.setAccessible(true);
                    mServices.set(c, null);

                } catch (NoSuchFieldException e) {
                    CustomLogs.logMessage("Error", e.getMessage());
                } catch (IllegalAccessException e) {
                    CustomLogs.logMessage("Error", e.getMessage());
                }

            }
        }

    }

}
