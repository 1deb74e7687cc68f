/*
 * Turns each SDK request into a credential-capture call on the NPCI common library and returns the
 * captured, encrypted blocks as Creds. Each public method names an action and hands the request's
 * txnId and allowed credentials to capture, which builds the JSON allowed list. requestCredentials
 * builds that list by hand instead. send adds device, app and mobile details, calls getCredential
 * with the stored key code and keys XML, and parses the result on the main looper. Failures reach
 * the callback's onFailure as a single Error.
 */
package com.valdenix.sdk;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import com.evlaza.upiint.schema.BalanceEnquiry;
import com.evlaza.upiint.schema.Cred;
import com.evlaza.upiint.schema.CredAllowed;
import com.evlaza.upiint.schema.CredentialSubtype;
import com.evlaza.upiint.schema.CredentialType;
import com.evlaza.upiint.schema.SetCredential;
import com.evlaza.upiint.schema.Data;
import com.evlaza.upiint.schema.Error;
import com.evlaza.upiint.schema.PaymentAuthRequest;
import com.evlaza.upiint.schema.PaymentRequest;
import com.evlaza.upiint.schema.ReqRegMobile;
import com.evlaza.upiint.schema.UPI20.ActivateInternationalEnquiry;
import com.evlaza.upiint.schema.UPI20.AuthMandateRequest;
import com.evlaza.upiint.schema.UPI20.InCreateMandateRequest;
import com.valdenix.sdk.core.UpiSDKContext;
import com.valdenix.sdk.domain.UserProfile;
import com.valdenix.sdk.services.ServiceCallback;
import com.valdenix.sdk.services.WebServiceStatus;
import com.valdenix.sdk.utils.CLConstants;
import com.valdenix.sdk.utils.SDKUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.npci.upi.security.services.CLRemoteResultReceiver;
import org.npci.upi.security.services.CLServices;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The NPCI common library as the SDK uses it: the bound CLServices with the PSP's list keys. Each
 * capture asks the library for the credentials a request allows and hands them back as Creds.
 */
public class CommonLibrary {

    /**
     * The bound service, key code and keys XML are set once in the constructor. send passes the
     * key code and keys XML on every getCredential call.
     */
    private final CLServices clServices;
    private final String keyCode;
    private final String keysXml;

    public CommonLibrary(CLServices clServices, String keyCode, String keysXml) {
        this.clServices = clServices;
        this.keyCode = keyCode;
        this.keysXml = keysXml;
    }

    public CLServices getClServices() {
        return clServices;
    }

    public void captureCredentials(PaymentRequest request, ServiceCallback<Cred[]> callback) {
        // The PAY, BALANCE, COLLECT, MANDATE and INTERNATIONAL captures differ only in the action
        // name, and each sends at most one allowed entry.
        capture("PAY", request.getTxnId(), Collections.singletonList(request.getCredAllowed()), callback);
    }

    public void captureCredentials(BalanceEnquiry request, ServiceCallback<Cred[]> callback) {
        capture("BALANCE", request.getTxnId(), Collections.singletonList(request.getCredAllowed()), callback);
    }

    /** Change of MPIN: the current MPIN (as the request allows it) and the new one. */
    public void captureCredentials(SetCredential request, ServiceCallback<Cred[]> callback) {
        // The new-PIN entry copies the current entry's data type and length so both PINs use one
        // format. For example, a current entry of MPIN, NUM, length 6 produces two entries: MPIN
        // and NMPIN, both NUM of length 6. With no current entry, the new one falls back to NUM
        // with no length, and capture then drops the null current entry.
        CredAllowed current = request.getCredAllowed();
        CredAllowed next = new CredAllowed();
        next.setType(CredentialType.PIN);
        next.setSubtype(CredentialSubtype.NMPIN);
        next.setDtype(current != null ? current.getDtype() : "NUM");
        next.setDlemgth(current != null ? current.getDlemgth() : null);
        capture("CHANGEMPIN", request.getTxnId(), java.util.Arrays.asList(current, next), callback);
    }

    public void captureAuthCredentials(PaymentAuthRequest request, ServiceCallback<Cred[]> callback) {
        capture("COLLECT", request.getTxnId(), Collections.singletonList(request.getCredAllowed()), callback);
    }

    public void fetchCreds(InCreateMandateRequest request, ServiceCallback<Cred[]> callback) {
        capture("MANDATE", request.getTxnId(), Collections.singletonList(request.getCredAllowed()), callback);
    }

    public void fetchCreds(AuthMandateRequest request, ServiceCallback<Cred[]> callback) {
        capture("MANDATE", request.getTxnId(), Collections.singletonList(request.getCredAllowed()), callback);
    }

    public void fetchCredentials(ActivateInternationalEnquiry request, ServiceCallback<Cred[]> callback) {
        capture("INTERNATIONAL", request.txnId, Collections.singletonList(request.credAllowed), callback);
    }

    /** Mobile banking registration: the OTP the bank sent and the new MPIN. */
    public void requestCredentials(ReqRegMobile request, ServiceCallback<Cred[]> callback) {
        try {
            // Both entries are fixed here rather than read from a CredAllowed. The OTP takes its
            // data type and length from the request, and the MPIN is always six numeric digits.
            JSONArray allowed = new JSONArray()
                    .put(new JSONObject().put(CLConstants.TYPE, "OTP").put(CLConstants.SUBTYPE, "OTP")
                            .put(CLConstants.D_TYPE, request.otpCredDataType).put(CLConstants.D_LENGTH, request.otpCredLength))
                    .put(new JSONObject().put(CLConstants.TYPE, "PIN").put(CLConstants.SUBTYPE, "MPIN")
                            .put(CLConstants.D_TYPE, "NUM").put(CLConstants.D_LENGTH, 6));
            send("REGMOB", request.txnId, allowed, callback);
        } catch (Exception e) {
            // A JSON or send failure is reported as ERR00098, the same code capture uses.
            fail(callback, "ERR00098");
        }
    }

