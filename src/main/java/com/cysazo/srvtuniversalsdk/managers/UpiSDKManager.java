package com.cysazo.srvtuniversalsdk.managers;

import android.content.Context;
import android.net.Uri;

import com.google.gson.Gson;
import com.cysazo.srvtuniversalsdk.listners.CompletionHandler;
import com.cysazo.srvtuniversalsdk.models.ResponseModels.UniversalSDKResponse;
import com.cysazo.srvtuniversalsdk.models.constants.UniversalSdkError;
import com.cysazo.upisdk.ErrorCodes.ErrorCodes;
import com.cysazo.upisdk.ErrorCodes.RequestCodes;
import com.cysazo.upisdk.Models.UPISDKResponse;
import com.cysazo.upisdk.RequestModels.ChangeMpinReq;
import com.cysazo.upisdk.RequestModels.ChangePrimaryAccountReq;
import com.cysazo.upisdk.RequestModels.CheckAvailabilityReq;
import com.cysazo.upisdk.RequestModels.CheckBalanceReq;
import com.cysazo.upisdk.RequestModels.CheckTransactionStatusReq;
import com.cysazo.upisdk.RequestModels.CollectAuthReq;
import com.cysazo.upisdk.RequestModels.CollectFromVpaReq;
import com.cysazo.upisdk.RequestModels.ComplaintListReq;
import com.cysazo.upisdk.RequestModels.ComplaintReasonsReq;
import com.cysazo.upisdk.RequestModels.DeregisterProfileReq;
import com.cysazo.upisdk.RequestModels.GenerateOTPReq;
import com.cysazo.upisdk.RequestModels.GenerateQRCodeReq;
import com.cysazo.upisdk.RequestModels.GetAllMandatesReq;
import com.cysazo.upisdk.RequestModels.GetMobileNumberReq;
import com.cysazo.upisdk.RequestModels.GetProfileDetailsReq;
import com.cysazo.upisdk.RequestModels.GetProfileIdReq;
import com.cysazo.upisdk.RequestModels.GetQRDataReq;
import com.cysazo.upisdk.RequestModels.InitiateMandatecollectReq;
import com.cysazo.upisdk.RequestModels.ListAccounsReq;
import com.cysazo.upisdk.RequestModels.ListAccountProviderReq;
import com.cysazo.upisdk.RequestModels.ListBeneficiaryReq;
import com.cysazo.upisdk.RequestModels.ListCustomerAccountReq;
import com.cysazo.upisdk.RequestModels.ManageBeneficiaryReq;
import com.cysazo.upisdk.RequestModels.ManageMandateReq;
import com.cysazo.upisdk.RequestModels.ManagePendingMandatesReq;
import com.cysazo.upisdk.RequestModels.MandateHistoryReq;
import com.cysazo.upisdk.RequestModels.PayToGlobalAddressReq;
import com.cysazo.upisdk.RequestModels.PayToMerchantVpaReq;
import com.cysazo.upisdk.RequestModels.PayToSelfAccountReq;
import com.cysazo.upisdk.RequestModels.PayToVirtualAccountReq;
import com.cysazo.upisdk.RequestModels.PendingRequestReq;
import com.cysazo.upisdk.RequestModels.RaiseComplaintReq;
import com.cysazo.upisdk.RequestModels.RemoveAccountReq;
import com.cysazo.upisdk.RequestModels.ResetMpinReq;
import com.cysazo.upisdk.RequestModels.StatusCheckReq;
import com.cysazo.upisdk.RequestModels.StoreAccountDetailsReq;
import com.cysazo.upisdk.RequestModels.TransactionHistoryReq;
import com.cysazo.upisdk.RequestModels.ValidateVirtualAddressReq;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

