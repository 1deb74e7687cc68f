/*
 * Wraps a list of payment requests that is created empty on first access, so getPaymentRequest
 * never returns null.
 */
package com.evlaza.upiint.schema;

import java.util.ArrayList;
import java.util.List;

public class PaymentRequestList
{
	public List<PaymentRequest> paymentRequest;

	public List<PaymentRequest> getPaymentRequest()
	{
		if (paymentRequest == null)
		{
			paymentRequest = new ArrayList<PaymentRequest>();
		}
		return this.paymentRequest;
	}
}
