/*
 * Pairs a message body with a subject and prints both in toString.
 */
package com.evlaza.upiint.schema;

public class MessageDetail 
{
	public String messageBody;
	public String messageSub;
	
	
	public String getMessageBody() 
	{
		return messageBody;
	}
	
	
	public String getMessageSub() 
	{
		return messageSub;
	}
	
	
	public void setMessageBody(String messageBody) 
	{
		this.messageBody = messageBody;
	}
	
	
	public void setMessageSub(String messageSub) 
	{
		this.messageSub = messageSub;
	}
	
	
	public String toString() 
	{
		return "MessageDetail [messageBody = " +messageBody+ ", messageSub = " +messageSub+ "]";
	}
}
