/*
 * Builds and sends each SDK request to the server and hands the answer back through a
 * ServiceCallback. A public entry point wraps its request with device details in a ServiceRequest
 * and serialises it with Gson. A ServiceIdentifier then picks the Retrofit endpoint on a lazily
 * built, shared service instance. send enqueues the call, reads the answer as a ServiceResponse,
 * and either converts its "result" member to the callback's response type or reports its error
 * list. Both outcomes are posted to the main looper, so callbacks never run on the network thread.
 */
package com.valdenix.sdk.services;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.evlaza.upiint.schema.ConfigElement;
import com.evlaza.upiint.schema.DeviceDetails;
import com.evlaza.upiint.schema.Error;
import com.evlaza.upiint.schema.OtpServiceDetails;
import com.evlaza.upiint.schema.RegisterApp;
import com.evlaza.upiint.schema.ServiceRequest;
import com.evlaza.upiint.schema.ServiceResponse;
import com.evlaza.upiint.schema.User;
import com.evlaza.upiint.schema.UserValidation;
import com.evlaza.upiint.schema.UserView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valdenix.sdk.core.UPPSDKConstants;
import com.valdenix.sdk.domain.SetAadharConsentResponse;
import com.valdenix.sdk.domain.UpdatePassword;
import com.valdenix.sdk.domain.UserInfo;
import com.valdenix.sdk.errors.SDKErrorCodes;
import android.util.Log;
import com.valdenix.sdk.utils.SDKUtils;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Sends one request to the UPI server: the request and its device details go as a JSON
 * ServiceRequest, the answer comes back as a ServiceResponse whose result is read as the
 * callback's response type (or whose errors are handed to onFailure). Callbacks run on the main
 * thread.
 */
public class ServiceExecutor {

    /**
     * Content type of every request body the converter in service() creates.
     */
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    /**
     * One Gson instance shared by request serialisation, the body converter and answer parsing; a
     * Gson instance can be used from several threads.
     */
    private static final Gson gson = new Gson();
    /**
     * Bound to the main looper; every onSuccess and onFailure is posted through it.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Retrofit proxies keyed by service interface; only read and written inside the synchronized
     * service().
     */
    private static final Map<Class<?>, Object> services = new HashMap<>();
    /**
     * Built on the first call of service() and kept for the process, so the base URL is read only
     * once.
     */
    private static Retrofit retrofit;

    /**
     * Sends with the default device details, signed under the GENERAL HMAC policy.
     */
    public static <S, T> void execute(Object request, ServiceIdentifier<S> identifier, ServiceCallback<T> callback) {
        execute(request, identifier, callback, null);
    }

    /**
     * A non-null populator replaces the default device details, as registerApplication does to
     * sign under another policy.
     */
    public static <S, T> void execute(final Object request, ServiceIdentifier<S> identifier, ServiceCallback<T> callback,
                                      DeviceDetailsPopulator populator) {
        // The default details sign the Gson text of this same request object, which then travels
        // inside the ServiceRequest.
        DeviceDetails deviceDetails = populator != null ? populator.populate()
                : SDKUtils.buildDeviceDetails(HmacGenerationPolicy.GENERAL, request);
        ServiceRequest serviceRequest = new ServiceRequest();
        serviceRequest.setDeviceDetails(deviceDetails);
        serviceRequest.setRequest(request);
        // gson.toJson returns a String, so the String overload of identifyService is chosen here;
        // the identifier only picks the endpoint, and the body is the whole serialised
        // ServiceRequest.
        send(identifier.identifyService(service(identifier.getServiceType()), gson.toJson(serviceRequest)), callback);
    }

    /**
     * For the calls made before the SDK is set up: the device details come from the populator,
     * which reads the given context.
     */
    public static <S, T> void executeBeforeSDKsetUp(Object request, ServiceIdentifier<S> identifier,
                                                    ServiceCallback<T> callback, DeviceDetailsPopulator populator,
                                                    Context context) {
        // Device details come only from the populator; a null populator falls back to the default
        // GENERAL details.
        execute(request, identifier, callback, populator);
    }

    public static void fetchConfiguration(ConfigElement request, ServiceCallback<ConfigElement> callback) {
        execute(request, new Registered() {
            public Call<ResponseBody> identifyService(RegisterAppServices service, String body) {
                return service.fetchConfigParms(body);
            }
        }, callback);
    }

