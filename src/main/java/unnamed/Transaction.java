/*
 * Holds one transaction row as twelve strings and offers several fields under two getter names, so
 * callers can read the same value by either name.
 */
package unnamed;

/** One row of account/transection, in the order the server's JSON gives its fields. */
public class Transaction {

    public String transactionDate, valueDate, transactionId, transactionCurrencyCode, transactionType,
            particulars, amount, amountCurrencyCode, partTransactionType, transactionStatus, comment, category;

    /**
     * Every argument is a String taken by position, so swapping two of them still compiles; keep
     * call sites in the field order declared above.
     */
    public Transaction(String transactionDate, String valueDate, String transactionId, String transactionCurrencyCode,
                       String transactionType, String particulars, String amount, String amountCurrencyCode,
                       String partTransactionType, String transactionStatus, String comment, String category) {
        this.transactionDate = transactionDate;
        this.valueDate = valueDate;
        this.transactionId = transactionId;
        this.transactionCurrencyCode = transactionCurrencyCode;
        this.transactionType = transactionType;
        this.particulars = particulars;
        this.amount = amount;
        this.amountCurrencyCode = amountCurrencyCode;
        this.partTransactionType = partTransactionType;
        this.transactionStatus = transactionStatus;
        this.comment = comment;
        this.category = category;
    }

    public String getAmount() { return amount; }
    public String getCategory() { return category; }
    public String getComment() { return comment; }
    public String getPartTransactionType() { return partTransactionType; }
    /**
     * Type means the part-transaction type, not transactionType; the list adapter and the search
     * tests compare it to C and D.
     */
    public String getType() { return partTransactionType; }
    public String getTransactionId() { return transactionId; }
    public String getId() { return transactionId; }
    public String getParticulars() { return particulars; }
    /**
     * Description and particulars are the same field; list rows show it as the store name.
     */
    public String getDescription() { return particulars; }
    public String getTransactionDate() { return transactionDate; }
    public String getDate() { return transactionDate; }
}
