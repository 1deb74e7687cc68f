/*
 * Describes one payee of a transaction: addressing data (name, VPA, account number and type, IFSC,
 * MMID, mobile, Aadhaar), the amount and currency, approval numbers, status and error code, and
 * reversal details. Every field is public and starts null. The accessors add no checks, conversion
 * or defaults, so callers must handle null for any field that was never set.
 */
package com.evlaza.upiint.schema;

import java.math.BigDecimal;
import java.math.BigInteger;

public class Payee 
{
	public String custRef;
	public String name;
	public String ifsc;
	public String mmid;
	/**
	 * Mobile, account number and similar identifiers are strings, so leading zeros are kept
	 * exactly as given, which a numeric type would drop.
	 */
	public String mobile;
	public String aadhaar;
	public String payeeAcNickName;
	public String bankAcNumber;
	public String txnPayeeID;
	public String bankAcType;
	/**
	 * The reversal reference, reversal amount and reversal approval number are set independently,
	 * and nothing here keeps them consistent with each other or with the original payment fields.
	 */
	public String reversalTxnRef;
	/**
	 * BigDecimal keeps the exact decimal value. Compare amounts with compareTo rather than equals,
	 * because equals also compares scale: 10.0 and 10.00 are not equal under equals, though
	 * compareTo returns 0.
	 */
	public BigDecimal reversalTxnAmt;
	public String cbsReversalApprovalNum;
	public String cbsApprovalNum;
	/**
	 * The error code and status are free strings with no fixed set of values here, so any text,
	 * including null, can be stored.
	 */
	public String payeeErrorCode;
	public String payeeStatus;
	public String payeeAmtCurrency;
	/**
	 * The amount and its currency code live in separate fields, and nothing here ties one to the
	 * other or requires both to be set.
	 */
	public BigDecimal payeeAmt;
	public String mcc; 
	public String payeeUserId;
	public String payeeAcVpa;
	/**
	 * Stored as BigInteger, so no int range applies. It is null until set, and no uniqueness or
	 * ordering is checked.
	 */
	public BigInteger index;
	public String aadhaarIin;
	
	
	public String getAadhaar() 
	{
		return aadhaar;
	}
	
	
	public String getAadhaarIin() 
	{
		return aadhaarIin;
	}
	
	
	public String getBankAcNumber() 
	{
		return bankAcNumber;
	}
	
	
	public String getBankAcType() 
	{
		return bankAcType;
	}
	
	
	public String getCbsApprovalNum() 
	{
		return cbsApprovalNum;
	}
	
	
	public String getCbsReversalApprovalNum() 
	{
		return cbsReversalApprovalNum;
	}
	
	
	public String getCustRef() 
	{
		return custRef;
	}
	
	
	public String getIfsc() 
	{
		return ifsc;
	}
	
	
	public BigInteger getIndex() 
	{
		return index;
	}
	
	
	public String getMcc() 
	{
		return mcc;
	}
	
	
	public String getMmid() 
	{
		return mmid;
	}
	
	
	public String getMobile() 
	{
		return mobile;
	}
	
	
	public String getName() 
	{
		return name;
	}
	
	
	public String getPayeeAcNickName() 
	{
		return payeeAcNickName;
	}
	
	
	public String getPayeeAcVpa() 
	{
		return payeeAcVpa;
	}
	
	
	public BigDecimal getPayeeAmt() 
	{
		return payeeAmt;
	}
	
	
	public String getPayeeAmtCurrency() 
	{
		return payeeAmtCurrency;
	}
	
	
	public String getPayeeErrorCode() 
	{
		return payeeErrorCode;
	}
	
	
	public String getPayeeStatus() 
	{
		return payeeStatus;
	}
	
	
	public String getPayeeUserId() 
	{
		return payeeUserId;
	}
	
	
	public BigDecimal getReversalTxnAmt() 
	{
		return reversalTxnAmt;
	}
	
	
	public String getReversalTxnRef() 
	{
		return reversalTxnRef;
	}
	
	
	public String getTxnPayeeID() 
	{
		return txnPayeeID;
	}
	
	
	public void setAadhaar(String aadhaar) 
	{
		this.aadhaar = aadhaar;
	}
	
	
	public void setAadhaarIin(String aadhaarIin) 
	{
		this.aadhaarIin = aadhaarIin;
	}
	
	
	public void setBankAcNumber(String bankAcNumber) 
	{
		this.bankAcNumber = bankAcNumber;
	}
	
	
	public void setBankAcType(String bankAcType) 
	{
		this.bankAcType = bankAcType;
	}
	
	
	public void setCbsApprovalNum(String cbsApprovalNum) 
	{
		this.cbsApprovalNum = cbsApprovalNum;
	}
	
	
	public void setCbsReversalApprovalNum(String cbsReversalApprovalNum) 
	{
		this.cbsReversalApprovalNum = cbsReversalApprovalNum;
	}
	
	
	public void setCustRef(String custRef) 
	{
		this.custRef = custRef;
	}
	
	
	public void setIfsc(String ifsc) 
	{
		this.ifsc = ifsc;
	}
	
	
	public void setIndex(BigInteger index) 
	{
		this.index = index;
	}
	
	
	public void setMcc(String mcc) 
	{
		this.mcc = mcc;
	}
	
	
	public void setMmid(String mmid) 
	{
		this.mmid = mmid;
	}
	
	
	public void setMobile(String mobile) 
	{
		this.mobile = mobile;
	}
	
	
	public void setName(String name) 
	{
		this.name = name;
	}
	
	
	public void setPayeeAcNickName(String payeeAcNickName) 
	{
		this.payeeAcNickName = payeeAcNickName;
	}
	
	
	public void setPayeeAcVpa(String payeeAcVpa) 
	{
		this.payeeAcVpa = payeeAcVpa;
	}
	
	
	public void setPayeeAmt(BigDecimal payeeAmt) 
	{
		this.payeeAmt = payeeAmt;
	}
	
	
	public void setPayeeAmtCurrency(String payeeAmtCurrency) 
	{
		this.payeeAmtCurrency = payeeAmtCurrency;
	}
	
	
	public void setPayeeErrorCode(String payeeErrorCode) 
	{
		this.payeeErrorCode = payeeErrorCode;
	}
	
	
	public void setPayeeStatus(String payeeStatus) 
	{
		this.payeeStatus = payeeStatus;
	}
	
	
	public void setPayeeUserId(String payeeUserId) 
	{
		this.payeeUserId = payeeUserId;
	}
	
	
	public void setReversalTxnAmt(BigDecimal reversalTxnAmt) 
	{
		this.reversalTxnAmt = reversalTxnAmt;
	}
	
	
	public void setReversalTxnRef(String reversalTxnRef) 
	{
		this.reversalTxnRef = reversalTxnRef;
	}
	
	
	public void setTxnPayeeID(String txnPayeeID) 
	{
		this.txnPayeeID = txnPayeeID;
	}
	
}
