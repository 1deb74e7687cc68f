/*
 * Fetches configuration parameters. It logs the call at error level, then starts a ProcessFlow
 * that converts the InputConfigParam and runs the config request, delivering a ConfigElement
 * through the callback.
 */
package com.valdenix.sdk.controller;

import android.util.Log;

import com.evlaza.upiint.schema.ConfigElement;
import com.valdenix.sdk.domain.APICallback;
import com.valdenix.sdk.domain.InputConfigParam;
import com.valdenix.sdk.processflow.ProcessFlow;
import com.valdenix.sdk.processflow.initialization.ConfigParamConverterSubflow;
import com.valdenix.sdk.processflow.initialization.ConfigParamSubflow;

public class ConfigParamController {

    public static void fetchConfigParam(InputConfigParam input, APICallback<ConfigElement> applicationCallBack) {
        Log.e("Config Controller","Config controller called");
        ProcessFlow.withApiCallback(input, applicationCallBack)
                .addSubflow(new ConfigParamConverterSubflow())
                .addSubflow(new ConfigParamSubflow())
                .start();
    }

}
