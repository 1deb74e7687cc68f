/*
 * Holds the app's shared state as public static, non-final fields: request field-name strings,
 * session and customer values, screen flags, per-account-type lists and category tables. Any class
 * can read or reassign these fields, so the values live for the whole process and are not tied to
 * any one screen. Most list fields start null, and only a few are created empty here. The two
 * helpers turn an account-type code into a localized display name and a currency code into a
 * symbol prefix.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;

import com.daldarel.mpocketapp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <p>A collection of constants used by the application</p>
 */
public class AppConstants {

    /**
     * The per-account-type lists (savings, current, overdraft, cash credit, term deposit, loan)
     * have no initializer, so each is null until some code assigns it; a reader must assign it or
     * check for null before calling size() or get().
     */
    public static ArrayList<String> ccaBalanceList;
    public static ArrayList<String> caaBalanceList;
    /**
     * These are field-name strings whose values are the literal keys, for example imeiKey holds
     * "mobile_imei_id"; changing a value changes the key everywhere it is used.
     */
    public static String imeiKey = "mobile_imei_id";
    public static String versionCodeKey = "version_code";
    public static String versionNameKey = "version_name";
    public static String osKey = "mobile_os";
    public static String osName = "Android";

    /**
     * Several keys share a value without sharing a field: startDateKey and searchFilterKey1 are
     * both "strtDt", acNumberKey, accountNumberKey and commentAccountKey are all "acNumber", and
     * trnIdKey and transactionIdKey are both "trnId", so reassigning one leaves the others
     * unchanged.
     */
    public static String startDateKey = "strtDt";
    public static String endDateKey = "endDt";
    public static String trnIdKey = "trnId";
    public static String tagKey = "tag";
    public static ArrayList<String> odaBalanceList;
    public static String acNumberKey = "acNumber";
    public static String descriptionKey = "description";
    public static String commentKey = "coment";
    public static String trnTypeKey = "trnType";
    public static String accountNumberKey = "acNumber";
    public static String minAmountKey = "minAmt";
    public static String maxAmountKey = "mxAmt";
    public static String ratingKey = "rating";
    public static String periodKey = "period";
    public static String customerNameKey = "custName";

    public static String platformKey = "platform";
    public static String platformName = "Android";
    public static String versionKey = "version";
    public static String transactionIdKey = "trnId";
    public static String lCntKey = "L_cnt";
    public static String languageCode = "en";
    public static String productCode = "PAM";

    public static String accNoKey = "accNo";
    public static ArrayList<String> alertItems;
    public static ArrayList<String> tdaCurrencyList;
    public static ArrayList<String> laaCurrencyList;
    public static ArrayList<String> accountNumbers;
    public static ArrayList<String> maskedAccountNumbers;
    public static ArrayList<String> accountTypes;
    public static ArrayList<String> accountBalances;
    public static ArrayList<String> accountOpenDates;
    public static ArrayList<String> accountHolderNames;
    public static ArrayList<String> accountNames;
    public static ArrayList<String> accountCurrencies;
    public static ArrayList<String> limitItems;
    public static ArrayList<String> mapItems;
    public static ArrayList<String> noteItems;
    public static ArrayList<String> offerItems;
    public static ArrayList<String> payeeItems;
    public static ArrayList<String> queueItems;
    public static ArrayList<String> recordItems;
    public static ArrayList<String> slotItems;
    public static ArrayList<String> transferItems;
    public static ArrayList<String> uploadItems;
    public static ArrayList<String> voucherItems;
    /**
     * Unlike most list fields, groupedLists and nestedMaps are created empty, so elements can be
     * added without assigning them first; their element types use the raw List and HashMap.
     */
    public static ArrayList<ArrayList<List>> groupedLists = new ArrayList<>();
    public static ArrayList<ArrayList<HashMap>> nestedMaps = new ArrayList<>();
    public static ArrayList<String> ccaAccountList;
    public static ArrayList<String> sbaTypeList;
    public static ArrayList<String> laaAccountList;
    public static ArrayList<String> tdaHolderList;
    public static ArrayList<String> sbaHolderList;
    public static ArrayList<String> tdaBalanceList;
    public static ArrayList<String> laaBalanceList;
    public static ArrayList<String> sbaOpenDateList;
    public static ArrayList<String> caaOpenDateList;
    public static ArrayList<String> odaOpenDateList;
    public static ArrayList<String> ccaOpenDateList;
    public static ArrayList<String> tdaOpenDateList;
    public static ArrayList<String> laaOpenDateList;
    public static ArrayList<String> caaHolderList;
    public static ArrayList<String> noteList;
    public static ArrayList<String> odaAccountList;
    public static ArrayList<String> tdaAccountList;
    public static ArrayList<String> caaTypeList;
    public static ArrayList<String> odaTypeList;
    public static ArrayList<Transaction> trnRecords;
    public static ArrayList<String> infoAvailableBalances;
    public static ArrayList<String> infoMaskedAccountNumbers;
    public static ArrayList<String> infoAccountNames;
    public static ArrayList<String> infoSchemeTypes;
    public static ArrayList<String> infoSchemeCodes;
    public static ArrayList<String> infoClosingBalances;
    public static ArrayList<String> infoStatusCodes;
    public static ArrayList<String> infoModesOfOperation;
    public static ArrayList<String> infoOpenDates;
    public static ArrayList<String> infoEffectiveBalances;


