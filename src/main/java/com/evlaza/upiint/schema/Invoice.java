/*
 * Holds an invoice's date, name and number as public Strings with plain accessors; all three start
 * null and none is validated.
 */
package com.evlaza.upiint.schema;

/**
 * Details relating to invoice.
 */
public class Invoice 
{
    /**
     * Kept as text, so no date format or range is checked here.
     */
    public String invoiceDate;
    
    public String invoiceName;
    
    public String invoiceNo;
    
    public String getInvoiceDate() 
    {
        return invoiceDate;
    }
	
    public String getInvoiceName() 
    {
        return invoiceName;
    }
	
    public String getInvoiceNo() 
    {
        return invoiceNo;
    }
	
    public void setInvoiceDate(String invoiceDate) 
    {
        this.invoiceDate = invoiceDate;
    }
	
    public void setInvoiceName(String invoiceName) 
    {
        this.invoiceName = invoiceName;
    }
	
    public void setInvoiceNo(String invoiceNo) 
    {
        this.invoiceNo = invoiceNo;
    }
}
