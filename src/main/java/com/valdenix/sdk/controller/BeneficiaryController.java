/*
 * Adds, deletes, lists and updates beneficiaries by starting a ProcessFlow for each operation.
 * Each flow has a converter subflow and a request subflow and reports through the caller's
 * APICallback. Only addBeneficiary changes its input first: it folds an Aadhaar number, or an
 * account number with IFSC, into a payment address. It then clears the beneficiary type before the
 * flow starts.
 */
package com.valdenix.sdk.controller;

import com.evlaza.upiint.schema.BeneficiaryDetails;
import com.valdenix.sdk.domain.APICallback;
import com.valdenix.sdk.domain.BeneficiaryType;
import com.valdenix.sdk.domain.InListAddedBeneficiaryQuery;
import com.valdenix.sdk.domain.InputBeneficiary;
import com.valdenix.sdk.domain.InputDeleteBeneficiary;
import com.valdenix.sdk.domain.InputUpdateBeneficiary;
import com.valdenix.sdk.processflow.ProcessFlow;
import com.valdenix.sdk.processflow.beneficiary.AddBeneficiaryConverterSubflow;
import com.valdenix.sdk.processflow.beneficiary.AddBeneficiarySubflow;
import com.valdenix.sdk.processflow.beneficiary.BeneficiaryDeleteSubflow;
import com.valdenix.sdk.processflow.beneficiary.BeneficiaryListingSubflow;
import com.valdenix.sdk.processflow.beneficiary.BeneficiaryUpdationSubflow;
import com.valdenix.sdk.processflow.beneficiary.DeleteBeneficiaryConverterSubflow;
import com.valdenix.sdk.processflow.beneficiary.ListBeneficiaryConverterSubflow;
import com.valdenix.sdk.processflow.beneficiary.UpdateBeneficiaryConverterSubflow;

/**
 * This class Contains methods which deals with creation and addition of beneficiary to the beneficiary list
 * This class supports addition of Virtual Address, Aadhaar number, Account number with IFSC Code
 */
public class BeneficiaryController {

    public static void addBeneficiary (InputBeneficiary input, APICallback<String> applicationCallBack) {
            if(input.getBeneficiaryType()!=null && input.getBeneficiaryType().equals(BeneficiaryType.AADHAR))
            {
                if (input.getAadhar_num() != null && input.getAadhar_num().length()>0) {
                    input.setPaymentAddress(input.getAadhar_num() + "@aadhaar.npci");
                    input.setAadhar_num(null);
                }
            } else if(input.getBeneficiaryType()!=null && input.getBeneficiaryType().equals(BeneficiaryType.ACCOUNT_IFSC))
            {
                if (input.getAccount_no() != null && input.getAccount_no().length()>0 && input.getIfsc() != null && input.getIfsc().length()>0) {
                    input.setPaymentAddress(input.getAccount_no() + "@" + input.getIfsc() + ".ifsc.npci");
                    input.setAccount_no(null);
                    input.setIfsc(null);
                }
            }
            // Runs for every beneficiary type, including none, so the flow never receives a type,
            // even when no address could be built.
            input.setBeneficiaryType(null);
        ProcessFlow.withApiCallback(input, applicationCallBack)
                .addSubflow(new AddBeneficiaryConverterSubflow())
                .addSubflow(new AddBeneficiarySubflow())
                .start();
    }

    /**
     * Delete, list and update each pair their own converter with the matching request subflow and
     * change nothing in the input beforehand.
     */
    public static void deleteBeneficiary (InputDeleteBeneficiary input, APICallback<String> applicationCallBack) {
        ProcessFlow.withApiCallback(input, applicationCallBack)
                .addSubflow(new DeleteBeneficiaryConverterSubflow())
                .addSubflow(new BeneficiaryDeleteSubflow())
                .start();
    }

    public static void listBeneficiaries (InListAddedBeneficiaryQuery input, APICallback<BeneficiaryDetails[]> applicationCallBack) {
        ProcessFlow.withApiCallback(input, applicationCallBack)
                .addSubflow(new ListBeneficiaryConverterSubflow())
                .addSubflow(new BeneficiaryListingSubflow())
                .start();
    }

    public static void updateBeneficiary(InputUpdateBeneficiary input, APICallback<String> applicationCallBack) {
        ProcessFlow.withApiCallback(input, applicationCallBack)
                .addSubflow(new UpdateBeneficiaryConverterSubflow())
                .addSubflow(new BeneficiaryUpdationSubflow())
                .start();
    }


}
