/*
 * Exposes bank-account operations as static entry points, each starting a ProcessFlow built from
 * the caller's input and APICallback. Most methods add a converter subflow ahead of the subflow
 * that performs the operation. Every method returns void, so the result or failure reaches the
 * application only through the callback. The mobile-number variants differ from their plain
 * counterparts only in the subflows they add.
 */
package com.valdenix.sdk.controller;

import com.evlaza.upiint.schema.LinkAccountDetails;
import com.evlaza.upiint.schema.PspBankList;
import com.evlaza.upiint.schema.UPI20.FetchPspKeyRequest;
import com.evlaza.upiint.schema.UPI20.PspKeyModel;
import com.evlaza.upiint.schema.UPI20.UpiIdExistModel;
import com.evlaza.upiint.schema.UPI20.UpiIdExistsRequest;
import com.valdenix.sdk.domain.APICallback;
import com.valdenix.sdk.domain.InListLinkAccountQuery;
import com.valdenix.sdk.domain.InListLinkAccountQueryByMobile;
import com.valdenix.sdk.domain.InputAddBankAccount;
import com.valdenix.sdk.domain.InputDeleteBankAccount;
import com.valdenix.sdk.processflow.ProcessFlow;
import com.valdenix.sdk.processflow.bankAccount.AddBankAccConverterSubflow;
import com.valdenix.sdk.processflow.bankAccount.BankAccAdditionSubflow;
import com.valdenix.sdk.processflow.bankAccount.BankAccAdditionSubflowbyMobile;
import com.valdenix.sdk.processflow.bankAccount.BankAccDeletionSubflow;
import com.valdenix.sdk.processflow.bankAccount.BankAccListingSubflow;
import com.valdenix.sdk.processflow.bankAccount.BankAccListingSubflowByMobile;
import com.valdenix.sdk.processflow.bankAccount.BankAccListingSubflowByMobileFinal;
import com.valdenix.sdk.processflow.bankAccount.DeleteBankAccConverterSubflow;
import com.valdenix.sdk.processflow.bankAccount.FetchBankPspSubflow;
import com.valdenix.sdk.processflow.bankAccount.FetchPspKeySubflow;
import com.valdenix.sdk.processflow.bankAccount.IsUpiIdExistSubflow;
import com.valdenix.sdk.processflow.bankAccount.ListBankAccConverterSubflow;
import com.valdenix.sdk.processflow.bankAccount.ListBankAccConverterSubflowByMobile;

/**
 * This class contains methods which manipulate users bank accounts
 */
public class BankAccountController {

    public static void addBankAccount (InputAddBankAccount input, APICallback<String> applicationCallBack) {
        ProcessFlow.withApiCallback(input, applicationCallBack)
                .addSubflow(new AddBankAccConverterSubflow())
                .addSubflow(new BankAccAdditionSubflow())
                .start();
    }

    /**
     * Uses the same converter as addBankAccount; only the second subflow differs.
     */
    public static void addBankAccountByMobile (InputAddBankAccount input, APICallback<String> applicationCallBack) {
        ProcessFlow.withApiCallback(input, applicationCallBack)
                .addSubflow(new AddBankAccConverterSubflow())
                .addSubflow(new BankAccAdditionSubflowbyMobile())
                .start();
    }

    public static void deleteBankAccount (InputDeleteBankAccount input, APICallback<String> applicationCallBack) {
        ProcessFlow.withApiCallback(input, applicationCallBack)
                .addSubflow(new DeleteBankAccConverterSubflow())
                .addSubflow(new BankAccDeletionSubflow())
                .start();
    }

    /**
     * Takes no input, so the flow is started with null and only FetchBankPspSubflow is added. The
     * list arrives on the callback as a PspBankList array.
     */
    public static void fetchBankPspList(APICallback<PspBankList[]> callback) {
        ProcessFlow.withApiCallback(null, callback)
                .addSubflow(new FetchBankPspSubflow())
                .start();
    }

    /**
     * No converter step: the request object goes straight to FetchPspKeySubflow, as it does for
     * isUpiIdExist below.
     */
    public static void fetchPspKey(FetchPspKeyRequest input, APICallback<PspKeyModel> callback) {
        ProcessFlow.withApiCallback(input, callback).addSubflow(new FetchPspKeySubflow()).start();
    }

    public static void isUpiIdExist(UpiIdExistsRequest input, APICallback<UpiIdExistModel> callback) {
        ProcessFlow.withApiCallback(input, callback).addSubflow(new IsUpiIdExistSubflow()).start();
    }

    public static void listBankAccounts(InListLinkAccountQuery input, APICallback<LinkAccountDetails[]> applicationCallBack) {
        ProcessFlow.withApiCallback(input, applicationCallBack)
                .addSubflow(new ListBankAccConverterSubflow())
                .addSubflow(new BankAccListingSubflow())
                .start();
    }

    /**
     * mIsEnabledAEBA is passed only to the converter subflow; the two listing subflows added after
     * it receive no flag. BankAccListingSubflowByMobileFinal is added last.
     */
    public static void listBankAccountsByMobile(InListLinkAccountQueryByMobile input, boolean mIsEnabledAEBA, APICallback<LinkAccountDetails[]> applicationCallBack) {
        ProcessFlow.withApiCallback(input, applicationCallBack)
                .addSubflow(new ListBankAccConverterSubflowByMobile(mIsEnabledAEBA))
                .addSubflow(new BankAccListingSubflowByMobile())
                .addSubflow(new BankAccListingSubflowByMobileFinal())
                .start();

    }

}
