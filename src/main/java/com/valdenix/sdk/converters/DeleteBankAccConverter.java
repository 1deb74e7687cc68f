package com.valdenix.sdk.converters;

import com.evlaza.upiint.schema.LinkAccount;
import com.valdenix.sdk.core.UpiSDKContext;
import com.valdenix.sdk.domain.InputDeleteBankAccount;
import com.valdenix.sdk.errors.ConversionException;
import com.valdenix.sdk.errors.SDKErrorCodes;

public class DeleteBankAccConverter implements Converter<InputDeleteBankAccount, LinkAccount> {

    @Override
    public LinkAccount convert(InputDeleteBankAccount input) throws ConversionException {
        if (input == null || input.getLinkAccId() == null) {
            throw new ConversionException(SDKErrorCodes.ERR00098);
        }
        LinkAccount linkAccount = new LinkAccount();
        linkAccount.setUserId(UpiSDKContext.getInstance().getUserId());
        linkAccount.setLinkAccId(input.getLinkAccId());
        linkAccount.setNickName(input.getNickName());
        return linkAccount;
    }
}
