package com.valdenix.sdk.converters;

import com.evlaza.upiint.schema.BalanceEnquiry;
import com.evlaza.upiint.schema.UserType;
import com.valdenix.sdk.core.UpiSDKContext;
import com.valdenix.sdk.domain.BalanceEnquiryRequest;
import com.valdenix.sdk.errors.ConversionException;
import com.valdenix.sdk.errors.SDKErrorCodes;

/**
 * <b>Description :</b>Converts from class {@link BalanceEnquiryRequest} to class {@link BalanceEnquiry}
 * which will be serialized version for transmitting over the internet
 */
public class BalanceEnquiryRequestConverter implements Converter<BalanceEnquiryRequest, BalanceEnquiry> {

    public BalanceEnquiryRequestConverter() {
    }

    /**
     * <b>Description : </b>Converts from class {@link BalanceEnquiryRequest} to class {@link BalanceEnquiry}.
     * The owner id and VPA are taken from {@link UpiSDKContext}.
     *
     * @param BalanceEnquiryRequest request to be converted
     * @return the {@link BalanceEnquiry}
     * @throws ConversionException if the request is null
     */
    @Override
    public BalanceEnquiry convert(BalanceEnquiryRequest BalanceEnquiryRequest) throws ConversionException {

        // A null request falls through to the else branch and fails with ERR00098.
        if(BalanceEnquiryRequest!=null) {

            BalanceEnquiry balanceEnquiry = new BalanceEnquiry();

            balanceEnquiry.setBank_name(BalanceEnquiryRequest.getBank_name());
            balanceEnquiry.setNickname(BalanceEnquiryRequest.getNickName());
            // The user type and notes are fixed for every balance enquiry, whatever the request
            // contains.
            balanceEnquiry.setUserType(UserType.PERSON);
            balanceEnquiry.setNotes("Balance Enquiry");
            balanceEnquiry.setMobileNumber(BalanceEnquiryRequest.getMobileNumber());
            balanceEnquiry.setBankAcNumber(BalanceEnquiryRequest.getBankAcNumber());
            balanceEnquiry.setAccType(BalanceEnquiryRequest.getAccType());

            // The owner id and VPA always come from the SDK context, never from the request. The
            // user id and default VPA must therefore be set there before conversion.
            balanceEnquiry.setOwnerId(UpiSDKContext.getInstance().getUserId());

            balanceEnquiry.setVpa(UpiSDKContext.getInstance().getUserDefaultVpa());

            // Credentials and the listener are copied only when non-null; otherwise the
            // BalanceEnquiry keeps its own default values.
            if(BalanceEnquiryRequest.getCredAllowed()!=null) {
                balanceEnquiry.setCredAllowed(BalanceEnquiryRequest.getCredAllowed());
            }

            if(BalanceEnquiryRequest.getiStateListener()!=null){
                balanceEnquiry.setiStateListener(BalanceEnquiryRequest.getiStateListener());
            }


            return balanceEnquiry;

        } else {

            throw new ConversionException(SDKErrorCodes.ERR00098);

        }

    }
}
