/*
 * Holds the details of an earlier transaction and its complaint reference, copied out of a
 * UPISDKResponse. A caller creates an instance, whose fourteen string fields all start as empty
 * strings. It then calls getParsedMobileAppData, which fills those fields from the response's
 * nested details object and returns the same instance, and the getters read the values back. Every
 * field stays non-null because the parser and each setter check the incoming value and throw
 * before assigning a null. Values are stored exactly as given, with no trimming, parsing or format
 * checks.
 */
package com.cysazo.srvtuniversalsdk.models.ResponseModels.MobileAppData;

import com.cysazo.upisdk.Models.UPISDKResponse;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class RaiseComplaintMobileAppData implements MobileAppData {
    /**
     * Not a single value from the response: parsing stores the string form of the whole nested
     * details object here, so its layout is whatever that object's toString yields.
     */
    @NotNull
    private String details;
    @NotNull
    private String originalTxnPayerAccount;
    @NotNull
    private String originalTxnPayerva;
    /**
     * Filled from the response getter getOriginalTxnRrn, whose casing differs from this field's
     * name.
     */
    @NotNull
    private String originalTxnRRN;
    @NotNull
    private String originalTxnPayerIFSC;
    /**
     * The date stays in whatever text form the response uses; nothing here parses or validates it.
     */
    @NotNull
    private String originalTxnDate;
    @NotNull
    private String originalTxnPayername;
    /**
     * Kept as text exactly as received; nothing here converts it to a number, so any arithmetic
     * must parse it first.
     */
    @NotNull
    private String originalTxnAmount;
    @NotNull
    private String originalTxnPayeeName;
    /**
     * Filled from getOriginalTxnPayeeva in the response, not from a getter spelled like this
     * field.
     */
    @NotNull
    private String originalTxnPayeeVa;
    /**
     * Filled from getComplaintRefNo on the same details object as the original-transaction fields,
     * not from a separate part of the response.
     */
    @NotNull
    private String complaintRefNo;
    @NotNull
    private String originalTxnPayeeMcc;
    @NotNull
    private String originalTxnMessage;
    /**
     * Filled from the response getter getOriginalTxnTxnid.
     */
    @NotNull
    private String originalTxnTxnId;

    /**
     * Starts every field as an empty string, so the getters return a non-null value even when
     * parsing is never called or finds no details.
     */
    public RaiseComplaintMobileAppData() {
        this.details = "";
        this.originalTxnPayerAccount = "";
        this.originalTxnPayerva = "";
        this.originalTxnRRN = "";
        this.originalTxnPayerIFSC = "";
        this.originalTxnDate = "";
        this.originalTxnPayername = "";
        this.originalTxnAmount = "";
        this.originalTxnPayeeName = "";
        this.originalTxnPayeeVa = "";
        this.complaintRefNo = "";
        this.originalTxnPayeeMcc = "";
        this.originalTxnMessage = "";
        this.originalTxnTxnId = "";
    }

    /**
     * Like every getter here, returns the last stored value: an empty string before a successful
     * parse, the response value after one, or whatever a setter has put in since.
     */
    @NotNull
    public final String getComplaintRefNo() {
        return this.complaintRefNo;
    }

    @NotNull
    public final String getDetails() {
        return this.details;
    }

    @NotNull
    public final String getOriginalTxnAmount() {
        return this.originalTxnAmount;
    }

    @NotNull
    public final String getOriginalTxnDate() {
        return this.originalTxnDate;
    }

    @NotNull
    public final String getOriginalTxnMessage() {
        return this.originalTxnMessage;
    }

    @NotNull
    public final String getOriginalTxnPayeeMcc() {
        return this.originalTxnPayeeMcc;
    }

    @NotNull
    public final String getOriginalTxnPayeeName() {
        return this.originalTxnPayeeName;
    }

    @NotNull
    public final String getOriginalTxnPayeeVa() {
        return this.originalTxnPayeeVa;
    }

    @NotNull
    public final String getOriginalTxnPayerAccount() {
        return this.originalTxnPayerAccount;
    }

    @NotNull
    public final String getOriginalTxnPayerIFSC() {
        return this.originalTxnPayerIFSC;
    }

    @NotNull
    public final String getOriginalTxnPayername() {
        return this.originalTxnPayername;
    }

    @NotNull
    public final String getOriginalTxnPayerva() {
        return this.originalTxnPayerva;
    }

    @NotNull
    public final String getOriginalTxnRRN() {
        return this.originalTxnRRN;
    }

    @NotNull
    public final String getOriginalTxnTxnId() {
        return this.originalTxnTxnId;
    }

    /**
     * Fills this object in place and returns it, so repeated calls with different responses
     * overwrite the same instance rather than building new ones.
     */
    @Override
    @NotNull
    public MobileAppData getParsedMobileAppData(@NotNull UPISDKResponse upisdkResponse) {
        Intrinsics.checkNotNullParameter(upisdkResponse, "upisdkResponse");
        // With no mobile app data or no details, nothing is touched and the object comes back with
        // its current values, such as the empty defaults on a fresh instance.
        if (upisdkResponse.getMobileAppData() != null) {
            if (upisdkResponse.getMobileAppData().getDetails() != null) {
                // Each read below walks getMobileAppData().getDetails() again from the response;
                // the guards above only decide whether copying starts, while each value is checked
                // right after it is read.
                String detailsText = upisdkResponse.getMobileAppData().getDetails().toString();
                // If any read value is null this check throws, and fields assigned earlier in the
                // sequence keep their new values while later ones keep their old ones; for
                // example, a null amount (the ninth read) leaves details through payee name
                // already replaced.
                Intrinsics.checkNotNullExpressionValue(detailsText, "upisdkResponse.mobileAppData.details.toString()");
                this.details = detailsText;
                // From here on each value is stored as returned, so an empty string from the
                // response replaces a previous non-empty value.
                String originalTxnPayerAccount = upisdkResponse.getMobileAppData().getDetails().getOriginalTxnPayerAccount();
                Intrinsics.checkNotNullExpressionValue(originalTxnPayerAccount, "upisdkResponse.mobileApp…s.originalTxnPayerAccount");
                this.originalTxnPayerAccount = originalTxnPayerAccount;
                String originalTxnPayerva = upisdkResponse.getMobileAppData().getDetails().getOriginalTxnPayerva();
                Intrinsics.checkNotNullExpressionValue(originalTxnPayerva, "upisdkResponse.mobileApp…etails.originalTxnPayerva");
                this.originalTxnPayerva = originalTxnPayerva;
                String originalTxnRrn = upisdkResponse.getMobileAppData().getDetails().getOriginalTxnRrn();
                Intrinsics.checkNotNullExpressionValue(originalTxnRrn, "upisdkResponse.mobileApp…ta.details.originalTxnRrn");
                this.originalTxnRRN = originalTxnRrn;
                String originalTxnPayerIfsc = upisdkResponse.getMobileAppData().getDetails().getOriginalTxnPayerIfsc();
                Intrinsics.checkNotNullExpressionValue(originalTxnPayerIfsc, "upisdkResponse.mobileApp…ails.originalTxnPayerIfsc");
                this.originalTxnPayerIFSC = originalTxnPayerIfsc;
                String originalTxnDate = upisdkResponse.getMobileAppData().getDetails().getOriginalTxnDate();
                Intrinsics.checkNotNullExpressionValue(originalTxnDate, "upisdkResponse.mobileApp…a.details.originalTxnDate");
                this.originalTxnDate = originalTxnDate;
                String originalTxnPayerName = upisdkResponse.getMobileAppData().getDetails().getOriginalTxnPayerName();
                Intrinsics.checkNotNullExpressionValue(originalTxnPayerName, "upisdkResponse.mobileApp…ails.originalTxnPayerName");
                this.originalTxnPayername = originalTxnPayerName;
                // Payee name is read before amount, so the copy order differs from the field
                // declaration order; this matters only for which fields are already updated when a
                // later check throws.
                String originalTxnPayeeName = upisdkResponse.getMobileAppData().getDetails().getOriginalTxnPayeeName();
                Intrinsics.checkNotNullExpressionValue(originalTxnPayeeName, "upisdkResponse.mobileApp…ails.originalTxnPayeeName");
                this.originalTxnPayeeName = originalTxnPayeeName;
                String originalTxnAmount = upisdkResponse.getMobileAppData().getDetails().getOriginalTxnAmount();
                Intrinsics.checkNotNullExpressionValue(originalTxnAmount, "upisdkResponse.mobileApp…details.originalTxnAmount");
                this.originalTxnAmount = originalTxnAmount;
                String complaintRefNo = upisdkResponse.getMobileAppData().getDetails().getComplaintRefNo();
                Intrinsics.checkNotNullExpressionValue(complaintRefNo, "upisdkResponse.mobileApp…ta.details.complaintRefNo");
                this.complaintRefNo = complaintRefNo;
                String originalTxnPayeeva = upisdkResponse.getMobileAppData().getDetails().getOriginalTxnPayeeva();
                Intrinsics.checkNotNullExpressionValue(originalTxnPayeeva, "upisdkResponse.mobileApp…etails.originalTxnPayeeva");
                this.originalTxnPayeeVa = originalTxnPayeeva;
                String originalTxnPayeeMcc = upisdkResponse.getMobileAppData().getDetails().getOriginalTxnPayeeMcc();
                Intrinsics.checkNotNullExpressionValue(originalTxnPayeeMcc, "upisdkResponse.mobileApp…tails.originalTxnPayeeMcc");
                this.originalTxnPayeeMcc = originalTxnPayeeMcc;
                String originalTxnMessage = upisdkResponse.getMobileAppData().getDetails().getOriginalTxnMessage();
                Intrinsics.checkNotNullExpressionValue(originalTxnMessage, "upisdkResponse.mobileApp…etails.originalTxnMessage");
                this.originalTxnMessage = originalTxnMessage;
                String originalTxnTxnid = upisdkResponse.getMobileAppData().getDetails().getOriginalTxnTxnid();
                Intrinsics.checkNotNullExpressionValue(originalTxnTxnid, "upisdkResponse.mobileApp….details.originalTxnTxnid");
                this.originalTxnTxnId = originalTxnTxnid;
            }
        }
        // Returned as the MobileAppData type, so callers that want the specific getters must cast
        // back to this class.
        return this;
    }

    /**
     * Each setter checks its argument first, so a null never reaches the field and the getters'
     * non-null promise holds after any sequence of sets.
     */
    public final void setComplaintRefNo(@NotNull String complaintRefNo) {
        Intrinsics.checkNotNullParameter(complaintRefNo, "<set-?>");
        this.complaintRefNo = complaintRefNo;
    }

    /**
     * Setting details by hand does not update the other fields; only the parser fills them
     * together from one response.
     */
    public final void setDetails(@NotNull String details) {
        Intrinsics.checkNotNullParameter(details, "<set-?>");
        this.details = details;
    }

    public final void setOriginalTxnAmount(@NotNull String originalTxnAmount) {
        Intrinsics.checkNotNullParameter(originalTxnAmount, "<set-?>");
        this.originalTxnAmount = originalTxnAmount;
    }

    public final void setOriginalTxnDate(@NotNull String originalTxnDate) {
        Intrinsics.checkNotNullParameter(originalTxnDate, "<set-?>");
        this.originalTxnDate = originalTxnDate;
    }

    public final void setOriginalTxnMessage(@NotNull String originalTxnMessage) {
        Intrinsics.checkNotNullParameter(originalTxnMessage, "<set-?>");
        this.originalTxnMessage = originalTxnMessage;
    }

    public final void setOriginalTxnPayeeMcc(@NotNull String originalTxnPayeeMcc) {
        Intrinsics.checkNotNullParameter(originalTxnPayeeMcc, "<set-?>");
        this.originalTxnPayeeMcc = originalTxnPayeeMcc;
    }

    public final void setOriginalTxnPayeeName(@NotNull String originalTxnPayeeName) {
        Intrinsics.checkNotNullParameter(originalTxnPayeeName, "<set-?>");
        this.originalTxnPayeeName = originalTxnPayeeName;
    }

    public final void setOriginalTxnPayeeVa(@NotNull String originalTxnPayeeVa) {
        Intrinsics.checkNotNullParameter(originalTxnPayeeVa, "<set-?>");
        this.originalTxnPayeeVa = originalTxnPayeeVa;
    }

    public final void setOriginalTxnPayerAccount(@NotNull String originalTxnPayerAccount) {
        Intrinsics.checkNotNullParameter(originalTxnPayerAccount, "<set-?>");
        this.originalTxnPayerAccount = originalTxnPayerAccount;
    }

    public final void setOriginalTxnPayerIFSC(@NotNull String originalTxnPayerIFSC) {
        Intrinsics.checkNotNullParameter(originalTxnPayerIFSC, "<set-?>");
        this.originalTxnPayerIFSC = originalTxnPayerIFSC;
    }

    public final void setOriginalTxnPayername(@NotNull String originalTxnPayername) {
        Intrinsics.checkNotNullParameter(originalTxnPayername, "<set-?>");
        this.originalTxnPayername = originalTxnPayername;
    }

    public final void setOriginalTxnPayerva(@NotNull String originalTxnPayerva) {
        Intrinsics.checkNotNullParameter(originalTxnPayerva, "<set-?>");
        this.originalTxnPayerva = originalTxnPayerva;
    }

    public final void setOriginalTxnRRN(@NotNull String originalTxnRRN) {
        Intrinsics.checkNotNullParameter(originalTxnRRN, "<set-?>");
        this.originalTxnRRN = originalTxnRRN;
    }

    public final void setOriginalTxnTxnId(@NotNull String originalTxnTxnId) {
        Intrinsics.checkNotNullParameter(originalTxnTxnId, "<set-?>");
        this.originalTxnTxnId = originalTxnTxnId;
    }

    /**
     * Lists all fourteen fields in declaration order, each in single quotes, as they currently
     * stand; fields never filled show as ''.
     */
    @Override
    @NotNull
    public String toString() {
        return "RaiseComplaintMobileAppData(details='" + this.details + "', originalTxnPayerAccount='" + this.originalTxnPayerAccount + "', originalTxnPayerva='" + this.originalTxnPayerva + "', originalTxnRRN='" + this.originalTxnRRN + "', originalTxnPayerIFSC='" + this.originalTxnPayerIFSC + "', originalTxnDate='" + this.originalTxnDate + "', originalTxnPayername='" + this.originalTxnPayername + "', originalTxnAmount='" + this.originalTxnAmount + "', originalTxnPayeeName='" + this.originalTxnPayeeName + "', originalTxnPayeeVa='" + this.originalTxnPayeeVa + "', complaintRefNo='" + this.complaintRefNo + "', originalTxnPayeeMcc='" + this.originalTxnPayeeMcc + "', originalTxnMessage='" + this.originalTxnMessage + "', originalTxnTxnId='" + this.originalTxnTxnId + "')";
    }
}
