/*
 * Groups five nested detail objects, Fx, Identifier, Institution, Invoice and Qr, into one holder.
 * None is created by default, so each getter returns null until its setter runs, and callers must
 * check for null before reading inside a nested object.
 */
package com.evlaza.upiint.schema;

public class International 
{
    public Fx fx;
    
    public Identifier identifier;
    
    public Institution institution;
    
    public Invoice invoice;
    
    public Qr qr;
	
    public Fx getFx() 
    {
        return fx;
    }
	
    public Identifier getIdentifier() 
    {
        return identifier;
    }
	
    public Institution getInstitution() 
    {
        return institution;
    }
	
    public Invoice getInvoice() 
    {
        return invoice;
    }
	
    public Qr getQr() 
    {
        return qr;
    }
	
    public void setFx(Fx fx) 
    {
        this.fx = fx;
    }
	
    public void setIdentifier(Identifier identifier) 
    {
        this.identifier = identifier;
    }
	
    public void setInstitution(Institution institution) 
    {
        this.institution = institution;
    }
	
    public void setInvoice(Invoice invoice) 
    {
        this.invoice = invoice;
    }
	
    public void setQr(Qr qr) 
    {
        this.qr = qr;
    }
}
