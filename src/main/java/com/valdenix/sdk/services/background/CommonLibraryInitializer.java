/*
 * IntentService whose worker-thread handler only reads the result receiver extra from each intent.
 * The no-argument constructor names the worker thread after the class.
 */
package com.valdenix.sdk.services.background;

import android.app.IntentService;
import android.content.Intent;

import com.valdenix.sdk.utils.CLConstants;

public class CommonLibraryInitializer extends IntentService {

    public CommonLibraryInitializer() {
        super("CommonLibraryInitializer");
    }

    public CommonLibraryInitializer(String name) {
        super(name);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        // The result receiver is read but not used further
        intent.getParcelableExtra(CLConstants.RESULT_RECEIVER);
    }
}
