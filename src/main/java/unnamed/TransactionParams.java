package unnamed;

/**
 * The fields of one credential flow, handed from the request manager to the common-library
 * credential entry. flowId is the transaction type (1 set MPIN, 3 balance, 4 change MPIN, 5 OTP;
 * anything else is a payment).
 */
public class TransactionParams {
    public int flowId;
    public String seqNo;
    public String accountNumber;
    public String note;
    public String payerVa;
    public String payeeVa;
    public String payeeName;
    public String bankName;
    public String amount = "0.0";
    public boolean aadhaarFlow;
}
