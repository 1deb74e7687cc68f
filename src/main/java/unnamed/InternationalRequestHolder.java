/*
 * Builds the shared request for activating international transactions from a
 * ManageInternationalTransactionReq, then sends it on the manage-international-transaction route.
 */
package unnamed;

import com.cysazo.upisdk.RequestModels.ManageInternationalTransactionReq;

/**
 * Sends the international-transaction activation, with the MPIN block when one was collected.
 */
public class InternationalRequestHolder extends AccountRequestHolder {

    public void manageInternationalTransaction(ManageInternationalTransactionReq internationalReq, String reqCode, ResultCallback callback) {
        request = UpiSdkConfig.buildRequest();
        request.setAccountProvider(internationalReq.getAccountProvider());
        request.setAccountNumber(internationalReq.getSelectedAccount().getAccRefNumber());
        request.setIfsc(internationalReq.getSelectedAccount().getIfsc());
        request.setVirtualAddress(internationalReq.getVirtualAddress());
        // Unlike the balance request, no account type or show-status is copied; the pre-approved
        // flag goes in instead.
        request.setPreApproved(internationalReq.getPreApproved());
        // The MPIN is set as given, which is null when none was collected.
        request.setMpin(internationalReq.getMpin());
        request.setProfileId(UpiSdkConfig.profileId);
        // Only a non-null sequence number replaces the one buildRequest set.
        if (internationalReq.getSeqNo() != null) {
            request.setSeqNo(internationalReq.getSeqNo());
        }
        send(reqCode, "manage-international-transaction", MandateApi::manageInternationalTransaction, callback);
    }
}