import unnamed.ParserOptions;
import unnamed.ResultCallback;
import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.annotation.NonNull;
import unnamed.BharatQRParser;
import unnamed.UpiStatusListener;
import org.jetbrains.annotations.Nullable;
import unnamed.UpiRequest;
import kotlin.text.StringsKt;
import kotlin.text.StringsKt;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class UpiSDKManager {
    /**
     * The constant names are the method strings commonAPI accepts. It compares them through
     * toString, which this enum does not override and so returns the constant name, and the match
     * is exact and case-sensitive. Renaming a constant therefore changes the string callers must
     * send. Most constants share their name with the public method they reach, but
     * collectStatusCheck reaches statusCheck.
     */
    public enum ApiMethod {
        checkVPAAvailability,
        listAccountProviders,
        listAccounts,
        storeAccountDetails,
        generateOTPForVPAAddition,
        getCustomerAccounts,
        checkBalance,
        setMPIN,
        changeMPIN,
        payToSelf,
        validateAddress,
        payToVPA,
        payToMerchant,
        payToAccount,
        collectFromVPA,
        getPendingRequests,
        collectAuth,
        collectStatusCheck,
        changeDefaultAccount,
        deRegisterProfile,
        getProfileID,
        getProfileDetails,
        getAllMandates,
        manageMandates,
        pendingMandates,
        managePendingMandates,
        getMandateHistory,
        initiateCollectMandate,
        getTransactionHistory,
        getComplaintReasons,
        raiseComplaint,
        getComplaintList,
        getDisputeStatus,
        manageBeneficiary,
        listBeneficiary,
        getGenerateQRCode,
        getQRData,
        getRegisteredMobileNumber,
        removeAccount,
        setMPINReclaim
    }

    @NonNull
    public static final String TAG = "UpiSDKManager";

    /**
     * The single holder through which the constructor writes the static context and other code
     * reads it back.
     */
    @NonNull
    public static final ContextHolder Companion = new ContextHolder();

    /**
     * Written by the constructor through Companion.setContext. While it is null,
     * ContextHolder.getContext throws instead of returning.
     */
    public static Context context;

    public static String pubKey;

    public static volatile UpiSDKManager instance;

    @NonNull
    private final String tag = "UpiSDKManager";

    /**
     * Holds the settings initSDK passes to UpiRequestManager.initialize and startSdk. The retry
     * path in initSDK reads the mobile number from here again.
     */
    @NonNull
    private UpiRequest sdkParameters;

    /**
     * The Context given to initialize. The same object is also published to the static context
     * field.
     */
    @NonNull
    private Context mContext;

    /**
     * Null until initSDK assigns it. Each request method checks it before use, and a second
     * initSDK call replaces it with a new manager.
     */
    @Nullable
    private UpiRequestManager sdkManager;

    /**
     * Stores the Context and settings without starting anything, so initSDK must be called before
     * any request can reach the manager. Because it also overwrites the static context,
     * constructing a second instance changes what ContextHolder returns for every caller.
     */
    private UpiSDKManager(Context context, UpiRequest sdkParameters) {
        mContext = context;
        this.sdkParameters = sdkParameters;
        Companion.setContext(mContext);
    }

    /**
     * Public route to the private constructor. The marker argument is not read.
     */
    public UpiSDKManager(Context context, UpiRequest sdkParameters, DefaultConstructorMarker marker) {
        this(context, sdkParameters);
    }

    /**
     * Maps the response that ends the start-up flow onto a UniversalSDKResponse. A request code
     * equal to AUTHENTICATION, ignoring case, together with response UA200 gives SUCCESS.
     * Otherwise a UA102 response under any request code gives INVALID_RESPONSE, and the response
     * text is compared exactly. For example, AUTHENTICATION with UA102 fails the first test and
     * matches the second. Any other combination returns without calling completionHandler, so this
     * method reports only these two outcomes.
     */
    public final void handleInvokeSDKResponse(@NonNull UPISDKResponse UPISDKResponse, @NonNull CompletionHandler completionHandler) {
        UniversalSDKResponse universalSDKResponse;
        if (StringsKt.equals(UPISDKResponse.getReqCode(), RequestCodes.AUTHENTICATION.getRequestCode(), true) && (UPISDKResponse.getResponse().equals(ErrorCodes.UA200.getErrorCode()))) {
            universalSDKResponse = new UniversalSDKResponse(UniversalSdkError.Companion.getSUCCESS());
        } else if (!UPISDKResponse.getResponse().equals(ErrorCodes.UA102.getErrorCode())) {
            return;
        } else {
            universalSDKResponse = new UniversalSDKResponse(UniversalSdkError.Companion.getINVALID_RESPONSE());
        }
        completionHandler.onFinish(universalSDKResponse);
    }

    public final void loadData(@NonNull String srt) {
        if (StringsKt.startsWith(srt, "upi://", false)) {
            Objects.toString(extractQueryParameters(srt));
        } else {
            // The builder starts with enabled set to true and is handed to the error handler
            // before parsing. Its flag is read again after parse, so the tag list is mapped only
            // while the flag is still true.
            ParserOptions.Builder builder = new ParserOptions.Builder();
            builder.enabled = true;
            BharatQRParser.Parser parser = BharatQRParser.parser;
            // errorListener is a static field of BharatQRParser, so it is reassigned before every
            // parse here and in getBaratQRData. Whichever method parsed last leaves its own
            // handler in place for later parses.
            BharatQRParser.errorListener = new LoadDataParseErrorHandler(builder);
            List<BharatQRParser.Parser.TagEntry> tagList = parser.parse(srt);
            if (builder.enabled) {
                tagList.toString();
                if (!tagList.isEmpty()) {
                    Objects.toString(Arrays.asList(new HashMap[]{getHashMapFromBharatQRTagList(tagList)}));
                }
            }
        }
    }

    /**
     * Returns the payment fields of a BharatQR string, keyed as in getHashMapFromBharatQRTagList.
     * The result is an empty map when the parser yields no entries or when the builder's enabled
     * flag is false after parsing. Exceptions from parsing or mapping are not caught here, and
     * getQRData turns them into INVALID_QR.
     */
    @NonNull
    public final HashMap<String, String> getBaratQRData(@NonNull String data) {
        // Starts as an empty map so that every return path hands back a map rather than null.
        HashMap<String, String> hashMap = new HashMap<>();
        ParserOptions.Builder builder = new ParserOptions.Builder();
        builder.enabled = true;
        BharatQRParser.Parser parser = BharatQRParser.parser;
        BharatQRParser.errorListener = new QRParseErrorHandler(builder);
        List<BharatQRParser.Parser.TagEntry> tagList = parser.parse(data);
        // This is the same flag check as in loadData: the empty map is replaced only when the flag
        // is still true after parsing and the list has entries.
        if (builder.enabled) {
            tagList.toString();
            if (!tagList.isEmpty()) {
                hashMap = getHashMapFromBharatQRTagList(tagList);
                Objects.toString(Arrays.asList(new HashMap[]{hashMap}));
            }
        }
        return hashMap;
    }

    @NonNull
    public final HashMap<String, String> getHashMapFromBharatQRTagList(@NonNull List<BharatQRParser.Parser.TagEntry> listOFBharatQRTags) {
        HashMap<String, String> map = new HashMap<>();
        if (!listOFBharatQRTags.isEmpty()) {
            // Templates whose sub-tags carry the payment fields
            String[] nestedTags = {"26", "27", "28", "62"};
            for (BharatQRParser.Parser.TagEntry tagEntry : listOFBharatQRTags) {
                // Printed to standard output for every entry, whether or not any of its values are
                // mapped.
                System.out.println("tag: " + tagEntry.tag + ", length: " + tagEntry.length + ", value: " + tagEntry.value);
                // Both tests are needed. A template tag with no sub-tags skips the inner loop and
                // is then seen only by the top-level switch below.
                if (ArraysKt.contains(nestedTags, tagEntry.tag) && !tagEntry.subTags.isEmpty()) {
                    for (BharatQRParser.Parser.TagEntry subTagEntry : tagEntry.subTags) {
                        // The parent tag picks the case in the switch below, and the sub-tag then
                        // picks the key within that template.
                        String tag = tagEntry.tag;
                        // The switch matches String.hashCode before calling equals. For a
                        // two-character string the hash is 31 times the first char plus the
                        // second, so 26 gives 31*50+54 = 1604, 27 gives 1605, 28 gives 1606, and
                        // 62 gives 31*54+50 = 1724.
                        switch (tag.hashCode()) {
                            case 1604:
                                // After a hash match, the equals test confirms the string itself.
                                // continue moves to the next sub-tag and skips the print below.
                                if (!tag.equals("26")) {
                                    continue;
                                }
                                // Within template 26, sub-tag 01 becomes pa and sub-tag 02 becomes
                                // mam. Other sub-tags of this template add no key but are still
                                // printed after the break.
                                if (Intrinsics.areEqual(subTagEntry.tag, "01")) {
                                    map.put("pa", subTagEntry.value);
                                } else if (Intrinsics.areEqual(subTagEntry.tag, "02")) {
                                    map.put("mam", subTagEntry.value);
                                }
                                break;
                            case 1605:
                                if (!tag.equals("27")) {
                                    continue;
                                }
                                // Template 27 maps sub-tag 01 to tr and sub-tag 02 to url.
                                if (Intrinsics.areEqual(subTagEntry.tag, "01")) {
                                    map.put("tr", subTagEntry.value);
                                } else if (Intrinsics.areEqual(subTagEntry.tag, "02")) {
                                    map.put("url", subTagEntry.value);
                                }
                                break;
                            case 1606:
                                if (!tag.equals("28")) {
                                    continue;
                                }
                                // Template 28 maps only sub-tag 01, to the AadhaarNumber key.
                                if (Intrinsics.areEqual(subTagEntry.tag, "01")) {
                                    map.put("AadhaarNumber", subTagEntry.value);
                                }
                                break;
                            case 1724:
                                if (!tag.equals("62")) {
                                    continue;
                                }
                                // Template 62 maps only sub-tag 08, to tn. Its other sub-tags add
                                // nothing.
                                if (Intrinsics.areEqual(subTagEntry.tag, "08")) {
                                    map.put("tn", subTagEntry.value);
                                }
                                break;
                            // Not reached for tags from nestedTags, since all four have a case of
                            // their own. It would skip the print for the current sub-tag.
                            default:
                                continue;
                        }
                        // Printed only for sub-tags of a handled template, after the break from
                        // that template's case.
                        System.out.println("        subTag: " + subTagEntry.tag + ", length: " + subTagEntry.length + ", value: " + subTagEntry.value);
                    }
                }
                // This second switch runs for every entry, template or not, and uses the same hash
                // method. Tag 08 gives 31*48+56 = 1544, 52 gives 1693, 53 gives 1694, 54 gives
                // 1695, and 59 gives 31*53+57 = 1700.
                String tag = tagEntry.tag;
                switch (tag.hashCode()) {
                    case 1544:
                        if (tag.equals("08")) {
                            // The value of tag 08 is split at index 11: the first 11 characters
                            // become ifsc and the rest become accountNo. A 20-character value
                            // gives an 11-character ifsc and a 9-character accountNo. A value
                            // shorter than 11 characters makes substring throw
                            // StringIndexOutOfBoundsException, which leaves this method.
                            String ifsc = tagEntry.value.substring(0, 11);
                            String value = tagEntry.value;
                            String accountNo = value.substring(11, value.length());
                            map.put("ifsc", ifsc);
                            map.put("accountNo", accountNo);
                        }
                        break;
                    case 1693:
                        if (tag.equals("52")) {
                            // Tag 52 is copied unchanged into mc.
                            map.put("mc", tagEntry.value);
                        }
                        break;
                    case 1694:
                        if (tag.equals("53")) {
                            // The value 356 is stored as INR. Any other currency value is stored
                            // as it stands.
                            if (Intrinsics.areEqual(tagEntry.value, "356")) {
                                map.put("cu", "INR");
                            } else {
                                map.put("cu", tagEntry.value);
                            }
                        }
                        break;
                    case 1695:
                        if (tag.equals("54")) {
                            // Tags 54 and 59 are copied unchanged into am and pn.
                            map.put("am", tagEntry.value);
                        }
                        break;
                    case 1700:
                        if (tag.equals("59")) {
                            map.put("pn", tagEntry.value);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        map.toString();
        return map;
    }

    /**
     * Asks the request manager to set the primary account under the CHANGE_PRIMARY_ACCOUNT request
     * code, and ChangeDefaultAccountCallback later reports to completionHandler. While sdkManager
     * is null, that is before initSDK, the handler is called at once with INVALID_RESPONSE and
     * nothing is sent. The request methods below follow this same shape and differ only in request
     * code, manager call and callback.
     */
    public final void changeDefaultAccount(@NonNull ChangePrimaryAccountReq changePrimaryAccountReq, @NonNull CompletionHandler completionHandler) {
        if (sdkManager != null) {
            RequestCodes requestCodes = RequestCodes.CHANGE_PRIMARY_ACCOUNT;
            String requestCode = requestCodes.getRequestCode();
            UpiRequestManager upiRequestManager = sdkManager;
            upiRequestManager.setPrimaryAccount(changePrimaryAccountReq, requestCode, new ChangeDefaultAccountCallback(completionHandler));
            return;
        }
        completionHandler.onFinish(new UniversalSDKResponse(UniversalSdkError.Companion.getINVALID_RESPONSE()));
    }

    /**
     * Sends the MPIN change under CHANGE_MPIN through changeMpin, and ChangeMPINCallback reports
     * the outcome. Before initSDK the handler gets INVALID_RESPONSE straight away.
     */
    public final void changeMPIN(@NonNull ChangeMpinReq changeMpinReq, @NonNull CompletionHandler completionHandler) {
        if (sdkManager != null) {
            RequestCodes requestCodes = RequestCodes.CHANGE_MPIN;
            String requestCode = requestCodes.getRequestCode();
            UpiRequestManager upiRequestManager = sdkManager;
            upiRequestManager.changeMpin(changeMpinReq, requestCode, new ChangeMPINCallback(completionHandler));
            return;
        }
        completionHandler.onFinish(new UniversalSDKResponse(UniversalSdkError.Companion.getINVALID_RESPONSE()));
    }

    /**
     * Runs a balance enquiry under BALANCE_ENQUIRY, with CheckBalanceCallback turning the
     * manager's answer into the handler's response. Before initSDK the handler gets
     * INVALID_RESPONSE at once.
     */
    public final void checkBalance(@NonNull CheckBalanceReq checkBalanceReq, @NonNull CompletionHandler completionHandler) {
        if (sdkManager != null) {
            RequestCodes requestCodes = RequestCodes.BALANCE_ENQUIRY;
            String requestCode = requestCodes.getRequestCode();
            UpiRequestManager upiRequestManager = sdkManager;
            upiRequestManager.checkBalance(checkBalanceReq, requestCode, new CheckBalanceCallback(completionHandler));
            return;
        }
        completionHandler.onFinish(new UniversalSDKResponse(UniversalSdkError.Companion.getINVALID_RESPONSE()));
    }

    /**
     * Asks whether a virtual address is free under CHECK_VPA_AVAILABILITY through
     * checkVirtualAddressAvailability. CheckVpaCallback reports the result, and before initSDK the
     * handler gets INVALID_RESPONSE.
     */
    public final void checkVPAAvailability(@NonNull CheckAvailabilityReq checkAvailabilityReq, @NonNull CompletionHandler completionHandler) {
        if (sdkManager != null) {
            RequestCodes requestCodes = RequestCodes.CHECK_VPA_AVAILABILITY;
            String requestCode = requestCodes.getRequestCode();
            UpiRequestManager upiRequestManager = sdkManager;
            upiRequestManager.checkVirtualAddressAvailability(checkAvailabilityReq, requestCode, new CheckVpaCallback(completionHandler));
            return;
        }
        completionHandler.onFinish(new UniversalSDKResponse(UniversalSdkError.Companion.getINVALID_RESPONSE()));
    }

    /**
     * Answers a collect request under COLLECT_AUTH, and CollectAuthCallback delivers the outcome.
     * Before initSDK the handler gets INVALID_RESPONSE without contacting the manager.
     */
    public final void collectAuth(@NonNull CollectAuthReq collectAuthReq, @NonNull CompletionHandler completionHandler) {
        if (sdkManager != null) {
            RequestCodes requestCodes = RequestCodes.COLLECT_AUTH;
            String requestCode = requestCodes.getRequestCode();
            UpiRequestManager upiRequestManager = sdkManager;
            upiRequestManager.collectAuth(collectAuthReq, requestCode, new CollectAuthCallback(completionHandler));
            return;
        }
        completionHandler.onFinish(new UniversalSDKResponse(UniversalSdkError.Companion.getINVALID_RESPONSE()));
    }

    /**
     * Raises a collect request against a VPA under COLLECT_FROM_VPA through collectFromVpa,
     * reported by CollectFromVpaCallback. Before initSDK the handler gets INVALID_RESPONSE.
     */
    public final void collectFromVPA(@NonNull CollectFromVpaReq collectFromVpaReq, @NonNull CompletionHandler completionHandler) {
        if (sdkManager != null) {
            RequestCodes requestCodes = RequestCodes.COLLECT_FROM_VPA;
            String requestCode = requestCodes.getRequestCode();
            UpiRequestManager upiRequestManager = sdkManager;
            upiRequestManager.collectFromVpa(collectFromVpaReq, requestCode, new CollectFromVpaCallback(completionHandler));
            return;
        }
        completionHandler.onFinish(new UniversalSDKResponse(UniversalSdkError.Companion.getINVALID_RESPONSE()));
    }

    /**
     * Generic entry point. method must equal an ApiMethod constant name exactly, and request is
     * JSON that Gson maps onto that operation's request class before the typed method is called
     * with the same handler. Branches are tested in enum order and the first match wins. After a
     * successful dispatch this method returns and the typed method answers. The handler is called
     * from here only with INVALID_PARAMETERS when parsing or the dispatched call throws, or with
     * INVALID_RESPONSE when no name matches. For example, method checkBalance with request {}
     * builds a CheckBalanceReq with unset fields and calls checkBalance.
     */
    public final void commonAPI(@NonNull String method, @NonNull String request, @NonNull CompletionHandler completionHandler) {
        UniversalSDKResponse universalSDKResponse;
        // The first five names each have a try of their own, and the rest share the single try
        // below. Both give the same result: INVALID_PARAMETERS for any exception.
        if (Intrinsics.areEqual(method, ApiMethod.checkVPAAvailability.toString())) {
            try {
                Gson gson = new Gson();
                // fromJson throws JsonSyntaxException on malformed JSON, which the catch turns
                // into INVALID_PARAMETERS. The cast always matches the class passed to fromJson.
                Object parsedRequest = gson.fromJson(request, CheckAvailabilityReq.class);
                checkVPAAvailability((CheckAvailabilityReq) parsedRequest, completionHandler);
                return;
            } catch (Exception e) {
                universalSDKResponse = new UniversalSDKResponse(UniversalSdkError.Companion.getINVALID_PARAMETERS());
            }
        } else if (Intrinsics.areEqual(method, ApiMethod.listAccountProviders.toString())) {
            try {
                Gson gson = new Gson();
                Object parsedRequest = gson.fromJson(request, ListAccountProviderReq.class);
                listAccountProviders((ListAccountProviderReq) parsedRequest, completionHandler);
                return;
            } catch (Exception e) {
                universalSDKResponse = new UniversalSDKResponse(UniversalSdkError.Companion.getINVALID_PARAMETERS());
            }
        } else if (Intrinsics.areEqual(method, ApiMethod.listAccounts.toString())) {
            try {
                Gson gson = new Gson();
                Object parsedRequest = gson.fromJson(request, ListAccounsReq.class);
                listAccounts((ListAccounsReq) parsedRequest, completionHandler);
                return;
            } catch (Exception e) {
                universalSDKResponse = new UniversalSDKResponse(UniversalSdkError.Companion.getINVALID_PARAMETERS());
            }
        } else if (Intrinsics.areEqual(method, ApiMethod.storeAccountDetails.toString())) {
            try {
                Gson gson = new Gson();
                Object parsedRequest = gson.fromJson(request, StoreAccountDetailsReq.class);
                storeAccountDetails((StoreAccountDetailsReq) parsedRequest, completionHandler);
                return;
            } catch (Exception e) {
                universalSDKResponse = new UniversalSDKResponse(UniversalSdkError.Companion.getINVALID_PARAMETERS());
            }
        } else if (Intrinsics.areEqual(method, ApiMethod.generateOTPForVPAAddition.toString())) {
            try {
                Gson gson = new Gson();
                Object parsedRequest = gson.fromJson(request, GenerateOTPReq.class);
                generateOTPForVPAAddition((GenerateOTPReq) parsedRequest, completionHandler);
                return;
            } catch (Exception e) {
                universalSDKResponse = new UniversalSDKResponse(UniversalSdkError.Companion.getINVALID_PARAMETERS());
            }
        } else {
            try {
            // From here on, as above, any exception from Gson or the call it leads to is
            // answered with INVALID_PARAMETERS.
            if (Intrinsics.areEqual(method, ApiMethod.getCustomerAccounts.toString())) {
                Gson gson = new Gson();
                Object parsedRequest = gson.fromJson(request, ListCustomerAccountReq.class);
                getCustomerAccounts((ListCustomerAccountReq) parsedRequest, completionHandler);
                return;
            }
            if (Intrinsics.areEqual(method, ApiMethod.checkBalance.toString())) {
                Gson gson = new Gson();
                Object parsedRequest = gson.fromJson(request, CheckBalanceReq.class);
                checkBalance((CheckBalanceReq) parsedRequest, completionHandler);
                return;
            }
            if (Intrinsics.areEqual(method, ApiMethod.setMPIN.toString())) {
                Gson gson = new Gson();
                Object parsedRequest = gson.fromJson(request, ResetMpinReq.class);
                setMPIN((ResetMpinReq) parsedRequest, completionHandler);
                return;
            }
            if (Intrinsics.areEqual(method, ApiMethod.changeMPIN.toString())) {
                Gson gson = new Gson();
                Object parsedRequest = gson.fromJson(request, ChangeMpinReq.class);
                changeMPIN((ChangeMpinReq) parsedRequest, completionHandler);
                return;
            }
            if (Intrinsics.areEqual(method, ApiMethod.payToSelf.toString())) {
                Gson gson = new Gson();
                Object parsedRequest = gson.fromJson(request, PayToSelfAccountReq.class);
                payToSelf((PayToSelfAccountReq) parsedRequest, completionHandler);
                return;
            }
            if (Intrinsics.areEqual(method, ApiMethod.validateAddress.toString())) {
                Gson gson = new Gson();
                Object parsedRequest = gson.fromJson(request, ValidateVirtualAddressReq.class);
                validateAddress((ValidateVirtualAddressReq) parsedRequest, completionHandler);
                return;
            }
            if (Intrinsics.areEqual(method, ApiMethod.payToVPA.toString())) {
                Gson gson = new Gson();
                Object parsedRequest = gson.fromJson(request, PayToVirtualAccountReq.class);
                payToVPA((PayToVirtualAccountReq) parsedRequest, completionHandler);
                return;
            }
            if (Intrinsics.areEqual(method, ApiMethod.payToMerchant.toString())) {
                Gson gson = new Gson();
                Object parsedRequest = gson.fromJson(request, PayToMerchantVpaReq.class);
                payToMerchant((PayToMerchantVpaReq) parsedRequest, completionHandler);
                return;
            }
            if (Intrinsics.areEqual(method, ApiMethod.payToAccount.toString())) {
                Gson gson = new Gson();
                Object parsedRequest = gson.fromJson(request, PayToGlobalAddressReq.class);
                payToAccount((PayToGlobalAddressReq) parsedRequest, completionHandler);
                return;
            }
            if (Intrinsics.areEqual(method, ApiMethod.collectFromVPA.toString())) {
                Gson gson = new Gson();
                Object parsedRequest = gson.fromJson(request, CollectFromVpaReq.class);
                collectFromVPA((CollectFromVpaReq) parsedRequest, completionHandler);
                return;
            }
            if (Intrinsics.areEqual(method, ApiMethod.getPendingRequests.toString())) {
                Gson gson = new Gson();
                Object parsedRequest = gson.fromJson(request, PendingRequestReq.class);
                getPendingRequests((PendingRequestReq) parsedRequest, completionHandler);
                return;
            }
            if (Intrinsics.areEqual(method, ApiMethod.collectAuth.toString())) {
                Gson gson = new Gson();
                Object parsedRequest = gson.fromJson(request, CollectAuthReq.class);
                collectAuth((CollectAuthReq) parsedRequest, completionHandler);
                return;
            }
            // The collectStatusCheck name dispatches to statusCheck, so here the method string and
            // the public method name differ.
            if (Intrinsics.areEqual(method, ApiMethod.collectStatusCheck.toString())) {
                Gson gson = new Gson();
                Object parsedRequest = gson.fromJson(request, StatusCheckReq.class);
                statusCheck((StatusCheckReq) parsedRequest, completionHandler);
                return;
            }
            if (Intrinsics.areEqual(method, ApiMethod.changeDefaultAccount.toString())) {
                Gson gson = new Gson();
                Object parsedRequest = gson.fromJson(request, ChangePrimaryAccountReq.class);
                changeDefaultAccount((ChangePrimaryAccountReq) parsedRequest, completionHandler);
                return;
            }
            if (Intrinsics.areEqual(method, ApiMethod.deRegisterProfile.toString())) {
                Gson gson = new Gson();
                Object parsedRequest = gson.fromJson(request, DeregisterProfileReq.class);
                deRegisterProfile((DeregisterProfileReq) parsedRequest, completionHandler);
                return;
            }
            if (Intrinsics.areEqual(method, ApiMethod.getProfileID.toString())) {
                Gson gson = new Gson();
                Object parsedRequest = gson.fromJson(request, GetProfileIdReq.class);
                getProfileID((GetProfileIdReq) parsedRequest, completionHandler);
                return;
            }
            if (Intrinsics.areEqual(method, ApiMethod.getProfileDetails.toString())) {
                Gson gson = new Gson();
                Object parsedRequest = gson.fromJson(request, GetProfileDetailsReq.class);
                getProfileDetails((GetProfileDetailsReq) parsedRequest, completionHandler);
                return;
            }
            if (Intrinsics.areEqual(method, ApiMethod.getAllMandates.toString())) {
                Gson gson = new Gson();
                Object parsedRequest = gson.fromJson(request, GetAllMandatesReq.class);
                getAllMandates((GetAllMandatesReq) parsedRequest, completionHandler);
                return;
            }
            if (Intrinsics.areEqual(method, ApiMethod.manageMandates.toString())) {
                Gson gson = new Gson();
                Object parsedRequest = gson.fromJson(request, ManageMandateReq.class);
                manageMandates((ManageMandateReq) parsedRequest, completionHandler);
                return;
            }
            // pendingMandates parses the same PendingRequestReq class as getPendingRequests. The
            // two differ only in the method they reach.
            if (Intrinsics.areEqual(method, ApiMethod.pendingMandates.toString())) {
                Gson gson = new Gson();
                Object parsedRequest = gson.fromJson(request, PendingRequestReq.class);
                pendingMandates((PendingRequestReq) parsedRequest, completionHandler);
                return;
            }
            if (Intrinsics.areEqual(method, ApiMethod.managePendingMandates.toString())) {
                Gson gson = new Gson();
                Object parsedRequest = gson.fromJson(request, ManagePendingMandatesReq.class);
                managePendingMandates((ManagePendingMandatesReq) parsedRequest, completionHandler);
                return;
            }
            if (Intrinsics.areEqual(method, ApiMethod.getMandateHistory.toString())) {
                Gson gson = new Gson();
                Object parsedRequest = gson.fromJson(request, MandateHistoryReq.class);
                getMandateHistory((MandateHistoryReq) parsedRequest, completionHandler);
                return;
            }
            if (Intrinsics.areEqual(method, ApiMethod.initiateCollectMandate.toString())) {
                Gson gson = new Gson();
                Object parsedRequest = gson.fromJson(request, InitiateMandatecollectReq.class);
                initiateCollectMandate((InitiateMandatecollectReq) parsedRequest, completionHandler);
                return;
            }
            if (Intrinsics.areEqual(method, ApiMethod.getTransactionHistory.toString())) {
                Gson gson = new Gson();
                Object parsedRequest = gson.fromJson(request, TransactionHistoryReq.class);
                getTransactionHistory((TransactionHistoryReq) parsedRequest, completionHandler);
                return;
            }
            if (Intrinsics.areEqual(method, ApiMethod.getComplaintReasons.toString())) {
                Gson gson = new Gson();
                Object parsedRequest = gson.fromJson(request, ComplaintReasonsReq.class);
                getComplaintReasons((ComplaintReasonsReq) parsedRequest, completionHandler);
                return;
            }
            if (Intrinsics.areEqual(method, ApiMethod.raiseComplaint.toString())) {
                Gson gson = new Gson();
                Object parsedRequest = gson.fromJson(request, RaiseComplaintReq.class);
                raiseComplaint((RaiseComplaintReq) parsedRequest, completionHandler);
                return;
            }
            if (Intrinsics.areEqual(method, ApiMethod.getComplaintList.toString())) {
                Gson gson = new Gson();
                Object parsedRequest = gson.fromJson(request, ComplaintListReq.class);
                getComplaintList((ComplaintListReq) parsedRequest, completionHandler);
                return;
            }
            // getDisputeStatus takes a CheckTransactionStatusReq, not the StatusCheckReq that
            // collectStatusCheck uses.
            if (Intrinsics.areEqual(method, ApiMethod.getDisputeStatus.toString())) {
                Gson gson = new Gson();
                Object parsedRequest = gson.fromJson(request, CheckTransactionStatusReq.class);
                getDisputeStatus((CheckTransactionStatusReq) parsedRequest, completionHandler);
                return;
            }
            if (Intrinsics.areEqual(method, ApiMethod.manageBeneficiary.toString())) {
                Gson gson = new Gson();
                Object parsedRequest = gson.fromJson(request, ManageBeneficiaryReq.class);
                manageBeneficiary((ManageBeneficiaryReq) parsedRequest, completionHandler);
                return;
            }
            if (Intrinsics.areEqual(method, ApiMethod.listBeneficiary.toString())) {
                Gson gson = new Gson();
                Object parsedRequest = gson.fromJson(request, ListBeneficiaryReq.class);
                listBeneficiary((ListBeneficiaryReq) parsedRequest, completionHandler);
                return;
            }
            if (Intrinsics.areEqual(method, ApiMethod.getGenerateQRCode.toString())) {
                Gson gson = new Gson();
                Object parsedRequest = gson.fromJson(request, GenerateQRCodeReq.class);
                getGenerateQRCode((GenerateQRCodeReq) parsedRequest, completionHandler);
                return;
            }
            if (Intrinsics.areEqual(method, ApiMethod.getQRData.toString())) {
                Gson gson = new Gson();
                Object parsedRequest = gson.fromJson(request, GetQRDataReq.class);
                getQRData((GetQRDataReq) parsedRequest, completionHandler);
                return;
            }
            if (Intrinsics.areEqual(method, ApiMethod.getRegisteredMobileNumber.toString())) {
                Gson gson = new Gson();
                Object parsedRequest = gson.fromJson(request, GetMobileNumberReq.class);
                getRegisteredMobileNumber((GetMobileNumberReq) parsedRequest, completionHandler);
                return;
            }
            if (Intrinsics.areEqual(method, ApiMethod.removeAccount.toString())) {
                Gson gson = new Gson();
                Object parsedRequest = gson.fromJson(request, RemoveAccountReq.class);
                removeAccount((RemoveAccountReq) parsedRequest, completionHandler);
                return;
            }
            // setMPINReclaim parses the same ResetMpinReq as setMPIN but reaches a different
            // request code and manager call.
            if (Intrinsics.areEqual(method, ApiMethod.setMPINReclaim.toString())) {
                Gson gson = new Gson();
                Object parsedRequest = gson.fromJson(request, ResetMpinReq.class);
                setMPINReclaim((ResetMpinReq) parsedRequest, completionHandler);
                return;
            }
            // No name matched. An unknown method is reported as INVALID_RESPONSE, unlike a parse
            // failure, which gives INVALID_PARAMETERS.
            universalSDKResponse = new UniversalSDKResponse(UniversalSdkError.Companion.getINVALID_RESPONSE());
            } catch (Exception e) {
                universalSDKResponse = new UniversalSDKResponse(UniversalSdkError.Companion.getINVALID_PARAMETERS());
            }
        }
        // Reached only on paths where no dispatch returned, so on these paths commonAPI itself
        // calls the handler exactly once.
        completionHandler.onFinish(universalSDKResponse);
    }

    /**
     * Deregisters the profile under DEREGISTER_PROFILE, with DeRegisterProfileCallback reporting
     * the result. Before initSDK the handler gets INVALID_RESPONSE immediately.
     */
    public final void deRegisterProfile(@NonNull DeregisterProfileReq deregisterProfileReq, @NonNull CompletionHandler completionHandler) {
        if (sdkManager != null) {
            RequestCodes requestCodes = RequestCodes.DEREGISTER_PROFILE;
            String requestCode = requestCodes.getRequestCode();
            UpiRequestManager upiRequestManager = sdkManager;
            upiRequestManager.deregisterProfile(deregisterProfileReq, requestCode, new DeRegisterProfileCallback(completionHandler));
            return;
        }
        completionHandler.onFinish(new UniversalSDKResponse(UniversalSdkError.Companion.getINVALID_RESPONSE()));
    }

    /**
     * Returns the instance tag. The SDK callbacks in initSDK call it through UpiSDKManager.this.
     */
    @NonNull
    public final String getTAG() {
        return this.tag;
    }

    /**
     * Starts a mandate collect under INITIATE_MANDATE_COLLECT through initiateMandateCollect,
     * reported by InitiateCollectMandateResponseHandler. Before initSDK the handler gets
     * INVALID_RESPONSE.
     */
    public final void initiateCollectMandate(@NonNull InitiateMandatecollectReq initiateMandatecollectReq, @NonNull CompletionHandler completionHandler) {
        if (sdkManager != null) {
            RequestCodes requestCodes = RequestCodes.INITIATE_MANDATE_COLLECT;
            String requestCode = requestCodes.getRequestCode();
            UpiRequestManager upiRequestManager = sdkManager;
            upiRequestManager.initiateMandateCollect(initiateMandatecollectReq, requestCode, new InitiateCollectMandateResponseHandler(completionHandler));
            return;
        }
        completionHandler.onFinish(new UniversalSDKResponse(UniversalSdkError.Companion.getINVALID_RESPONSE()));
    }

    /**
     * Lists account providers under LIST_ACCOUNT_PROVIDER, and ListAccountProviderResponseHandler
     * reports the list or error. Before initSDK the handler gets INVALID_RESPONSE.
     */
    public final void listAccountProviders(@NonNull ListAccountProviderReq listAccountProviderReq, @NonNull CompletionHandler completionHandler) {
        if (sdkManager != null) {
            RequestCodes requestCodes = RequestCodes.LIST_ACCOUNT_PROVIDER;
            String requestCode = requestCodes.getRequestCode();
            UpiRequestManager upiRequestManager = sdkManager;
            upiRequestManager.listAccountProviders(listAccountProviderReq, requestCode, new ListAccountProviderResponseHandler(completionHandler));
            return;
        }
        completionHandler.onFinish(new UniversalSDKResponse(UniversalSdkError.Companion.getINVALID_RESPONSE()));
    }

    /**
     * Lists accounts under LIST_ACCOUNTS, reported by ListAccountsCallback. Before initSDK the
     * handler gets INVALID_RESPONSE at once.
     */
    public final void listAccounts(@NonNull ListAccounsReq listAccounsReq, @NonNull CompletionHandler completionHandler) {
        if (sdkManager != null) {
            RequestCodes requestCodes = RequestCodes.LIST_ACCOUNTS;
            String requestCode = requestCodes.getRequestCode();
            UpiRequestManager upiRequestManager = sdkManager;
            upiRequestManager.listAccounts(listAccounsReq, requestCode, new ListAccountsCallback(completionHandler));
            return;
        }
        completionHandler.onFinish(new UniversalSDKResponse(UniversalSdkError.Companion.getINVALID_RESPONSE()));
    }

    /**
     * Lists beneficiaries under LIST_BENEFICIARY through listBeneficiaries, with ListBeneCallback
     * reporting. Before initSDK the handler gets INVALID_RESPONSE.
     */
    public final void listBeneficiary(@NonNull ListBeneficiaryReq listBeneficiaryReq, @NonNull CompletionHandler completionHandler) {
        if (sdkManager != null) {
            RequestCodes requestCodes = RequestCodes.LIST_BENEFICIARY;
            String requestCode = requestCodes.getRequestCode();
            UpiRequestManager upiRequestManager = sdkManager;
            upiRequestManager.listBeneficiaries(listBeneficiaryReq, requestCode, new ListBeneCallback(completionHandler));
            return;
        }
        completionHandler.onFinish(new UniversalSDKResponse(UniversalSdkError.Companion.getINVALID_RESPONSE()));
    }

    /**
     * Adds or changes a beneficiary under MANAGE_BENEFICIARY, reported by ManageBeneCallback.
     * Before initSDK the handler gets INVALID_RESPONSE.
     */
    public final void manageBeneficiary(@NonNull ManageBeneficiaryReq manageBeneficiaryReq, @NonNull CompletionHandler completionHandler) {
        if (sdkManager != null) {
            RequestCodes requestCodes = RequestCodes.MANAGE_BENEFICIARY;
            String requestCode = requestCodes.getRequestCode();
            UpiRequestManager upiRequestManager = sdkManager;
            upiRequestManager.manageBeneficiary(manageBeneficiaryReq, requestCode, new ManageBeneCallback(completionHandler));
            return;
        }
        completionHandler.onFinish(new UniversalSDKResponse(UniversalSdkError.Companion.getINVALID_RESPONSE()));
    }

    /**
     * Acts on a mandate under MANAGE_MANDATE through manageMandate, and ManageMandatesCallback
     * reports the outcome. Before initSDK the handler gets INVALID_RESPONSE.
     */
    public final void manageMandates(@NonNull ManageMandateReq manageMandateReq, @NonNull CompletionHandler completionHandler) {
        if (sdkManager != null) {
            RequestCodes requestCodes = RequestCodes.MANAGE_MANDATE;
            String requestCode = requestCodes.getRequestCode();
            UpiRequestManager upiRequestManager = sdkManager;
            upiRequestManager.manageMandate(manageMandateReq, requestCode, new ManageMandatesCallback(completionHandler));
            return;
        }
        completionHandler.onFinish(new UniversalSDKResponse(UniversalSdkError.Companion.getINVALID_RESPONSE()));
    }

    /**
     * Acts on pending mandates under MANAGE_PENDING_MANDATES, reported by
     * ManagePendingMandateCallback. Before initSDK the handler gets INVALID_RESPONSE.
     */
    public final void managePendingMandates(@NonNull ManagePendingMandatesReq managePendingMandatesReq, @NonNull CompletionHandler completionHandler) {
        if (sdkManager != null) {
            RequestCodes requestCodes = RequestCodes.MANAGE_PENDING_MANDATES;
            String requestCode = requestCodes.getRequestCode();
            UpiRequestManager upiRequestManager = sdkManager;
            upiRequestManager.managePendingMandates(managePendingMandatesReq, requestCode, new ManagePendingMandateCallback(completionHandler));
            return;
        }
        completionHandler.onFinish(new UniversalSDKResponse(UniversalSdkError.Companion.getINVALID_RESPONSE()));
    }

    /**
     * Pays to an account through payToGlobalAddress under PAY_TO_GLOBAL, and PayToAccountCallback
     * reports the result. Before initSDK the handler gets INVALID_RESPONSE and no payment is sent.
     */
    public final void payToAccount(@NonNull PayToGlobalAddressReq payToGlobalAddressReq, @NonNull CompletionHandler completionHandler) {
        if (sdkManager != null) {
            RequestCodes requestCodes = RequestCodes.PAY_TO_GLOBAL;
            String requestCode = requestCodes.getRequestCode();
            UpiRequestManager upiRequestManager = sdkManager;
            upiRequestManager.payToGlobalAddress(payToGlobalAddressReq, requestCode, new PayToAccountCallback(completionHandler));
            return;
        }
        completionHandler.onFinish(new UniversalSDKResponse(UniversalSdkError.Companion.getINVALID_RESPONSE()));
    }

    /**
     * Pays a merchant VPA under PAY_TO_MERCHANT through payToMerchantVpa, with
     * PayToMerchantCallback reporting. Before initSDK the handler gets INVALID_RESPONSE and
     * nothing is sent.
     */
    public final void payToMerchant(@NonNull PayToMerchantVpaReq payToMerchantVpaReq, @NonNull CompletionHandler completionHandler) {
        if (sdkManager != null) {
            RequestCodes requestCodes = RequestCodes.PAY_TO_MERCHANT;
            String requestCode = requestCodes.getRequestCode();
            UpiRequestManager upiRequestManager = sdkManager;
            upiRequestManager.payToMerchantVpa(payToMerchantVpaReq, requestCode, new PayToMerchantCallback(completionHandler));
            return;
        }
        completionHandler.onFinish(new UniversalSDKResponse(UniversalSdkError.Companion.getINVALID_RESPONSE()));
    }

    /**
     * Moves money between the user's own accounts under PAY_TO_SELF through payToSelfAccount,
     * reported by PayToSelfCallback. Before initSDK the handler gets INVALID_RESPONSE.
     */
    public final void payToSelf(@NonNull PayToSelfAccountReq payToSelfAccountReq, @NonNull CompletionHandler completionHandler) {
        if (sdkManager != null) {
            RequestCodes requestCodes = RequestCodes.PAY_TO_SELF;
            String requestCode = requestCodes.getRequestCode();
            UpiRequestManager upiRequestManager = sdkManager;
            upiRequestManager.payToSelfAccount(payToSelfAccountReq, requestCode, new PayToSelfCallback(completionHandler));
            return;
        }
        completionHandler.onFinish(new UniversalSDKResponse(UniversalSdkError.Companion.getINVALID_RESPONSE()));
    }

    /**
     * Pays to a virtual address under PAY_TO_VPA through payToVirtualAccount, and the handler
     * object built here reports the result. Before initSDK the handler gets INVALID_RESPONSE and
     * nothing is sent.
     */
    public final void payToVPA(@NonNull PayToVirtualAccountReq payToVirtualAccountReq, @NonNull CompletionHandler completionHandler) {
        if (sdkManager != null) {
            RequestCodes requestCodes = RequestCodes.PAY_TO_VPA;
            String requestCode = requestCodes.getRequestCode();
            UpiRequestManager upiRequestManager = sdkManager;
            upiRequestManager.payToVirtualAccount(payToVirtualAccountReq, requestCode, new PayToSelfResponseHandler(completionHandler));
            return;
        }
        completionHandler.onFinish(new UniversalSDKResponse(UniversalSdkError.Companion.getINVALID_RESPONSE()));
    }

    /**
     * Fetches pending mandates through the manager's getPendingMandates call, and
     * PendingMandatesResponseHandler reports them. Before initSDK the handler gets
     * INVALID_RESPONSE.
     */
    public final void pendingMandates(@NonNull PendingRequestReq pendingRequestReq, @NonNull CompletionHandler completionHandler) {
        if (sdkManager != null) {
            RequestCodes requestCodes = RequestCodes.MANAGE_MANDATE;
            String requestCode = requestCodes.getRequestCode();
            UpiRequestManager upiRequestManager = sdkManager;
            upiRequestManager.getPendingMandates(pendingRequestReq, requestCode, new PendingMandatesResponseHandler(completionHandler));
            return;
        }
        completionHandler.onFinish(new UniversalSDKResponse(UniversalSdkError.Companion.getINVALID_RESPONSE()));
    }

    /**
     * Files a complaint under RAISE_COMPLAINT, reported by RaiseComplaintResponseHandler. Before
     * initSDK the handler gets INVALID_RESPONSE.
     */
    public final void raiseComplaint(@NonNull RaiseComplaintReq raiseComplaintReq, @NonNull CompletionHandler completionHandler) {
        if (sdkManager != null) {
            RequestCodes requestCodes = RequestCodes.RAISE_COMPLAINT;
            String requestCode = requestCodes.getRequestCode();
            UpiRequestManager upiRequestManager = sdkManager;
            upiRequestManager.raiseComplaint(raiseComplaintReq, requestCode, new RaiseComplaintResponseHandler(completionHandler));
            return;
        }
        completionHandler.onFinish(new UniversalSDKResponse(UniversalSdkError.Companion.getINVALID_RESPONSE()));
    }

    /**
     * Removes a linked account under REMOVE_ACCOUNT, with RemoveAccountResponseHandler reporting
     * the outcome. Before initSDK the handler gets INVALID_RESPONSE.
     */
    public final void removeAccount(@NonNull RemoveAccountReq removeAccountReq, @NonNull CompletionHandler completionHandler) {
        if (sdkManager != null) {
            RequestCodes requestCodes = RequestCodes.REMOVE_ACCOUNT;
            String requestCode = requestCodes.getRequestCode();
            UpiRequestManager upiRequestManager = sdkManager;
            upiRequestManager.removeAccount(removeAccountReq, requestCode, new RemoveAccountResponseHandler(completionHandler));
            return;
        }
        completionHandler.onFinish(new UniversalSDKResponse(UniversalSdkError.Companion.getINVALID_RESPONSE()));
    }

    /**
     * Sets the MPIN under RESET_MPIN through the manager's resetMpinAlt call, reported by
     * ResetMPINCallback. setMPINReclaim below takes the same request type but uses resetMpin.
     * Before initSDK the handler gets INVALID_RESPONSE.
     */
    public final void setMPIN(@NonNull ResetMpinReq resetMpinReq, @NonNull CompletionHandler completionHandler) {
        if (sdkManager != null) {
            RequestCodes requestCodes = RequestCodes.RESET_MPIN;
            String requestCode = requestCodes.getRequestCode();
            UpiRequestManager upiRequestManager = sdkManager;
            upiRequestManager.resetMpinAlt(resetMpinReq, requestCode, new ResetMPINCallback(completionHandler));
            return;
        }
        completionHandler.onFinish(new UniversalSDKResponse(UniversalSdkError.Companion.getINVALID_RESPONSE()));
    }

    /**
     * Uses RESET_MPIN_RECLAME and resetMpin, with ResetMPINSecondaryCallback reporting. Before
     * initSDK the handler gets INVALID_RESPONSE.
     */
    public final void setMPINReclaim(@NonNull ResetMpinReq resetMpinReq, @NonNull CompletionHandler completionHandler) {
        if (sdkManager != null) {
            RequestCodes requestCodes = RequestCodes.RESET_MPIN_RECLAME;
            String requestCode = requestCodes.getRequestCode();
            UpiRequestManager upiRequestManager = sdkManager;
            upiRequestManager.resetMpin(resetMpinReq, requestCode, new ResetMPINSecondaryCallback(completionHandler));
            return;
        }
        completionHandler.onFinish(new UniversalSDKResponse(UniversalSdkError.Companion.getINVALID_RESPONSE()));
    }

    /**
     * Passes profileId straight to the request manager. Before initSDK it does nothing, with no
     * callback and no exception.
     */
    public final void setProfileId(@NonNull String profileId) {
        UpiRequestManager upiRequestManager = sdkManager;
        if (upiRequestManager != null) {
            upiRequestManager.setProfileId(profileId);
        }
    }

    /**
     * Checks a transaction's status under STATUS_CHECK through checkTransactionStatus, reported by
     * StatusCheckCallback. commonAPI reaches this method under the name collectStatusCheck. Before
     * initSDK the handler gets INVALID_RESPONSE.
     */
    public final void statusCheck(@NonNull StatusCheckReq statusCheckReq, @NonNull CompletionHandler completionHandler) {
        if (sdkManager != null) {
            RequestCodes requestCodes = RequestCodes.STATUS_CHECK;
            String requestCode = requestCodes.getRequestCode();
            UpiRequestManager upiRequestManager = sdkManager;
            upiRequestManager.checkTransactionStatus(statusCheckReq, requestCode, new StatusCheckCallback(completionHandler));
            return;
        }
        completionHandler.onFinish(new UniversalSDKResponse(UniversalSdkError.Companion.getINVALID_RESPONSE()));
    }

    /**
     * Stores account details under ADD_ACCOUNT, with StoreAccountCallback reporting. Before
     * initSDK the handler gets INVALID_RESPONSE.
     */
    public final void storeAccountDetails(@NonNull StoreAccountDetailsReq storeAccountDetailsReq, @NonNull CompletionHandler completionHandler) {
        if (sdkManager != null) {
            RequestCodes requestCodes = RequestCodes.ADD_ACCOUNT;
            String requestCode = requestCodes.getRequestCode();
            UpiRequestManager upiRequestManager = sdkManager;
            upiRequestManager.storeAccountDetails(storeAccountDetailsReq, requestCode, new StoreAccountCallback(completionHandler));
            return;
        }
        completionHandler.onFinish(new UniversalSDKResponse(UniversalSdkError.Companion.getINVALID_RESPONSE()));
    }

    /**
     * Validates a virtual address under VALIDATE_VPA, reported by ValidateVpaCallback. Before
     * initSDK the handler gets INVALID_RESPONSE.
     */
    public final void validateAddress(@NonNull ValidateVirtualAddressReq validateVirtualAddressReq, @NonNull CompletionHandler completionHandler) {
        if (sdkManager != null) {
            RequestCodes requestCodes = RequestCodes.VALIDATE_VPA;
            String requestCode = requestCodes.getRequestCode();
            UpiRequestManager upiRequestManager = sdkManager;
            upiRequestManager.validateVirtualAddress(validateVirtualAddressReq, requestCode, new ValidateVpaCallback(completionHandler));
            return;
        }
        completionHandler.onFinish(new UniversalSDKResponse(UniversalSdkError.Companion.getINVALID_RESPONSE()));
    }

    @NonNull
    public final HashMap<String, String> getNormalQRData(@NonNull String data) {
        HashMap<String, String> map = extractQueryParameters(data);
        Objects.toString(map);
        return map;
    }

    /**
     * Fetches all mandates under GET_ALL_MANDATES, with GetAllMandatesResponseHandler reporting.
     * Before initSDK the handler gets INVALID_RESPONSE.
     */
    public final void getAllMandates(@NonNull GetAllMandatesReq getAllMandatesReq, @NonNull CompletionHandler completionHandler) {
        if (sdkManager != null) {
            RequestCodes requestCodes = RequestCodes.GET_ALL_MANDATES;
            String requestCode = requestCodes.getRequestCode();
            UpiRequestManager upiRequestManager = sdkManager;
            upiRequestManager.getAllMandates(getAllMandatesReq, requestCode, new GetAllMandatesResponseHandler(completionHandler));
            return;
        }
        completionHandler.onFinish(new UniversalSDKResponse(UniversalSdkError.Companion.getINVALID_RESPONSE()));
    }

    /**
     * Fetches the complaint list under GET_COMPLAINT_LIST, reported by
     * GetComplaintListResponseHandler. Before initSDK the handler gets INVALID_RESPONSE.
     */
    public final void getComplaintList(@NonNull ComplaintListReq complaintListReq, @NonNull CompletionHandler completionHandler) {
        if (sdkManager != null) {
            RequestCodes requestCodes = RequestCodes.GET_COMPLAINT_LIST;
            String requestCode = requestCodes.getRequestCode();
            UpiRequestManager upiRequestManager = sdkManager;
            upiRequestManager.getComplaintList(complaintListReq, requestCode, new GetComplaintListResponseHandler(completionHandler));
            return;
        }
        completionHandler.onFinish(new UniversalSDKResponse(UniversalSdkError.Companion.getINVALID_RESPONSE()));
    }

    /**
     * Fetches complaint reasons under GET_COMPLAINT_REASONS, reported by
     * GetComplaintReasonsResponseHandler. Before initSDK the handler gets INVALID_RESPONSE.
     */
    public final void getComplaintReasons(@NonNull ComplaintReasonsReq complaintReasonsReq, @NonNull CompletionHandler completionHandler) {
        if (sdkManager != null) {
            RequestCodes requestCodes = RequestCodes.GET_COMPLAINT_REASONS;
            String requestCode = requestCodes.getRequestCode();
            UpiRequestManager upiRequestManager = sdkManager;
            upiRequestManager.getComplaintReasons(complaintReasonsReq, requestCode, new GetComplaintReasonsResponseHandler(completionHandler));
            return;
        }
        completionHandler.onFinish(new UniversalSDKResponse(UniversalSdkError.Companion.getINVALID_RESPONSE()));
    }

    /**
     * Lists the customer's accounts under GET_CUSTOMER_ACCOUNTS through listCustomerAccounts, with
     * CustomerAccountsCallback reporting. Before initSDK the handler gets INVALID_RESPONSE.
     */
    public final void getCustomerAccounts(@NonNull ListCustomerAccountReq listCustomerAccountReq, @NonNull CompletionHandler completionHandler) {
        if (sdkManager != null) {
            RequestCodes requestCodes = RequestCodes.GET_CUSTOMER_ACCOUNTS;
            String requestCode = requestCodes.getRequestCode();
            UpiRequestManager upiRequestManager = sdkManager;
            upiRequestManager.listCustomerAccounts(listCustomerAccountReq, requestCode, new CustomerAccountsCallback(completionHandler));
            return;
        }
        completionHandler.onFinish(new UniversalSDKResponse(UniversalSdkError.Companion.getINVALID_RESPONSE()));
    }

    /**
     * Checks a dispute status under GET_TRANSACTION_STATUS through checkTransactionDisputeStatus,
     * reported by DisputeStatusCallback. Before initSDK the handler gets INVALID_RESPONSE.
     */
    public final void getDisputeStatus(@NonNull CheckTransactionStatusReq checkTransactionStatusReq, @NonNull CompletionHandler completionHandler) {
        if (sdkManager != null) {
            RequestCodes requestCodes = RequestCodes.GET_TRANSACTION_STATUS;
            String requestCode = requestCodes.getRequestCode();
            UpiRequestManager upiRequestManager = sdkManager;
            upiRequestManager.checkTransactionDisputeStatus(checkTransactionStatusReq, requestCode, new DisputeStatusCallback(completionHandler));
            return;
        }
        completionHandler.onFinish(new UniversalSDKResponse(UniversalSdkError.Companion.getINVALID_RESPONSE()));
    }

    /**
     * Asks the manager to generate a QR code under QR_GENERATOR, reported by QRGeneratorCallback.
     * This is separate from the local QR parsing done in this class. Before initSDK the handler
     * gets INVALID_RESPONSE.
     */
    public final void getGenerateQRCode(@NonNull GenerateQRCodeReq generateQRCodeReq, @NonNull CompletionHandler completionHandler) {
        if (sdkManager != null) {
            RequestCodes requestCodes = RequestCodes.QR_GENERATOR;
            String requestCode = requestCodes.getRequestCode();
            UpiRequestManager upiRequestManager = sdkManager;
            upiRequestManager.generateQrCode(generateQRCodeReq, requestCode, new QRGeneratorCallback(completionHandler));
            return;
        }
        completionHandler.onFinish(new UniversalSDKResponse(UniversalSdkError.Companion.getINVALID_RESPONSE()));
    }

    /**
     * Fetches mandate history under MANDATE_HISTORY, with GetMandateHistoryCallback reporting.
     * Before initSDK the handler gets INVALID_RESPONSE.
     */
    public final void getMandateHistory(@NonNull MandateHistoryReq mandateHistoryReq, @NonNull CompletionHandler completionHandler) {
        if (sdkManager != null) {
            RequestCodes requestCodes = RequestCodes.MANDATE_HISTORY;
            String requestCode = requestCodes.getRequestCode();
            UpiRequestManager upiRequestManager = sdkManager;
            upiRequestManager.getMandateHistory(mandateHistoryReq, requestCode, new GetMandateHistoryCallback(completionHandler));
            return;
        }
        completionHandler.onFinish(new UniversalSDKResponse(UniversalSdkError.Companion.getINVALID_RESPONSE()));
    }

    /**
     * Fetches pending collect requests under PENDING_TRANSACTIONS through getPendingRequest,
     * reported by PendingRequestsCallback. Before initSDK the handler gets INVALID_RESPONSE.
     */
    public final void getPendingRequests(@NonNull PendingRequestReq pendingRequestReq, @NonNull CompletionHandler completionHandler) {
        if (sdkManager != null) {
            RequestCodes requestCodes = RequestCodes.PENDING_TRANSACTIONS;
            String requestCode = requestCodes.getRequestCode();
            UpiRequestManager upiRequestManager = sdkManager;
            upiRequestManager.getPendingRequest(pendingRequestReq, requestCode, new PendingRequestsCallback(completionHandler));
            return;
        }
        completionHandler.onFinish(new UniversalSDKResponse(UniversalSdkError.Companion.getINVALID_RESPONSE()));
    }

    /**
     * Fetches profile details under GET_PROFILE_DETAILS, reported by GetProfileDetailsCallback.
     * Before initSDK the handler gets INVALID_RESPONSE.
     */
    public final void getProfileDetails(@NonNull GetProfileDetailsReq getProfileDetailsReq, @NonNull CompletionHandler completionHandler) {
        if (sdkManager != null) {
            RequestCodes requestCodes = RequestCodes.GET_PROFILE_DETAILS;
            String requestCode = requestCodes.getRequestCode();
            UpiRequestManager upiRequestManager = sdkManager;
            upiRequestManager.getProfileDetails(getProfileDetailsReq, requestCode, new GetProfileDetailsCallback(completionHandler));
            return;
        }
        completionHandler.onFinish(new UniversalSDKResponse(UniversalSdkError.Companion.getINVALID_RESPONSE()));
    }

    /**
     * Fetches the profile id under GET_PROFILE_ID, reported by GetProfileIdCallback. This method
     * does not store the result; setProfileId is the call that hands an id to the manager. Before
     * initSDK the handler gets INVALID_RESPONSE.
     */
    public final void getProfileID(@NonNull GetProfileIdReq getProfileIdReq, @NonNull CompletionHandler completionHandler) {
        if (sdkManager != null) {
            RequestCodes requestCodes = RequestCodes.GET_PROFILE_ID;
            String requestCode = requestCodes.getRequestCode();
            UpiRequestManager upiRequestManager = sdkManager;
            upiRequestManager.getProfileId(getProfileIdReq, requestCode, new GetProfileIdCallback(completionHandler));
            return;
        }
        completionHandler.onFinish(new UniversalSDKResponse(UniversalSdkError.Companion.getINVALID_RESPONSE()));
    }

    public final void getQRData(@NonNull GetQRDataReq getQRDataReq, @NonNull CompletionHandler completionHandler) {
        HashMap<String, String> qrData = new HashMap<>();
        try {
            String content = getQRDataReq.getContent();
            if (StringsKt.startsWith(content, "upi://", false)) {
                String qrContent = getQRDataReq.getContent();
                qrData = getNormalQRData(qrContent);
            } else {
                String qrContent = getQRDataReq.getContent();
                qrData = getBaratQRData(qrContent);
            }
        } catch (Exception e) {
            // Any exception during parsing ends here without reaching the request manager,
            // including the substring failure on a tag 08 value shorter than 11 characters.
            completionHandler.onFinish(new UniversalSDKResponse(UniversalSdkError.Companion.getINVALID_QR()));
            return;
        }
        if (sdkManager != null) {
            RequestCodes requestCodes = RequestCodes.QR_DETAILS;
            String requestCode = requestCodes.getRequestCode();
            UpiRequestManager upiRequestManager = sdkManager;
            // QR_DETAILS carries the parsed map alongside the request, and QrDetailsCallback
            // reports the manager's answer.
            upiRequestManager.getQrDetails(qrData, getQRDataReq, requestCode, new QrDetailsCallback(completionHandler));
            return;
        }
        completionHandler.onFinish(new UniversalSDKResponse(UniversalSdkError.Companion.getINVALID_RESPONSE()));
    }

    /**
     * Fetches the registered mobile number under GET_MOBILE_NUMBER through getMobileNumber,
     * reported by GetMobileNumberCallback. Before initSDK the handler gets INVALID_RESPONSE.
     */
    public final void getRegisteredMobileNumber(@NonNull GetMobileNumberReq getMobileNumberReq, @NonNull CompletionHandler completionHandler) {
        if (sdkManager != null) {
            RequestCodes requestCodes = RequestCodes.GET_MOBILE_NUMBER;
            String requestCode = requestCodes.getRequestCode();
            UpiRequestManager upiRequestManager = sdkManager;
            upiRequestManager.getMobileNumber(getMobileNumberReq, requestCode, new GetMobileNumberCallback(completionHandler));
            return;
        }
        completionHandler.onFinish(new UniversalSDKResponse(UniversalSdkError.Companion.getINVALID_RESPONSE()));
    }

    /**
     * Fetches transaction history under GET_TRANSACTION_HISTORY, with TransactionHistoryCallback
     * reporting. Before initSDK the handler gets INVALID_RESPONSE.
     */
    public final void getTransactionHistory(@NonNull TransactionHistoryReq transactionHistoryReq, @NonNull CompletionHandler completionHandler) {
        if (sdkManager != null) {
            RequestCodes requestCodes = RequestCodes.GET_TRANSACTION_HISTORY;
            String requestCode = requestCodes.getRequestCode();
            UpiRequestManager upiRequestManager = sdkManager;
            upiRequestManager.getTransactionHistory(transactionHistoryReq, requestCode, new TransactionHistoryCallback(completionHandler));
            return;
        }
        completionHandler.onFinish(new UniversalSDKResponse(UniversalSdkError.Companion.getINVALID_RESPONSE()));
    }

    /**
     * Creates the request manager from the stored Context and UpiRequest settings and starts it.
     * The outcome reaches completionHandler only through the startSdk callbacks or the retryBind
     * callback. sdkManager is assigned first, before any listener is set, so the request methods
     * find a manager from that point on, and calling initSDK again replaces it with a new one.
     */
    public final void initSDK(@NonNull final CompletionHandler completionHandler) {
        sdkManager = UpiRequestManager.initialize(mContext, sdkParameters.getMobileNumber(), sdkParameters.getAppId(), sdkParameters.getDeviceId(), sdkParameters.getMerchantId(), sdkParameters.getSecret(), sdkParameters.getProfileKey(), sdkParameters.getCustomerId(), sdkParameters.getVersion());
        sdkManager.setSuspended(true);
        // The event and status listeners only read what they receive and never call
        // completionHandler, so they have no effect on the start-up result.
        sdkManager.setEventListener((JSONObject response) -> {
            String tag = this.tag;
            Objects.toString(response);
        });
        sdkManager.setStatusListener(new UpiStatusListener() {
            @Override
            public void onResponse(@Nullable UPISDKResponse UPISDKResponse) {
                UpiSDKManager.this.getTAG();
                if (UPISDKResponse != null) UPISDKResponse.getMessage();
            }

            @Override
            public void onError(@Nullable String message) {
                UpiSDKManager.this.getTAG();
            }
        });
        // startSdk receives the SMS sender and flow type from the settings, and one of its two
        // callbacks decides what completionHandler gets.
        sdkManager.startSdk(sdkParameters.getSmsSender(), sdkParameters.getFlowType(), new ResultCallback() {
            @Override
            public void onSuccess(@Nullable UPISDKResponse UPISDKResponse) {
                UpiSDKManager.this.getTAG();
                Objects.toString(UPISDKResponse);
                // A request code matching SMS_DELIVERY_SUCCESS, ignoring case, means start-up is
                // not yet finished. The manager retries the bind for the stored mobile number, and
                // InvokeSdkCallback, given this instance and the handler, reports the final
                // result.
                if (StringsKt.equals(UPISDKResponse.getReqCode(), RequestCodes.SMS_DELIVERY_SUCCESS.getRequestCode(), true)) {
                    UpiSDKManager.this.getTAG();
                    UpiRequestManager upiRequestManager = UpiSDKManager.this.sdkManager;
                    upiRequestManager.retryBind(UpiSDKManager.this.sdkParameters.getMobileNumber(), new InvokeSdkCallback(UpiSDKManager.this, completionHandler));
                    return;
                }
                // Any other response goes through handleInvokeSDKResponse, which answers only for
                // AUTHENTICATION with UA200 and for UA102.
                UpiSDKManager.this.handleInvokeSDKResponse(UPISDKResponse, completionHandler);
            }

            @Override
            public void onFailure(@Nullable UPISDKResponse UPISDKResponse, @Nullable Throwable throwable) {
                UpiSDKManager.this.getTAG();
                if (UPISDKResponse != null) UPISDKResponse.getMessage();
                // A failure from startSdk always ends in INVALID_RESPONSE. The message and the
                // throwable are not passed on to the handler.
                completionHandler.onFinish(new UniversalSDKResponse(UniversalSdkError.Companion.getINVALID_RESPONSE()));
            }
        });
    }

    @NonNull
    public final HashMap<String, String> extractQueryParameters(@NonNull String url) {
        HashMap<String, String> map = new HashMap<>();
        Uri uri = Uri.parse(url);
        String[] parameterNames = {"pa", "pn", "mc", "mode", "tid", "tr", "tn", "am", "mam", "cu", "url", "purpose", "sign", "orgid", "mid", "msid", "mtid", "Query", "aid", "qr", "qrMedium", "mn", "type", "validitystart", "validityend", "amrule", "recur", "recurvalue", "recurtype", "rev", "share", "block", "umn", "skip", "enTips", "gstBrkUp", "mg", "invoiceNo", "InvoiceDate", "InvoiceName", "QRexpire", "QRts", "Split", "Tier", "Consent"};
        // The loop bound is the literal 45, which equals the array length. A name added to the
        // array without raising the bound is never read, and a bound larger than the array throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 45; i++) {
            String parameterName = parameterNames[i];
            String queryParameter = uri.getQueryParameter(parameterName);
            if (queryParameter == null) {
                queryParameter = "";
            }
            // Fall back to the upper-case spelling of the parameter
            String upperCase = parameterName.toUpperCase(Locale.ROOT);
            // Locale.ROOT keeps the upper-case form independent of the device language, so names
            // containing i, such as tid or mid, become TID and MID under every locale.
            String upperCaseParameter = uri.getQueryParameter(upperCase);
            if (upperCaseParameter == null) {
                upperCaseParameter = "";
            }
            // An empty value counts as missing, so pa= with nothing after it falls through to PA.
            // The empty string is stored only when both forms are empty or absent.
            if (!Intrinsics.areEqual(queryParameter, "")) {
                map.put(parameterName, queryParameter);
            } else if (!Intrinsics.areEqual(upperCaseParameter, "")) {
                map.put(parameterName, upperCaseParameter);
            } else {
                map.put(parameterName, "");
            }
        }
        return map;
    }

    /**
     * Starts VPA creation under the ADD_ACCOUNT request code, passing both the OTP request and the
     * add-account request nested inside it. GenerateOtpVpaCreateResponseHandler reports the
     * outcome, and before initSDK the handler gets INVALID_RESPONSE.
     */
    public final void generateOTPForVPAAddition(@NonNull GenerateOTPReq generateOTPReq, @NonNull CompletionHandler completionHandler) {
        if (sdkManager != null) {
            RequestCodes requestCodes = RequestCodes.ADD_ACCOUNT;
            String requestCode = requestCodes.getRequestCode();
            UpiRequestManager upiRequestManager = sdkManager;
            upiRequestManager.createVpa(generateOTPReq, requestCode, generateOTPReq.getAddAccountReq(), new GenerateOtpVpaCreateResponseHandler(completionHandler));
            return;
        }
        completionHandler.onFinish(new UniversalSDKResponse(UniversalSdkError.Companion.getINVALID_RESPONSE()));
    }

    /**
     * Static accessor pair for UpiSDKManager.context. It holds no state of its own, so every
     * holder reads and writes the same field.
     */
    public static final class ContextHolder {
        /**
         * Returns the Context stored by the most recent constructor call. If no instance has been
         * constructed, it throws UninitializedPropertyAccessException, so the final return null is
         * never reached.
         */
        @NonNull
        public final Context getContext() {
            Context context = UpiSDKManager.context;
            if (context != null) {
                return context;
            }
            Intrinsics.throwUninitializedPropertyAccessException("context");
            return null;
        }

        /**
         * Overwrites the shared Context. The constructor calls this, so each new UpiSDKManager
         * replaces the value seen by every reader.
         */
        public final void setContext(@NonNull Context context) {
            UpiSDKManager.context = context;
        }
    }
}
