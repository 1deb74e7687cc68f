/*
 * Checks that an InputAddUpdateUserLimit carries a handler and all six daily, weekly and monthly
 * volume and limit values, then copies them into the AddUpdateUserLimit request together with the
 * user id from UpiSDKContext. Every failed check throws ConversionException with the same code,
 * ERR00098, so the code alone does not tell a caller which field was missing.
 */
package com.valdenix.sdk.converters;

import com.evlaza.upiint.schema.AddUpdateUserLimit;
import com.valdenix.sdk.core.UpiSDKContext;
import com.valdenix.sdk.domain.InputAddUpdateUserLimit;
import com.valdenix.sdk.errors.ConversionException;
import com.valdenix.sdk.errors.SDKErrorCodes;

public class AddUpdateUserLimitConverter implements Converter<InputAddUpdateUserLimit, AddUpdateUserLimit> {
    @Override
    public AddUpdateUserLimit convert(InputAddUpdateUserLimit addUpdateUserLimitInput) throws ConversionException {
        if(addUpdateUserLimitInput==null){

            throw new ConversionException(SDKErrorCodes.ERR00098);
        }

        // Checks run in this order and stop at the first null; type is the only copied value that
        // is not checked.
        if(addUpdateUserLimitInput.getHandler()==null){
            throw new ConversionException(SDKErrorCodes.ERR00098);
        }
        if(addUpdateUserLimitInput.getDailyVol()==null){
            throw new ConversionException(SDKErrorCodes.ERR00098);
        }
        if(addUpdateUserLimitInput.getDailyLimit()==null){
            throw new ConversionException(SDKErrorCodes.ERR00098);
        }
        if(addUpdateUserLimitInput.getWeeklyVol()==null){
            throw new ConversionException(SDKErrorCodes.ERR00098);
        }
        if(addUpdateUserLimitInput.getWeeklyLimit()==null){
            throw new ConversionException(SDKErrorCodes.ERR00098);
        }
        if(addUpdateUserLimitInput.getMonthlyVol()==null){
            throw new ConversionException(SDKErrorCodes.ERR00098);
        }
        if(addUpdateUserLimitInput.getMonthlyLimit()==null){
            throw new ConversionException(SDKErrorCodes.ERR00098);
        }



        // The local variable has the same name as its type; in the calls below the name resolves
        // to the variable, so the setters act on this instance.
        AddUpdateUserLimit AddUpdateUserLimit=new AddUpdateUserLimit();

        // Only the user id comes from the context; every other value is taken from the input.
        AddUpdateUserLimit.setUserId(UpiSDKContext.getInstance().getUserId());
        AddUpdateUserLimit.setHandler(addUpdateUserLimitInput.getHandler());
        AddUpdateUserLimit.setDailyLimit(addUpdateUserLimitInput.getDailyLimit());
        AddUpdateUserLimit.setDailyVol(addUpdateUserLimitInput.getDailyVol());
        AddUpdateUserLimit.setMonthlyLimit(addUpdateUserLimitInput.getMonthlyLimit());
        AddUpdateUserLimit.setMonthlyVol(addUpdateUserLimitInput.getMonthlyVol());
        AddUpdateUserLimit.setWeeklyLimit(addUpdateUserLimitInput.getWeeklyLimit());
        AddUpdateUserLimit.setWeeklyVol(addUpdateUserLimitInput.getWeeklyVol());
        AddUpdateUserLimit.setType(addUpdateUserLimitInput.getType());

        return AddUpdateUserLimit;
    }
}
