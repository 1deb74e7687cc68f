/*
 * Exposes static entry points for UPI PIN change, PIN reset and mobile registration, each building
 * a ProcessFlow of subflows over a request object. Account numbers arrive masked and are swapped
 * for the full number by scanning SDKUtils.bankAccountList. That list must therefore be filled
 * before these calls for the swap to happen. changeMpin and forgetMpin copy fields into new
 * request objects, while registerMobile modifies the caller's request in place. The static
 * aadhaarEnabled flag is state shared across calls and is set by registerMobile.
 */
package com.valdenix.sdk.controller;

import com.evlaza.upiint.schema.Cred;
import com.evlaza.upiint.schema.ForgetMpin;
import com.evlaza.upiint.schema.InputChangeMPIN;
import com.evlaza.upiint.schema.Payer;
import com.evlaza.upiint.schema.ReqRegMobile;
import com.evlaza.upiint.schema.RespRegMobile;
import com.evlaza.upiint.schema.ResponseSetCre;
import com.evlaza.upiint.schema.SetCredential;
import com.evlaza.upiint.schema.State;
import com.valdenix.sdk.core.UpiSDKContext;
import com.valdenix.sdk.domain.APICallback;
import com.valdenix.sdk.processflow.ProcessFlow;
import com.valdenix.sdk.processflow.bankAccount.ChangeMpinCredentialCaptureAuthSubflow;
import com.valdenix.sdk.processflow.bankAccount.ChangeMpinSubflow;
import com.valdenix.sdk.processflow.bankAccount.ForgetMpinSubflow;
import com.valdenix.sdk.processflow.bankAccount.RegMobCredentialCaptureAuthSubflow;
import com.valdenix.sdk.processflow.bankAccount.RegMobSubflow;
import com.valdenix.sdk.processflow.bankAccount.RegMobSubflowFinal;
import com.valdenix.sdk.processflow.initialization.RequestOtpSubflow;
import com.valdenix.sdk.processflow.transaction.TransactionIdGeneratorSubflow;
import com.valdenix.sdk.utils.SDKUtils;

public class MobileBankingController {

    /**
     * Assigned only in registerMobile, and only ever to true there; this code never resets it to
     * false.
     */
    public static boolean aadhaarEnabled;

    public static void changeMpin(InputChangeMPIN changeMPIN, APICallback<ResponseSetCre> callback) {
        SetCredential setCredential = new SetCredential();
        setCredential.setBank_name(changeMPIN.getBank_name());
        Payer payer = new Payer();
        payer.setIfsc(changeMPIN.getIfsc());
        // The payer id comes from the SDK context, not from the input, so the context must hold a
        // user id before this call.
        payer.setPayerUserId(UpiSDKContext.getInstance().getUserId());

        if(changeMPIN.getCredAllowed()!=null) {
            setCredential.setCredAllowed(changeMPIN.getCredAllowed());
        }

        if (changeMPIN.getiStateListener() != null) {
            setCredential.setiStateListener(changeMPIN.getiStateListener());
            setCredential.getiStateListener().getState(State.ACTIVE);
        }
        // replace the masked account number with the full one from the cached accounts
        if (changeMPIN.getAccNo() != null && changeMPIN.getAccNo().length() > 0) {
            if (SDKUtils.bankAccountList != null && SDKUtils.bankAccountList.size() > 0) {

                for (int i = 0; i < SDKUtils.bankAccountList.size(); i++) {
                    if (changeMPIN.getAccNo().equalsIgnoreCase(SDKUtils.bankAccountList.get(i).getMaskedbankAcnumber())) {
                        payer.setBankAcNumber(SDKUtils.bankAccountList.get(i).getBankAcnumber());
                    }

                }
            }

        }
        payer.setBankAcType(changeMPIN.getAccType());
        setCredential.setPayer(payer);
        if(changeMPIN.getCredAllowed()!=null)
        {
            setCredential.setCredAllowed(changeMPIN.getCredAllowed());
        }


        ProcessFlow.create(setCredential, callback)
                .add(new TransactionIdGeneratorSubflow())
                .add(new ChangeMpinCredentialCaptureAuthSubflow())
                .add(new ChangeMpinSubflow())
                .add(new ChangeMpinSubflow()).execute();
    }

    /**
     * Builds a fresh ReqRegMobile carrying only bank name, IFSC and listener. It then runs id
     * generation, OTP request and credential capture before the reset subflow.
     */
    public static void forgetMpin(ForgetMpin forgetMpin, APICallback<ResponseSetCre> callback) {
        ReqRegMobile forgetMpin1 = new ReqRegMobile();
        forgetMpin1.setBank_name(forgetMpin.getBank_name());

        forgetMpin1.setIfsc(forgetMpin.getIfsc());
        if (forgetMpin.getiStateListener() != null) {
            forgetMpin1.setiStateListener(forgetMpin.getiStateListener());
            forgetMpin1.getiStateListener().getState(State.ACTIVE);
        }


        ProcessFlow.create(forgetMpin1, callback)
                .add(new TransactionIdGeneratorSubflow())
                .add(new RequestOtpSubflow())
                .add(new RegMobCredentialCaptureAuthSubflow())
                .add(new ForgetMpinSubflow())
                .add(new ForgetMpinSubflow()).execute();


    }

    public static void registerMobile(ReqRegMobile regMobInput, boolean isAadharOtpReq, APICallback<RespRegMobile> callback) {

        if (regMobInput.getiStateListener() != null) {
            regMobInput.getiStateListener().getState(State.ACTIVE);
        }

        // Only a true argument touches the shared flag; false leaves any earlier value in place.
        if (isAadharOtpReq) {

        	aadhaarEnabled = isAadharOtpReq;
        	Cred cred = new Cred();
            cred.setType("AADHAAR");
            cred.setSubtype("OTP");
        } 
        // replace the masked account number with the full one from the cached accounts
        if (regMobInput.getAccNo() != null && regMobInput.getAccNo().length() > 0) {
            if (SDKUtils.bankAccountList != null && SDKUtils.bankAccountList.size() > 0) {
                for (int i = 0; i < SDKUtils.bankAccountList.size(); i++) {
                    if (regMobInput.getAccNo().equalsIgnoreCase(SDKUtils.bankAccountList.get(i).getMaskedbankAcnumber())) {
                        regMobInput.setAccNo(SDKUtils.bankAccountList.get(i).getBankAcnumber());
                    }
                }

            }

        }


        // Registration takes two server steps, RegMobSubflow and then RegMobSubflowFinal, after
        // the OTP and credential steps.
        ProcessFlow.create(regMobInput, callback)
                .add(new TransactionIdGeneratorSubflow())
                .add(new RequestOtpSubflow())
                .add(new RegMobCredentialCaptureAuthSubflow())
                .add(new RegMobSubflow())
                .add(new RegMobSubflowFinal())
                .execute();


    }

}