    /**
     * Each variable in this declaration is initialized to "", so string calls on them are safe
     * before any assignment.
     */
    public static String resultText = "", summaryText = "", jsonText = "", keyText = "", orderText = "";


    public static String keywordText = "";
    public static String typeText = "";

    /**
     * In a multi-variable declaration each initializer applies only to its own variable, so
     * memoText has none and starts null while the other three start as "".
     */
    public static String draftText = "", labelText = "", nickText = "", memoText;
    public static String entryCategory = "";
    public static String entryCurrency;
    public static String entryCost = "";

    /**
     * These flags are Strings that start as "no" rather than booleans, so they must be compared
     * with equals() on the literal, not with ==.
     */
    public static String backFromStatement = "no", backFromAbout = "no";

    public static String entryDate;
    public static String entryPage = "";
    public static String customerName = "";

    public static String headerText = "";
    public static String termsOpened = "no";
    public static String flagY = "no";
    public static String backFromChangePin = "no";

    public static String optionText = "";


    public static String statusText;
    public static String contactUsTapped = "no";

    public static String customerId = "";
    public static String sessionKey = "";
    public static String mobile = "";
    public static String tokenText = "";
    public static String modeText;
    /**
     * The three URL fields start with the same value but are separate variables, so reassigning
     * one does not change the others.
     */
    public static String apiUrl = "https://www.app-portal.example/";
    public static String baseUrl = "https://www.app-portal.example/";
    public static String helpUrl = "https://www.app-portal.example/";
    public static String urlText = "";
    public static String failureMessage;

    public static String requestFailed;
    public static String selectedAccountNumber;
    public static String infoText = "";

    public static ArrayList<String> orderList;

    public static String backFromSearch = "no";
    public static String statementDownloaded = "no";


    public static ArrayList<String> limitList;

    public static ArrayList<String> odaCurrencyList;
    public static ArrayList<String> yieldList;
    public static ArrayList<String> recordList;


    public static ArrayList<String> sbaCurrencyList;


    public static ArrayList<String> laaNameList;

    /**
     * groupCache starts as an empty map, but indexedGroups has no initializer and is null until
     * assigned.
     */
    public static HashMap<Integer, List<String>> groupCache = new HashMap<>();

    public static HashMap<Integer, List<String>> indexedGroups;

    public static ArrayList<String> ccaTypeList;

    public static ArrayList<String> sbaBalanceList;

    public static ArrayList<String> queList;
    public static ArrayList<String> sbaNameList;


    public static ArrayList<String> tdaNameList;
    public static ArrayList<String> errorList;

    /**
     * categoryNames, categoryIcons, categoryColors and categoryIds are parallel arrays of nine
     * entries, and index i describes the same category in all four. For example, index 2 is
     * "Food", R.drawable.food, Color.rgb(40, 128, 185) and id "3", so reordering or adding an
     * entry means changing all four.
     */
    public static String[] categoryNames = {"Mobile", "Entertainment", "Food", "Household", "Others", "Personal", "Savings", "Travel", "Utility"};


    /**
     * As int fields with no initializer, selectedIndex and pageIndex start at 0, which is also a
     * valid first index.
     */
    public static int selectedIndex;




    public static ArrayList<String> tdaTypeList;



    public static ArrayList<String> sbaAccountList;



    public static int pageIndex;



    public static int [] categoryIcons = {R.drawable.mobile, R.drawable.entertainment, R.drawable.food, R.drawable.household, R.drawable.others, R.drawable.personal, R.drawable.savings, R.drawable.travel, R.drawable.utility};

    /**
     * Color.rgb packs each triple into an opaque ARGB int; the ninth entry, for "Utility", is
     * black.
     */
    public static int [] categoryColors = {Color.rgb(34, 173, 95),Color.rgb(192, 58, 43),Color.rgb(40, 128, 185), Color.rgb(134, 59, 150), Color.rgb(242, 111, 33), Color.rgb(210, 78, 87), Color.rgb(76, 174, 124), Color.rgb(53, 73, 94), Color.rgb(0, 0, 0)};

    public static ArrayList<String> errorCodeList;

