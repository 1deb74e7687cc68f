/*
 * Fills the shared AccountRequestHolder request field from a CheckBalanceReq, copying account,
 * IFSC, account type, address, MPIN block and profile id, then lets send post it on the
 * balance-enquiry route.
 */
package unnamed;

import com.cysazo.upisdk.RequestModels.CheckBalanceReq;

/**
 * Sends the balance enquiry once the common library has returned the MPIN block.
 */
public class BalanceRequestHolder extends AccountRequestHolder {

    public void checkBalance(CheckBalanceReq balanceReq, String reqCode, ResultCallback callback) {
        request = UpiSdkConfig.buildRequest();
        request.setAccountProvider(balanceReq.getAccountProvider());
        request.setAccountNumber(balanceReq.getSelectedAccount().getAccRefNumber());
        request.setIfsc(balanceReq.getSelectedAccount().getIfsc());
        request.setAccountType(balanceReq.getAccountType());
        request.setVirtualAddress(balanceReq.getVirtualAddress());
        request.setShowStatus(balanceReq.getShowStatus());
        request.setMpin(balanceReq.getmPin());
        request.setProfileId(UpiSdkConfig.profileId);
        // A null sequence number is skipped, so the request keeps whatever buildRequest put there.
        if (balanceReq.getSeqNo() != null) {
            request.setSeqNo(balanceReq.getSeqNo());
        }
        // The route name matches the path of MandateApi.checkBalance, the method reference passed
        // with it.
        send(reqCode, "balance-enquiry", MandateApi::checkBalance, callback);
    }
}
