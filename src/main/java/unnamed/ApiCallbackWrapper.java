/*
 * Adapts a Retrofit callback to ResultCallback. onResponse unwraps and decrypts the body, while
 * onFailure and every error path go through fail, which builds a UPISDKResponse from an ErrorCodes
 * constant. The session key and IV must be the ones used to encrypt the request.
 */
package unnamed;

import android.util.Base64;

import com.cysazo.upisdk.ErrorCodes.ErrorCodes;
import com.cysazo.upisdk.Models.UPISDKResponse;
import com.cysazo.upisdk.RequestModels.UPISDKRequest;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;

import okhttp3.ResponseBody;
import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Decrypts a PSP answer ({"ct": ...}, AES/CBC under the request's session key and IV), tags it with
 * the request code and hands it to the callback: success for a readable answer, failure otherwise.
 */
public class ApiCallbackWrapper implements Callback<ResponseBody> {
    private final ResultCallback callback;
    private final String reqCode;
    private final byte[] sessionKey;
    private final byte[] initVector;
    public UPISDKRequest request;

    public ApiCallbackWrapper(ResultCallback callback, String reqCode, byte[] sessionKey, byte[] initVector) {
        this.callback = callback;
        this.reqCode = reqCode;
        this.sessionKey = sessionKey;
        this.initVector = initVector;
    }

    public ApiCallbackWrapper(ResultCallback callback, UPISDKRequest request, String reqCode, byte[] sessionKey, byte[] initVector) {
        this(callback, reqCode, sessionKey, initVector);
        this.request = request;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // A non-2xx status or an empty body never reaches decryption; the status code travels in
        // the exception text.
        if (!response.isSuccessful() || response.body() == null) {
            fail(ErrorCodes.UA127, new IllegalStateException("HTTP " + response.code()));
            return;
        }
        UPISDKResponse result;
        try {
            // The body must be JSON with a Base64 string under "ct"; a missing key, bad Base64, a
            // decryption failure or malformed JSON all end in the catch as UA115.
            String ct = new JSONObject(response.body().string()).getString("ct");
            byte[] plain = PayloadEncryptor.aes(Cipher.DECRYPT_MODE, sessionKey, initVector, Base64.decode(ct, Base64.DEFAULT));
            result = new Gson().fromJson(new String(plain, StandardCharsets.UTF_8), UPISDKResponse.class);
        } catch (Exception e) {
            fail(ErrorCodes.UA115, e);
            return;
        }
        // Every result, success or failure, carries the request code, so the caller can match it
        // to its request.
        result.setReqCode(reqCode);
        callback.onSuccess(result);
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // Only a socket timeout gets UA111; any other transport failure, including those send
        // reports before posting, gets U106.
        fail(t instanceof java.net.SocketTimeoutException ? ErrorCodes.UA111 : ErrorCodes.U106, t);
    }

    private void fail(ErrorCodes code, Throwable t) {
        UPISDKResponse result = new UPISDKResponse();
        result.setReqCode(reqCode);
        result.setResponse(code.toString());
        result.setMessage(code.getErrorCode());
        callback.onFailure(result, t);
    }
}
