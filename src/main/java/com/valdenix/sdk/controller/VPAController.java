package com.valdenix.sdk.controller;

import com.evlaza.upiint.schema.RequestValAddress;
import com.evlaza.upiint.schema.ResponseValAddress;
import com.evlaza.upiint.schema.VaeDetails;
import com.evlaza.upiint.schema.Vpa;
import com.valdenix.sdk.core.UpiSDKContext;
import com.valdenix.sdk.domain.APICallback;
import com.valdenix.sdk.domain.InListVPAQuery;
import com.valdenix.sdk.domain.InputActivateVPA;
import com.valdenix.sdk.domain.InputAddVPA;
import com.valdenix.sdk.domain.InputDeleteVPA;
import com.valdenix.sdk.domain.InputUpdateVPA;
import com.valdenix.sdk.domain.InputcheckVPAAvailability;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.errors.UPISDKException;
import com.valdenix.sdk.processflow.ProcessFlow;
import com.valdenix.sdk.processflow.initialization.ActivateVPASubflow;
import com.valdenix.sdk.processflow.initialization.DeActivateVPASubflow;
import com.valdenix.sdk.processflow.transaction.TransactionIdGeneratorSubflow;
import com.valdenix.sdk.processflow.transaction.VaeDetailsSubflow;
import com.valdenix.sdk.processflow.vpa.AddVpaConverterSubflow;
import com.valdenix.sdk.processflow.vpa.CheckVpaAvailabilityConverterSubflow;
import com.valdenix.sdk.processflow.vpa.CheckVpaAvailabilitySubflow;
import com.valdenix.sdk.processflow.vpa.DeleteVpaConverterSubflow;
import com.valdenix.sdk.processflow.vpa.ListVpaConverterSubflow;
import com.valdenix.sdk.processflow.vpa.UpdateVpaConverterSubflow;
import com.valdenix.sdk.processflow.vpa.ValidateVpaSubflow;
import com.valdenix.sdk.processflow.vpa.ValidateVpaSubflowFinal;
import com.valdenix.sdk.processflow.vpa.VpaAdditionSubflow;
import com.valdenix.sdk.processflow.vpa.VpaDeletionSubflow;
import com.valdenix.sdk.processflow.vpa.VpaPopulatorSubflow;
import com.valdenix.sdk.processflow.vpa.VpaUpdationSubflow;

/**
 * <b>Description : </b>Controller class to handle all the VPA related operations
 * such as {@link #addVpa(InputAddVPA, APICallback) add VPA},
 * {@link #updateVpa(InputUpdateVPA, APICallback) update VPA} and
 * {@link #deleteVpa(InputDeleteVPA, APICallback) delete VPA}
 */
public class VPAController {

    /**
     * All operations are static, and an instance holds no state.
     */
    public VPAController() {
    }

    /**
     * <b>Description : </b> This method is used to ativate a newly added VPA which is in INACTIVE state
     *
     * @param activateVPA input details required for activate VPA
     * @param callback callback to update UI.
     * @see {@link APICallback}
     */
    public static void activateVpa(InputActivateVPA activateVPA, final APICallback<String> callback) {


        // Activation has no converter step, so the input object reaches the subflow exactly as
        // supplied.
        ProcessFlow
                .create(activateVPA, callback)
                .addSubflow(new ActivateVPASubflow())
                .execute();
    }

    /**
     * <b>Description : </b> This method is used to add a new VPA against a user id
     *
     * @param newVpa input details required for adding new VPA
     * @param callback callback to update UI.
     * @see {@link APICallback}
     */
    public static void addVpa(InputAddVPA newVpa, APICallback<String> callback) {

        // The converter is placed ahead of the addition subflow, so a missing VPA, a missing max
        // limit or missing selective payees is caught during conversion.
        ProcessFlow.create(newVpa, callback)
                .addSubflow(new AddVpaConverterSubflow())
                .addSubflow(new VpaAdditionSubflow())
                .execute();
    }

    /**
     * <b>Description :</b> This method is used to check if payment address VPA is already registered
     *
     * @param checkVPA input required to check for address VPA
     * @param callback callback to update UI.
     * @see {@link APICallback}
     */

