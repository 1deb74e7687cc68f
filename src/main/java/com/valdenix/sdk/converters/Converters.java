package com.valdenix.sdk.converters;

import com.evlaza.upiint.schema.AddUpdateUserLimit;
import com.evlaza.upiint.schema.BalanceEnquiry;
import com.evlaza.upiint.schema.BeneficiaryDetails;
import com.evlaza.upiint.schema.ConfigElement;
import com.evlaza.upiint.schema.LinkAccount;
import com.evlaza.upiint.schema.ListParm;
import com.evlaza.upiint.schema.PaymentAuthRequest;
import com.evlaza.upiint.schema.PaymentRequest;
import com.evlaza.upiint.schema.UPI20.ActivateInternationalEnquiry;
import com.evlaza.upiint.schema.UserValidation;
import com.evlaza.upiint.schema.Vpa;
import com.valdenix.sdk.domain.BalanceEnquiryRequest;
import com.valdenix.sdk.domain.InListAddedBeneficiaryQuery;
import com.valdenix.sdk.domain.InListLinkAccountQuery;
import com.valdenix.sdk.domain.InListLinkAccountQueryByMobile;
import com.valdenix.sdk.domain.InListVPAQuery;
import com.valdenix.sdk.domain.InPayRequest;
import com.valdenix.sdk.domain.InPaymentAuthorization;
import com.valdenix.sdk.domain.InputAddBankAccount;
import com.valdenix.sdk.domain.InputAddUpdateUserLimit;
import com.valdenix.sdk.domain.InputAddVPA;
import com.valdenix.sdk.domain.InputBeneficiary;
import com.valdenix.sdk.domain.InputConfigParam;
import com.valdenix.sdk.domain.InputDeleteBankAccount;
import com.valdenix.sdk.domain.InputDeleteBeneficiary;
import com.valdenix.sdk.domain.InputDeleteVPA;
import com.valdenix.sdk.domain.InputUpdateBeneficiary;
import com.valdenix.sdk.domain.InputUpdateVPA;
import com.valdenix.sdk.domain.InputcheckVPAAvailability;
import com.valdenix.sdk.domain.InternationalADRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * <b>Description : </b>Registry of <b>ALL</b> the supported conversions done by {@link Converter} objects<br><br>
 *  <b>Map<String, Converter> converterRegistry</b>  : Holds all the supported converter objects against the key getConverterKey(source class, destination class)<br><br>
 *  <b>getConverter(Class<I> type, Class<O> clazz)</b> : Returns a {@link Converter} object against the key getConverterKey(type, clazz) from {@link #converterRegistry}
 */
public class Converters {

    /**
     * <b>Description : </b>Holds all the supported converter objects against the key getConverterKey(source class, destination class)
     */
    public static Map<String, Converter> converterRegistry = new HashMap<>();

    static {

        // Each source and destination pair maps to one shared converter instance, reused by every
        // call, so a converter must keep no per-call state. Putting a second converter under the
        // same pair replaces the first.
        converterRegistry.put(getConverterKey(InPayRequest.class, PaymentRequest.class), new PayRequestConverter());
        converterRegistry.put(getConverterKey(InPaymentAuthorization.class, PaymentAuthRequest.class), new PayAuthRequestConverter());
        converterRegistry.put(getConverterKey(InputDeleteBankAccount.class, LinkAccount.class), new DeleteBankAccConverter());
        // Several source types share a destination: ListParm, LinkAccount, Vpa and
        // BeneficiaryDetails each appear more than once. Only the source class tells those entries
        // apart, so both classes must be given when looking one up.
        converterRegistry.put(getConverterKey(InListLinkAccountQuery.class, ListParm.class), new ListBankAccConverter());
        converterRegistry.put(getConverterKey(InputAddBankAccount.class, LinkAccount.class), new AddBankAccConverter());
        converterRegistry.put(getConverterKey(BalanceEnquiryRequest.class, BalanceEnquiry.class), new BalanceEnquiryRequestConverter());
        converterRegistry.put(getConverterKey(InListLinkAccountQueryByMobile.class, ListParm.class), new ListBankAccConverterByMobile());
        converterRegistry.put(getConverterKey(InputAddUpdateUserLimit.class, AddUpdateUserLimit.class), new AddUpdateUserLimitConverter());
        converterRegistry.put(getConverterKey(InternationalADRequest.class, ActivateInternationalEnquiry.class), new InternationalEnquiryRequestConverter());
        converterRegistry.put(getConverterKey(InListVPAQuery.class, ListParm.class), new VpaListQueryConverter());
        converterRegistry.put(getConverterKey(InputDeleteVPA.class, Vpa.class), new DeleteVpaConverter());
        converterRegistry.put(getConverterKey(InputUpdateVPA.class, Vpa.class), new UpdateVpaConverter());
        converterRegistry.put(getConverterKey(InputAddVPA.class, Vpa.class), new AddVpaConverter());
        converterRegistry.put(getConverterKey(InputcheckVPAAvailability.class, UserValidation.class), new UserValidationConverter());
        converterRegistry.put(getConverterKey(InputBeneficiary.class, BeneficiaryDetails.class), new AddBeneficiaryConverter());
        converterRegistry.put(getConverterKey(InputUpdateBeneficiary.class, BeneficiaryDetails.class), new UpdateBeneficiaryConverter());
        converterRegistry.put(getConverterKey(InputDeleteBeneficiary.class, BeneficiaryDetails.class), new DeleteBeneficiaryConverter());
        // The beneficiary list query also converts to BeneficiaryDetails, the same destination
        // used by add, update and delete.
        converterRegistry.put(getConverterKey(InListAddedBeneficiaryQuery.class, BeneficiaryDetails.class), new ListBeneficiaryConverter());
        converterRegistry.put(getConverterKey(InputConfigParam.class, ConfigElement.class), new ConfigParamConverter());

    }

    /**
     * <b>Description : </b> : Returns a {@link Converter} object against the key {@link #getConverterKey(Class, Class)} from {@link #converterRegistry}
     * @param sourceType : Key against which the converter object is identified. The key has the meaning that the purpose of the converter is to to enable conversion between above 2 classes
     * @param destinationType : Key against which the converter object is identified. The key has the meaning that the purpose of the converter is to to enable conversion between above 2 classes
     * @param <I> : Class from which the conversion has to be done : sourceType
     * @param <O> : Class to which the conversion has to be done : destinationType
     * @return {@link Converter} object, or null if none is registered
     */
    public static <I, O> Converter<I, O> getConverter(Class<I> sourceType, Class<O> destinationType) {

        // Lookup uses exact class names. A subclass of a registered source type gets no converter
        // unless it is registered under its own name.
        String key = getConverterKey(sourceType, destinationType);

        // An unknown pair returns null rather than throwing, so callers must check the result. The
        // registry holds raw converters, which makes the generic return an unchecked cast. A
        // converter registered under the wrong types therefore fails only later, with a
        // ClassCastException inside convert.
        Converter converter = converterRegistry != null && converterRegistry.containsKey(key) ? converterRegistry.get(key) : null;
        return converter;
    }

    /**
     * <b>Description : </b>Returns a String key against which the converter object is identified and stored in the {@link #converterRegistry} <br>
     * eg : getConverterKey(InPayRequest.class, PaymentRequest.class) returns "com.valdenix.sdk.domain.InPayRequest|com.evlaza.upiint.schema.PaymentRequest"
     * @param sourceType : Key against which the converter object is identified. The key has the meaning that the purpose of the converter is to to enable conversion between above 2 classes
     * @param destinationType : Key against which the converter object is identified. The key has the meaning that the purpose of the converter is to to enable conversion between above 2 classes
     * @return String key against which the converter object is identified and stored in the {@link #converterRegistry}
     */
    public static String getConverterKey(Class<?> sourceType, Class<?> destinationType) {

        // Fully qualified names keep classes with the same simple name in different packages
        // apart. The "|" separator cannot occur in a Java class name, so every key splits into
        // exactly one pair.
        return sourceType.getName() + "|" + destinationType.getName();

    }
}
