package com.evlaza.upiint.schema;

/**
 * SecurityQuestionsResponse as the SDK and its callers use it.
 */
public class SecurityQuestionsResponse {
}
