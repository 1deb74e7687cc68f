/*
 * Holds the string literals the library uses as lookup keys, user-facing prompt text, credential
 * type names and resource file names, plus a default language. Nothing here computes, so every
 * value must match exactly the data or resource it is looked up in. All fields except the default
 * language are compile-time constants, which the compiler copies into the code that uses them.
 * Changing a value therefore needs those callers rebuilt.
 */
package com.valdenix.sdk.utils;

/**
 *
 * Stores Various constant
 */
public class CLConstants {

    /**
     * Keys are case-sensitive literals with mixed casing, for example "Skey" and "Hmac" beside
     * "ki" and "code", and must match their data character for character.
     */
    public static final String CONTROLS = "controls";
    public static final String DATA = "data";
    public static final String CODE = "code";
    public static final String SKEY = "Skey";
    public static final String HMAC = "Hmac";
    public static final String KI = "ki";
    public static final String PID = "PID";
    public static final String ERROR_CODE = "errorCode";
    public static final String ERROR_TEXT = "errorText";
    public static final String TXN_ID = "txnId";
    public static final String TXN_AMOUNT = "txnAmount";
    public static final String APP_ID = "appId";
    public static final String DEVICE_ID = "deviceId";
    public static final String MOBILE_NUMBER = "mobileNumber";
    public static final String CREDENTIAL = "credential";
    public static final String PAYER_ADDR = "payerAddr";
    public static final String PAYEE_ADDR = "payeeAddr";
    public static final String ALPHA = "ALPH";
    /**
     * Unlike the code-like values around them, the prompt and label texts are plain human-readable
     * English strings.
     */
    public static final String OTP_PROMPT = "Enter your OTP";
    public static final String SUBMIT_LABEL = "Submit";
    public static final String MPIN_PROMPT = "Enter your MPIN";
    public static final String MPIN = "MPIN";
    public static final String OTP = "OTP";
    /**
     * A literal pipe character. If passed to String.split it would be read as regex alternation,
     * so it must be quoted or escaped there.
     */
    public static final String SEPARATOR = "|";
    public static final String TXN_CURRENCY = "txnCurr";
    public static final String NAME = "name";
    public static final String VALUE = "value";
    public static final String PAYER_BANK_NAME = "payerBankName";
    public static final String BACKGROUND_COLOR = "backgroundColor";
    public static final String COLOR = "color";
    /**
     * Differs from TXN_ID only in the case of "ID". Because lookups are case-sensitive, the two
     * keys reach different entries.
     */
    public static final String TXN_ID_ALT = "txnID";
    public static final String TXN_AMOUNT_ALT = "txnAmount";
    public static final String ERROR = "error";
    public static final String CRED = "cred";
    public static final String CRED_ALLOWED = "CredAllowed";
    public static final String TYPE = "type";
    public static final String SUBTYPE = "subtype";
    public static final String D_TYPE = "dType";
    public static final String D_LENGTH = "dLength";
    public static final String HOTP = "HOTP";
    public static final String TOTP = "TOTP";
    /**
     * Each code constant is paired with a dotted key that has the same number and ends in
     * ".message". Adding a new code therefore means adding both entries.
     */
    public static final String L05 = "L05";
    public static final String L05_MESSAGE = "l05.message";
    public static final String L06 = "L06";
    public static final String L06_MESSAGE = "l06.message";
    public static final String L07 = "L07";
    public static final String L07_MESSAGE = "l07.message";
    public static final String L08 = "L08";
    public static final String L08_MESSAGE = "l08.message";
    public static final String L09 = "L09";
    public static final String L09_MESSAGE = "l09.message";
    public static final String L10 = "L10";
    public static final String L10_MESSAGE = "l10.message";
    public static final String L11 = "L11";
    public static final String L11_MESSAGE = "l11.message";
    public static final String L12 = "L12";
    public static final String L12_MESSAGE = "l12.message";
    public static final String L13 = "L13";
    public static final String L13_MESSAGE = "l13.message";
    public static final String L14 = "L14";
    public static final String L14_MESSAGE = "l14.message";
    public static final String L15 = "L15";
    public static final String L15_MESSAGE = "l15.message";
    public static final String L16 = "L16";
    public static final String L16_MESSAGE = "l16.message";
    public static final String L17 = "L17";
    public static final String L17_MESSAGE = "l17.message";
    public static final String L18 = "L18";
    public static final String L18_MESSAGE = "l18.message";
    public static final String L19 = "L19";
    public static final String L19_MESSAGE = "l19.message";
    public static final String L20 = "L20";
    public static final String L20_MESSAGE = "l20.message";
    public static final String L21 = "L21";
    public static final String L21_MESSAGE = "l21.message";

    /**
     * Dotted lookup keys for labels. Each must exist in whatever resource it is read from, or the
     * lookup finds nothing.
     */
    public static final String PAYINFO_PAYEE_NAME_LABEL = "payinfo.payeename.label";
    public static final String PAYINFO_NOTE_LABEL = "payinfo.note.label";
    public static final String PAYINFO_REF_ID_LABEL = "payinfo.refid.label";
    public static final String PAYINFO_REF_URL_LABEL = "payinfo.refurl.label";
    public static final String PAYINFO_TXN_AMOUNT_LABEL = "payinfo.txnamount.label";
    public static final String PAYINFO_ACCOUNT_LABEL = "payinfo.account.label";

    /**
     * Each regex key sits beside an error-message key for the same character class: num, alphanum
     * or alpha.
     */
    public static final String VALIDATION_ERROR_DISPLAY_MESSAGE = "validation.error.displaymessage";
    public static final String VALIDATION_NUM_REGEX = "validation.num.regex";
    public static final String VALIDATION_NUM_ERROR_MESSAGE = "validation.num.error.message";
    public static final String VALIDATION_ALPHANUM_REGEX = "validation.alphanum.regex";
    public static final String VALIDATION_ALPHANUM_ERROR_MESSAGE = "validation.alphanum.error.message";
    public static final String VALIDATION_ALPHA_REGEX = "validation.alpha.regex";
    public static final String VALIDATION_ALPHA_ERROR_MESSAGE = "validation.alpha.error.message";


    public static final String PAY_INFO = "payInfo";
    /**
     * The bundle name has no extension, while the other three names here end in ".properties". The
     * first is a base name and the rest are full file names.
     */
    public static final String CL_LABEL_BUNDLE = "cl-messages";
    public static final String CL_APP_PROPERTIES = "cl-app.properties";
    public static final String CL_VALIDATION_PROPERTIES = "validation.properties";

    public static final String SALT = "salt";
    public static final String TRUST = "trust";
    public static final String KEY_CODE = "keyCode";
    public static final String KEY_XML_PAYLOAD = "keyXmlPayload";
    public static final String LANGUAGE_PREF = "languagePref";
    public static final String VERSION_PROPERTIES = "version.properties";
    public static final String VERSION_2_0 = "2.0";
    public static final String INITIAL = "initial";
    public static final String ROTATE = "rotate";
    /**
     * Not final, so the compiler does not copy it into callers and it can be reassigned at
     * runtime. Readers see whatever value was last set, starting from en_Us.
     */
    public static CLLanguage DEFAULT_LANGUAGE = CLLanguage.en_Us;
    public static final String CONFIGURATION = "configuration";
    /**
     * Intent extra key that the background initializer service reads its result receiver under.
     */
    public static final String RESULT_RECEIVER = "resultReceiver";
    public static final String SMS = "SMS";
    public static final String EMAIL = "EMAIL";


}