    public static void checkVpaAvailability(InputcheckVPAAvailability checkVPA, APICallback<Boolean> callback) {

        // The converter is placed ahead of the availability check, following the same pattern as
        // add, update, delete and list.
        ProcessFlow.create(checkVPA, callback)
                .addSubflow(new CheckVpaAvailabilityConverterSubflow())
                .addSubflow(new CheckVpaAvailabilitySubflow())
                .execute();
    }

    /**
     * <b>Description : </b> This method is used to dectivate VPA which is already in Active state.
     *
     * @param deactivateVPA input details required for deactivating the Active VPA
     * @param callback callback to update UI.
     * @see {@link APICallback}
     *
     */
    public static void deactivateVpa(InputActivateVPA deactivateVPA, APICallback<String> callback) {

        ProcessFlow.create(deactivateVPA, callback)
                .addSubflow(new DeActivateVPASubflow())
                .execute();
    }

    /**
     * <b>Description : </b> This method is used to delete a VPA which belongs to a user
     *
     * @param deleteVPA input details required for deleting a VPA
     * @param callback callback to update UI.
     * @see {@link APICallback}
     *
     */
    public static void deleteVpa(InputDeleteVPA deleteVPA, APICallback<String> callback) {

        ProcessFlow.create(deleteVPA, callback)
                .addSubflow(new DeleteVpaConverterSubflow())
                .addSubflow(new VpaDeletionSubflow())
                .execute();
    }

    /**
     * <b>Description : </b> This method is used to list out all the VPAs which belong to a user based on the provided filters
     *
     * @param listVPA input details required for querying a list of VPAs
     * @param callback callback to update UI.
     * @see {@link APICallback}
     *
     */
    public static void listVpas(InListVPAQuery listVPA, APICallback<Vpa[]> callback) {

        ProcessFlow.create(listVPA, callback)
                .addSubflow(new ListVpaConverterSubflow())
                .addSubflow(new VpaPopulatorSubflow())
                .execute();
    }

    /**
     * <b>Description : </b> This method is used to update a VPA which belongs belong to a user
     *
     * @param updateVPA input details required for updating a VPA
     * @param callback callback to update UI.
     * @see {@link APICallback}
     *
     */
    public static void updateVpa(InputUpdateVPA updateVPA, APICallback<String> callback) {

        ProcessFlow.create(updateVPA, callback)
                .addSubflow(new UpdateVpaConverterSubflow())
                .addSubflow(new VpaUpdationSubflow())
                .execute();
    }

    /**
     * <b>Description : </b> This method is used to validate an address VPA based on the address and payer data provided
     *
     * @param valAddress input details required for vallidating an address VPA
     * @param callback callback to update UI.
     * @see {@link APICallback}
     *
     */
    public static void validateVpaAddress(RequestValAddress valAddress, APICallback<ResponseValAddress> callback) {

        // The owner id always comes from the SDK context and overwrites any value the caller set
        // on the request.
        valAddress.setOwnerId(UpiSDKContext.getInstance().getUserId());

        // Transaction id generation is placed first, ahead of both validation subflows.
        ProcessFlow.create(valAddress, callback)
                .addSubflow(new TransactionIdGeneratorSubflow())
                .addSubflow(new ValidateVpaSubflow())
                .addSubflow(new ValidateVpaSubflowFinal())
                .execute();

    }

    /** Method to support VAE get details
     *
     * @param vaeAddress
     * @param callback
     * @throws UPISDKException if the address is null or empty
     */
    public static void getVaeDetails(String vaeAddress, APICallback<VaeDetails> callback) throws UPISDKException{

        // A null or empty address is rejected synchronously with an exception. The callback is
        // never invoked in that case, unlike getUserLimit, which reports through onFailure.
        if(vaeAddress!=null&&vaeAddress.length()>0){

            // Only the address is set; every other VaeDetails field keeps its default value.
            VaeDetails vaeDetails = new VaeDetails();
            vaeDetails.setVaeAddr(vaeAddress);

            ProcessFlow.create(vaeDetails, callback)
                    .addSubflow(new VaeDetailsSubflow())
                    .execute();

        }else{

            throw new UPISDKException(SDKErrorCodes.ERR00098);

        }
    }
}
