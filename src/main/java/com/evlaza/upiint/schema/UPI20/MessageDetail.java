/*
 * Two-string holder of messageBody and messageSub text, nested in ManageVaeResponseModel; both
 * start null and are stored as given.
 */
package com.evlaza.upiint.schema.UPI20;

public class MessageDetail {

	private String messageBody;
	private String messageSub;
	public String getMessageBody() {
		return messageBody;
	}
	public String getMessageSub() {
		return messageSub;
	}
	public void setMessageBody(String messageBody) {
		this.messageBody = messageBody;
	}
	public void setMessageSub(String messageSub) {
		this.messageSub = messageSub;
	}
	
	
}