    /**
     * The HTTP status of the last ApiClient request, as text.
     */
    public static String responseCode = "";
    /**
     * The dashboard's account fields for the overdraft, cash credit and loan accounts and the
     * current account's holder and name lists.
     */
    public static ArrayList<String> odaHolderList;
    public static ArrayList<String> ccaHolderList;
    public static ArrayList<String> laaTypeList;
    public static ArrayList<String> laaHolderList;
    public static ArrayList<String> caaAccountList;
    public static ArrayList<String> caaNameList;
    public static ArrayList<String> ccaNameList;
    /**
     * The account numbers of account/accountInfoByCust.
     */
    public static ArrayList<String> acNumberItems;
    /**
     * Passbook's transaction columns, one list per field of account/transection.
     */
    public static ArrayList<String> transactionDateList, valueDateList, transactionIdList, currencyCodeList,
            transactionTypeList, particularsList, amountList, amountCurrencyList, partTransactionTypeList,
            transactionStatusList, commentList;
    /**
     * Home's and TagCategoryDialog's selection: the tagged category's label and the transaction id.
     */
    public static String editText = "";
    public static String selectedTransactionId = "";
    /**
     * Search's period and minimum amount, and the statement link Search_Result last received.
     */
    public static String formText = "";
    public static String goalText = "";
    public static String limitText = "";
    /**
     * Passbook's own error flag and message, the comment being written and the selected row of the
     * account spinner.
     */
    public static String errorFlag = "", errorMessage = "";
    public static String selectedComment = "";
    public static int selectedAccountPosition;
    /**
     * Request field names: the comment's account number, and Passbook's six search filters, in
     * Home's order (start date, end date, type, minimum and maximum amount, description).
     */
    public static String commentAccountKey = "acNumber";
    public static String searchFilterKey1 = "strtDt", searchFilterKey2 = "endDt", searchFilterKey3 = "trnType",
            searchFilterKey4 = "minAmt", searchFilterKey5 = "mxAmt", searchFilterKey6 = "description";

    /**
     * buildNumber and versionText are set separately and neither is derived from the other, so
     * each must be updated on its own.
     */
    public static int buildNumber = 73;
    public static String versionText = "73.0";

    public static ArrayList<String> odaNameList;

    /**
     * This assigns the same array object, not a copy, so writing an element through categoryLabels
     * also changes categoryNames.
     */
    public static String[] categoryLabels = categoryNames;

    /**
     * The ids are 1-based strings, so the id at index i is i + 1 written as text, for example
     * index 0 is "1" for "Mobile".
     */
    public static String[] categoryIds = {"1", "2", "3", "4", "5", "6", "7", "8", "9"};

    /**
     * A static method that retrieves the display name of an account type
     *
     * @param context - The context in which the method is being called
     * @param code    - The account type code
     *
     * @return String - The display name of the account type
     */
    public static String accountTypeName(Context context, String code) {

        // The code is matched case-insensitively against six type codes, and on a match the
        // parameter is replaced by the localized string, so "sba" yields the savings_account text.
        // An unmatched code such as "XYZ" falls through and is returned unchanged, and the context
        // is read only on a match. A null code throws NullPointerException at the first
        // equalsIgnoreCase call.
        if (code.equalsIgnoreCase("SBA")) {

            code = context.getString(R.string.savings_account);
        } else if (code.equalsIgnoreCase("CAA")) {

            code = context.getString(R.string.current_account);
        } else if (code.equalsIgnoreCase("ODA")) {

            code = context.getString(R.string.overdraft_account);
        } else if (code.equalsIgnoreCase("CCA")) {

            code = context.getString(R.string.cash_credit_account);
        } else if (code.equalsIgnoreCase("TDA")) {

            code = context.getString(R.string.term_deposite_account);
        } else if (code.equalsIgnoreCase("LAA")) {

            code = context.getString(R.string.loan_account);
        }
        // The result is either the localized name or the original code, never null for a non-null
        // input.
        return code;
    }


    /**
     * A static method that retrieves the standard symbol of a currency
     *
     * @param code - The currency code
     *
     * @return String - The standard symbol of the currency
     */
    public static String currencySymbol(String code) {

        String currency;

        // Matching ignores case. INR, USD, EUR, GBP and JPY map to a symbol, while SGD, AUD, CAD
        // and AED map to the code itself, and any other code maps to an empty string. A null code
        // throws NullPointerException.
        if (code.equalsIgnoreCase("INR")) {

            currency = "₹";
        } else if (code.equalsIgnoreCase("USD")) {

            currency = "$";
        } else if (code.equalsIgnoreCase("EUR")) {

            currency = "€";
        } else if (code.equalsIgnoreCase("GBP")) {

            currency = "£";
        } else if (code.equalsIgnoreCase("SGD")) {

            currency = "SGD";
        } else if (code.equalsIgnoreCase("AUD")) {

            currency = "AUD";
        } else if (code.equalsIgnoreCase("CAD")) {

            currency = "CAD";
        } else if (code.equalsIgnoreCase("AED")) {

            currency = "AED";
        } else if (code.equalsIgnoreCase("JPY")) {

            currency = "¥";
        } else {

            currency = "";
        }
        // A space is always appended so the result can go straight before an amount: "INR" gives
        // "₹ ", "SGD" gives "SGD ", and an unknown code gives a single space.
        return currency + " ";
    }


    /**
     * The body is empty, so calling this has no effect on either argument.
     */
    public static void noOp(String s , String s1){

    }


}