    public static void registerCodeLong(String txnId, String deviceId, String deviceCode,
                                        ServiceCallback<SetAadharConsentResponse> callback) {
        // A plain map, serialised as a JSON object with these three keys.
        Map<String, String> request = new HashMap<>();
        request.put("txnId", txnId);
        request.put("deviceId", deviceId);
        request.put("deviceCode", deviceCode);
        execute(request, new Registered() {
            public Call<ResponseBody> identifyService(RegisterAppServices service, String body) {
                return service.registerCodeLong(body);
            }
        }, callback);
    }

    public static void validateMobile(ServiceCallback<String> callback) {
        // No request object: the ServiceRequest carries only device details, and because new
        // Gson().toJson(null) returns the text "null", the signed message ends in "|null".
        execute(null, new Registered() {
            public Call<ResponseBody> identifyService(RegisterAppServices service, String body) {
                return service.validateCodeLong(body);
            }
        }, callback);
    }

    public static void checkVpaAvailable(UserValidation request, ServiceCallback<Boolean> callback) {
        // Targets ManagementService instead of RegisterAppServices and writes both overloads
        // itself; only the String one is reached from execute.
        execute(request, new ServiceIdentifier<ManagementService>(ManagementService.class) {
            public Call<ResponseBody> identifyService(ManagementService service, Object object) {
                return service.isVpaAvailable(object);
            }

            public Call<ResponseBody> identifyService(ManagementService service, String body) {
                return service.isVpaAvailable(body);
            }
        }, callback);
    }

    public static void registerApplication(RegisterApp request, ServiceCallback<String> callback) {
        // Registration is signed under the APP_REGISTRATION policy through a populator, instead of
        // the default GENERAL one.
        execute(request, new Registered() {
            public Call<ResponseBody> identifyService(RegisterAppServices service, String body) {
                return service.registerApp(body);
            }
        }, callback, () -> SDKUtils.buildDeviceDetails(HmacGenerationPolicy.APP_REGISTRATION, request));
    }

    public static void registerUser(User request, ServiceCallback<UserView> callback) {
        execute(request, new Registered() {
            public Call<ResponseBody> identifyService(RegisterAppServices service, String body) {
                return service.userRegistration(body);
            }
        }, callback);
    }

    public static void validateOTPforPasswordReset(OtpServiceDetails request, ServiceCallback<String> callback) {
        execute(request, new Registered() {
            public Call<ResponseBody> identifyService(RegisterAppServices service, String body) {
                return service.validateOtpForPasswordReset(body);
            }
        }, callback);
    }

    public static void updatePIN(UpdatePassword request, ServiceCallback<String> callback) {
        execute(request, new Registered() {
            public Call<ResponseBody> identifyService(RegisterAppServices service, String body) {
                return service.updatePassword(body);
            }
        }, callback);
    }

    public static void sendOTPforPasswordReset(UserInfo request, ServiceCallback<String> callback) {
        execute(request, new Registered() {
            public Call<ResponseBody> identifyService(RegisterAppServices service, String body) {
                return service.sendOtpForPwdReset(body);
            }
        }, callback);
    }

    /** The calls above send their String form only. */
    private abstract static class Registered extends ServiceIdentifier<RegisterAppServices> {
        /**
         * Fixes the service interface to RegisterAppServices for every anonymous subclass above.
         */
        Registered() {
            super(RegisterAppServices.class);
        }

        /**
         * Object requests are turned into Gson text and routed to the subclass's String overload,
         * so each subclass writes only one method.
         */
        @Override
        public Call<ResponseBody> identifyService(RegisterAppServices service, Object object) {
            return identifyService(service, gson.toJson(object));
        }
    }

