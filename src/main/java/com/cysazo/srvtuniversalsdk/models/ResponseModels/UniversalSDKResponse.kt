/*
 * Holds the outcome of a UPI transaction in a Gson-mapped shape and fills it from a
 * UPISDKResponse. Callers either build it directly from a response code and an optional message,
 * or create one and call parseReponse. That method splits a "title|message" string, copies the
 * transaction identifiers across and hands MobileAppData parsing to the parser instance passed in.
 * The parsed object is then also kept in its string form.
 */
package com.cysazo.srvtuniversalsdk.models.ResponseModels

import com.google.gson.annotations.SerializedName
import com.cysazo.srvtuniversalsdk.models.ResponseModels.MobileAppData.MobileAppData
import com.cysazo.srvtuniversalsdk.models.constants.UniversalSdkError
import com.cysazo.upisdk.Models.UPISDKResponse

data class UniversalSDKResponse(
    @SerializedName("Success") var success: String? = null,
    @SerializedName("response") var response: String? = null,
    @SerializedName("message") var message: String? = null,

    @SerializedName("BankRRN") var bankRRN: String? = null,
    @SerializedName("UpiTranlogId") var UpiTranlogId: String? = null,
    @SerializedName("UserProfile") var userProfile: String? = null,
    @SerializedName("SeqNo") var seqNo: String? = null,
    @SerializedName("MobileAppData") var mobileAppDataString: String? = "",
    @SerializedName("actCode") var actCode: String? = "",
    @SerializedName("errTitle") var errTitle: String? = "",

    var mobileAppData: MobileAppData? = null,
) {
    /**
     * Declared outside the primary constructor, so the generated equals, hashCode and copy ignore
     * it; only parseReponse sets it.
     */
    var reqCode: String? = null
    /**
     * Fallback titles that parseReponse uses when a two-part message has an empty title.
     */
    var TRAN_SUCCESS = "Transaction Successful"
    var TRAN_FAILED = "Transaction Failed"

    constructor(response: String) : this(response, null)
    /**
     * Passes nine arguments by position, so mobileAppDataString and actCode become null rather
     * than their "" defaults, while errTitle keeps "". With a null or empty message, the
     * description of UniversalSdkError's SUCCESS code is used instead.
     */
    constructor(response: String, message: String?) : this(null, response, null, null, null, null, null, null, null) {
        if (message != null && message.isNotEmpty()) {
            this.message = message
        } else {
            val errors: kotlin.reflect.KProperty0<UniversalSdkError.Companion> = UniversalSdkError::Companion
            this.message = errors.get().getErrorDescription(errors.get().getSUCCESS())
        }
    }
    //Add Type of Parser in MobileAppData as parameter
    fun <T : MobileAppData> parseMobileAppData(type: T, response: UPISDKResponse) {
        this.mobileAppData = type.getParsedMobileAppData(response)
    }
    //Add Type of Parser in MobileAppData as parameter
    fun <T : MobileAppData> parseReponse(response: UPISDKResponse?, type: T) {
        // A failure reported with no response leaves every field at its default.
        if (response == null) return
        if (response.message?.isNotEmpty() == true) {
            // Splitting always yields at least one part; for "A|B|C" only A and B are used.
            val message = response.message?.split("|")
            if (message!!.size > 1) {
                // For "|Timeout" with success "false", errTitle becomes TRAN_FAILED and message
                // becomes "Timeout".
                this.errTitle = if (message[0].isNotEmpty()) {
                    message[0]
                } else {
                    if (!response.success.isNullOrEmpty() && response.success == "true") {
                        TRAN_SUCCESS
                    } else {
                        TRAN_FAILED
                    }
                }
                this.message = message[1]
            } else if (message.size == 1) {
                this.message = message[0]
            }
        }
        // Runs only when the incoming message is null or empty, and copies that null or empty
        // value over any earlier message.
        if (response.message.isNullOrEmpty()) this.message = response.message
        this.success = response.success
        this.response = response.response
        this.bankRRN = response.bankRRN
        this.UpiTranlogId = response.upiTranlogId
        this.userProfile = response.userProfile
        this.seqNo = response.seqNo
        //call the parsing method
        this.mobileAppData = type.getParsedMobileAppData(response)
        this.reqCode = response.reqCode
        this.actCode = response.actCode
        // If the parser returns null, this stores the string "null".
        this.mobileAppDataString = mobileAppData.toString()
    }

    /**
     * Leaves out actCode, errTitle and the mobileAppData object.
     */
    override fun toString(): String {
        return "UniversalSDKResponse(success=$success, " +
                "response=$response, message=$message, " +
                "BankRRN=$bankRRN, UpiTranlogId=$UpiTranlogId," +
                " UserProfile=$userProfile, SeqNo=$seqNo, " +
                "reqCOde=$reqCode, " +
                "mobileAppDataString=$mobileAppDataString)"
    }
}
