/*
 * Repeats a transaction history query after TransactionHistoryCallback posts this runnable with a
 * delay. It reuses that callback's plugin and request JSON, so the same transaction is queried
 * again.
 */
package com.veldetra.plugin.UPIPlugin;

class RetryRunnable implements Runnable {

    private final TransactionHistoryCallback callback;

    RetryRunnable(TransactionHistoryCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            callback.plugin.getTransactionHistory(callback.request);
        } catch (Exception e) {
            e.toString();
        }
    }
}