    /**
     * Synchronized so that concurrent first calls build one Retrofit and create one proxy per
     * interface; the unchecked cast holds because each entry was created from its own key type.
     */
    @SuppressWarnings("unchecked")
    private static synchronized <S> S service(Class<S> type) {
        if (retrofit == null) {
            // Retrofit rejects a base URL without a trailing slash, so one is appended when
            // missing. Reads wait up to 60 seconds, and running out surfaces in onFailure as a
            // SocketTimeoutException.
            String base = UPPSDKConstants.wrapperId;
            retrofit = new Retrofit.Builder()
                    .baseUrl(base.endsWith("/") ? base : base + "/")
                    .client(new OkHttpClient.Builder().readTimeout(60, TimeUnit.SECONDS).build())
                    .addConverterFactory(new Converter.Factory() {
                        @Override
                        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                                              Annotation[] methodAnnotations, Retrofit retrofit) {
                            // Every request body passes through here: a String is sent as it is
                            // and any other object as its Gson JSON, so the already serialised
                            // ServiceRequest is not quoted a second time.
                            return value -> RequestBody.create(value instanceof String ? (String) value : gson.toJson(value), JSON);
                        }
                    })
                    .build();
        }
        // One proxy per interface, created once and reused by later calls.
        Object service = services.get(type);
        if (service == null) {
            service = retrofit.create(type);
            services.put(type, service);
        }
        return (S) service;
    }

    /**
     * The call yields a raw ResponseBody, which this method parses itself.
     */
    private static <T> void send(Call<ResponseBody> call, final ServiceCallback<T> callback) {
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A non-2xx status parses the error body instead, since it may carry the server's
                // error list; try-with-resources closes whichever body was read.
                try (ResponseBody body = response.isSuccessful() ? response.body() : response.errorBody()) {
                    String text = body != null ? body.string() : "";
                    // An absent or empty body is treated as an empty JSON object, so it maps to a
                    // ServiceResponse instead of failing on empty text.
                    JsonElement root = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
                    final ServiceResponse serviceResponse = gson.fromJson(root, ServiceResponse.class);
                    // Failure if the HTTP status is not 2xx, or if the server listed errors even
                    // under a 2xx status.
                    if (!response.isSuccessful() || !serviceResponse.getError().isEmpty()) {
                        List<Error> errors = serviceResponse.getError();
                        // A failure with no listed errors still reports one, ERR00000, so
                        // onFailure gets a non-empty list.
                        if (errors.isEmpty()) {
                            errors.add(error(SDKErrorCodes.ERR00000.name()));
                        }
                        deliverFailure(callback, WebServiceStatus.FAILURE, errors);
                        return;
                    }
                    // The result is read from the raw tree, not from serviceResponse; a root that
                    // is not a JSON object makes getAsJsonObject throw IllegalStateException,
                    // which the catch turns into ERR00000.
                    final T result = read(root.getAsJsonObject().get("result"), callback.getResponseType());
                    mainHandler.post(() -> callback.onSuccess(result));
                } catch (IOException | RuntimeException e) {
                    // Unreadable bodies, malformed JSON and conversion errors all end as a FAILURE
                    // with ERR00000.
                    Log.w("ServiceExecutor", "unreadable answer: " + e);
                    deliverFailure(callback, WebServiceStatus.FAILURE,
                            new ArrayList<>(Collections.singletonList(error(SDKErrorCodes.ERR00000.name()))));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.w("ServiceExecutor", "request failed: " + t);
                // A socket timeout, such as the 60-second read limit, is reported as TIMEOUT and
                // any other transport error as FAILURE, each with a single ERR00000.
                deliverFailure(callback, t instanceof SocketTimeoutException ? WebServiceStatus.TIMEOUT : WebServiceStatus.FAILURE,
                        new ArrayList<>(Collections.singletonList(error(SDKErrorCodes.ERR00000.name()))));
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static <T> T read(JsonElement tree, Class<T> type) {
        // A missing result, JSON null, no response type or Void all yield null, so such an answer
        // still reaches onSuccess.
        if (tree == null || tree.isJsonNull() || type == null || type == Void.class) {
            return null;
        }
        // A String callback that receives an object or array gets its JSON text: a result
        // {"ok":true} arrives as the string {"ok":true}.
        if (type == String.class && !tree.isJsonPrimitive()) {
            return (T) tree.toString();
        }
        // Otherwise Gson converts; a number read as String keeps its digits, so 5 becomes "5".
        return gson.fromJson(tree, type);
    }

    /**
     * An Error carrying only a code, for failures the server did not describe.
     */
    private static Error error(String code) {
        Error error = new Error();
        error.setErrorCode(code);
        return error;
    }

    /**
     * Posted to the main looper so that onFailure runs on the same thread as onSuccess.
     */
    private static <T> void deliverFailure(final ServiceCallback<T> callback, final WebServiceStatus status,
                                           final List<Error> errors) {
        mainHandler.post(() -> callback.onFailure(status, errors));
    }
}
