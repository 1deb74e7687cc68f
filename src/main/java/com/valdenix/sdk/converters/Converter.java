package com.valdenix.sdk.converters;

import com.valdenix.sdk.errors.ConversionException;

/**
 * <b>Description :</b>Interface the sepcifying the contract for converting a given I object into O object
 * @param <I> : Type of the object to be converted
 * @param <O> : Type to which the object needs to be converted
 */
public interface Converter<I, O> {
    /**
     * <b>Description :</b> Converts from a given I object into O object
     * @param i object to be converted
     * @return O : Type to which the object needs to be converted
     * @throws ConversionException
     */
    O convert(I i) throws ConversionException;
}
