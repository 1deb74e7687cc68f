package com.valdenix.sdk.converters;

import com.evlaza.upiint.schema.ConfigElement;
import com.valdenix.sdk.domain.InputConfigParam;
import com.valdenix.sdk.errors.ConversionException;

/**
 * <b>Description : </b> Converts from class {@link InputConfigParam} to class {@link ConfigElement}
 */
public class ConfigParamConverter implements Converter<InputConfigParam, ConfigElement>{

    /**
     * <b>Description : </b> Returns a new empty {@link ConfigElement}; the input is not used.
     */
    @Override
    public ConfigElement convert(InputConfigParam input) throws ConversionException {

        // Even a null input yields a new element without throwing, unlike the other converters,
        // which reject null with ERR00098.
        ConfigElement configElement = new ConfigElement();

        return configElement;
    }


}