    private void capture(String action, String txnId, List<CredAllowed> credAllowed, ServiceCallback<Cred[]> callback) {
        try {
            JSONArray allowed = new JSONArray();
            for (CredAllowed cred : credAllowed) {
                // Null entries are dropped, so a request without credAllowed sends an empty
                // allowed list.
                if (cred == null) {
                    continue;
                }
                // Missing fields fall back to type PIN, the CLConstants.MPIN subtype and dType
                // NUM. For example, an entry with only dtype ALPHA set is sent as PIN, MPIN,
                // ALPHA.
                JSONObject entry = new JSONObject()
                        .put(CLConstants.TYPE, cred.getType() != null ? cred.getType().value() : "PIN")
                        .put(CLConstants.SUBTYPE, cred.getSubtype() != null ? cred.getSubtype().value() : CLConstants.MPIN)
                        .put(CLConstants.D_TYPE, cred.getDtype() != null ? cred.getDtype() : "NUM");
                // When the length is unknown it is left out rather than sent as zero.
                if (cred.getDlemgth() != null) {
                    entry.put(CLConstants.D_LENGTH, cred.getDlemgth().intValue());
                }
                allowed.put(entry);
            }
            send(action, txnId, allowed, callback);
        } catch (Exception e) {
            fail(callback, "ERR00098");
        }
    }

    private void send(final String action, String txnId, JSONArray allowed, final ServiceCallback<Cred[]> callback) throws Exception {
        String appId = UpiSDKContext.getInstance().getApplicationContext().getPackageName();
        // The action and txnId are each wrapped in a one-element array. The mobile number comes
        // from the shared user profile.
        JSONObject payload = new JSONObject()
                .put(CLConstants.DEVICE_ID, SDKUtils.getDeviceId())
                .put(CLConstants.APP_ID, appId)
                .put(CLConstants.MOBILE_NUMBER, UserProfile.getUserProfileSharedInstance().getUserMobile())
                .put("credType", new JSONArray().put(action))
                .put(CLConstants.TXN_ID, new JSONArray().put(txnId));
        // The handler posts results to the main looper, so callback methods run on the main
        // thread.
        ResultReceiver receiver = new ResultReceiver(new Handler(Looper.getMainLooper())) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle data) {
                // Code 2 is not a final result. The library is answered here and the callback
                // waits for a later result.
                if (resultCode == 2) {
                    // The library waits for the OTP the SDK has already asked the bank for.
                    clServices.execute("{\"type\":\"TRIGGERED_OTP_RESPONSE\",\"data\":{\"status\":\"0\"}}");
                    return;
                }
                try {
                    // An error string ends the capture with the errorCode parsed from it. A
                    // missing bundle reports ERR00000.
                    if (data == null || data.getString(CLConstants.ERROR) != null) {
                        String code = data == null ? "ERR00000" : new JSONObject(data.getString(CLConstants.ERROR)).getString(CLConstants.ERROR_CODE);
                        fail(callback, code);
                        return;
                    }
                    @SuppressWarnings("unchecked")
                    Map<String, String> blocks = (Map<String, String>) data.getSerializable("credBlocks");
                    List<Cred> creds = new ArrayList<>();
                    // Creds come out in the map's iteration order, which need not match the order
                    // of the allowed list.
                    for (String subtype : blocks.keySet()) {
                        JSONObject block = new JSONObject(new JSONObject(blocks.get(subtype)).getString(action));
                        JSONObject blockData = block.getJSONObject(CLConstants.DATA);
                        Data credData = new Data();
                        credData.setCode(blockData.getString(CLConstants.CODE));
                        credData.setKi(blockData.getString(CLConstants.KI));
                        credData.setEncryptedBase64String(blockData.getString("encryptedBase64String"));
                        Cred cred = new Cred();
                        cred.setType(block.getString(CLConstants.TYPE));
                        cred.setSubtype(block.getString("subType"));
                        cred.setData(credData);
                        creds.add(cred);
                    }
                    callback.onSuccess(creds.toArray(new Cred[0]));
                } catch (Exception e) {
                    // A parse failure, including a missing field or a null credBlocks map, is
                    // reported as ERR00000.
                    fail(callback, "ERR00000");
                }
            }
        };
        // The allowed list goes under CRED_ALLOWED, and the payer bank name is sent empty.
        clServices.getCredential(keyCode, keysXml, new JSONObject().put(CLConstants.CRED_ALLOWED, allowed).toString(),
                new JSONObject().put(CLConstants.PAYER_BANK_NAME, "").toString(), payload.toString(), "", "",
                CLConstants.DEFAULT_LANGUAGE.value(), new CLRemoteResultReceiver(receiver));
    }

    /**
     * Every failure this class reports takes this shape: FAILURE status with a list holding one
     * Error that carries only the code.
     */
    private static void fail(ServiceCallback<Cred[]> callback, String code) {
        Error error = new Error();
        error.setErrorCode(code);
        callback.onFailure(WebServiceStatus.FAILURE, Collections.singletonList(error));
    }
}
