/*
 * Maps each initiation mode to a two-digit string code built from the number given to its
 * constructor.
 */
package com.evlaza.upiint.schema;

public enum InitiationMode 
{
	/**
	 * Leading zeros make 00 to 07 octal literals, equal to their decimal values only because each
	 * is below 8, and 08 would not compile. Default and DEFAULT_MANDATE_INIT_MODE both yield "00",
	 * so the code alone cannot tell them apart.
	 */
	Default(00)
	,QR_Code (01)
	,Secure_QR_Code(02)
	,Bharat_QR_Code(03)
	,Intent(04)
	,Secure_Intent(05)
	,NFC(06)
	,BLE(07)
	,UHF(8)
	,Aadhaar(9)
	,SDK(10)
	,UPI_Mandate(11)
	,FIR(12)
	,QR_Mandate(13)
	,BBPS(14)
	,SEBI(15)
	,DEFAULT_MANDATE_INIT_MODE(00)
	,Dynamic_Secure_QR_Code(16)
	,Dynamic_Secure_QR_Mandate_Offline(17)
	,ATMQR(18)
	,Online_STATIC_QR_Code(19)
	,Online_STATIC_Secure_QR(20)
	,Online_Static_QR_Mandate  (21)    
	,Online_Dynamic_QR_Code    (22)
	,Online_Dynamic__Secure_QR_Code(23)
    ,Online_Dynamic_Secure_QR_Code_Mandate (24);	
	
	
	// Mode as a two-digit, zero-padded string
	public String code;
	InitiationMode()
	{
		this(0);
	}
	
	InitiationMode(int initMode)
	{
		// Pads to two digits: 7 becomes "07" and 24 stays "24".
		code = String.format("%02d", initMode); 
	}

	public String getValue() 
	{
		return code;
	};
}
