package com.evlaza.upiint.schema;

/**
 * SecurityQuestionResponse as the SDK and its callers use it.
 */
public class SecurityQuestionResponse {
}
