/*
 * Reads a validation result string from a UPISDKResponse and breaks it into named parts.
 * getParsedMobileAppData copies mobileAppData.result into result, then hands it to
 * splitValidatVPA, which fills result, maskName, type, code, upiNumber and upiNumberVPA. All six
 * fields start as empty strings and stay non-null, and pieces matching no known key are ignored.
 */
package com.cysazo.srvtuniversalsdk.models.ResponseModels.MobileAppData;

import com.cysazo.upisdk.Models.UPISDKResponse;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class ValidateVPAMobileAppData implements MobileAppData {
    @NotNull
    private String result;
    @NotNull
    private String maskName;
    @NotNull
    private String type;
    @NotNull
    private String code;
    @NotNull
    private String upiNumber;
    @NotNull
    private String upiNumberVPA;

    @NotNull
    public final String getCode() {
        return this.code;
    }

    @NotNull
    public final String getMaskName() {
        return this.maskName;
    }

    public ValidateVPAMobileAppData() {
        this.result = "";
        this.maskName = "";
        this.type = "";
        this.code = "";
        this.upiNumber = "";
        this.upiNumberVPA = "";
    }

    @Override
    @NotNull
    public MobileAppData getParsedMobileAppData(@NotNull UPISDKResponse upisdkResponse) {
        Intrinsics.checkNotNullParameter(upisdkResponse, "upisdkResponse");
        if (upisdkResponse.getMobileAppData() != null) {
            if (upisdkResponse.getMobileAppData().getResult() != null) {
                String result = upisdkResponse.getMobileAppData().getResult();
                Intrinsics.checkNotNullExpressionValue(result, "upisdkResponse.mobileAppData.result");
                this.result = result;
            }
            // result is never null here, so the splitter runs whenever mobile app data exists; on
            // a fresh instance with no result, splitting the empty string matches nothing and
            // changes nothing.
            if (this.result != null) {
                splitValidatVPA(this.result);
            }
        }
        return this;
    }

    @NotNull
    public final String getResult() {
        return this.result;
    }

    @NotNull
    public final String getType() {
        return this.type;
    }

    @NotNull
    public final String getUpiNumber() {
        return this.upiNumber;
    }

    @NotNull
    public final String getUpiNumberVPA() {
        return this.upiNumberVPA;
    }

    public final void setCode(@NotNull String code) {
        Intrinsics.checkNotNullParameter(code, "<set-?>");
        this.code = code;
    }

    public final void setMaskName(@NotNull String maskName) {
        Intrinsics.checkNotNullParameter(maskName, "<set-?>");
        this.maskName = maskName;
    }

    public final void setResult(@NotNull String result) {
        Intrinsics.checkNotNullParameter(result, "<set-?>");
        this.result = result;
    }

    public final void setType(@NotNull String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }

    public final void setUpiNumber(@NotNull String upiNumber) {
        Intrinsics.checkNotNullParameter(upiNumber, "<set-?>");
        this.upiNumber = upiNumber;
    }

    public final void setUpiNumberVPA(@NotNull String upiNumberVPA) {
        Intrinsics.checkNotNullParameter(upiNumberVPA, "<set-?>");
        this.upiNumberVPA = upiNumberVPA;
    }

    // Splits the comma-separated response and reads the value after '=' of each known key.
    public final void splitValidatVPA(@NotNull String strResponse) {
        Intrinsics.checkNotNullParameter(strResponse, "strResponse");
        // For example, "SUCCESS,Mask Name=AB,code=00" gives three pieces; pieces are not trimmed,
        // so one with a leading space matches no key below.
        Object[] array = StringsKt.split(strResponse, new String[]{","}, false, 0).toArray(new String[0]);
        for (String part : (String[]) array) {
            // Checked first and case-insensitively anywhere in the piece, so result becomes just
            // that piece, such as SUCCESS, replacing the full text stored before the split.
            if (StringsKt.contains(part, "SUCCESS", true)) {
                this.result = part;
                continue;
            }
            // The value starts one past the first '=': in Mask Name=AB the '=' is at index 9,
            // giving AB, and code=a=b gives a=b. A piece with no '=' yields 0 but cannot match,
            // since every key ends in '='.
            int valueStart = StringsKt.indexOf(part, '=', 0, false) + 1;
            if (StringsKt.startsWith(part, "Mask Name=", true)) {
                this.maskName = part.substring(valueStart);
                continue;
            }
            if (StringsKt.startsWith(part, "type=", true)) {
                this.type = part.substring(valueStart);
                continue;
            }
            if (StringsKt.startsWith(part, "code=", true)) {
                this.code = part.substring(valueStart);
                continue;
            }
            if (StringsKt.startsWith(part, "upiNumber=", true)) {
                this.upiNumber = part.substring(valueStart);
                continue;
            }
            // upiNumberVpa= never matches the upiNumber= test because their tenth characters
            // differ, and a key repeated later in the string overwrites the earlier value.
            if (!StringsKt.startsWith(part, "upiNumberVpa=", true)) continue;
            this.upiNumberVPA = part.substring(valueStart);
        }
    }
}
