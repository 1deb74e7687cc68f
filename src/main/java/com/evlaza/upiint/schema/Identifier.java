/*
 * Plain holder for merchant identification values, each a public String that starts null. The
 * accessors only read or write their own field, so direct field access is equivalent, and nothing
 * is trimmed, validated or copied.
 */
package com.evlaza.upiint.schema;

/**
 * Merchant identification details.
 */
public class Identifier 
{
    public String brandName;
    
    public String merchantGenre;
    
    public String merchantInstCode;
    
    public String merchantLoc;
    
    public String merchantType;
    
    public String mid;
    
    public String onBoardingType;
    
    /**
     * Only stored here; nothing in this class links it to any other transaction id.
     */
    public String orgTxnId;
    
    public String tid;

    /**
     * Getters return the stored reference as is, including null for any field never set.
     */
    public String getBrandName() 
    {
        return brandName;
    }
	
    public String getMerchantGenre() 
    {
        return merchantGenre;
    }
	
    public String getMerchantInstCode() 
    {
        return merchantInstCode;
    }
	
    public String getMerchantLoc() 
    {
        return merchantLoc;
    }
	
    public String getMerchantType() 
    {
        return merchantType;
    }
	
    public String getMid() 
    {
        return mid;
    }
	
    public String getOnBoardingType() 
    {
        return onBoardingType;
    }
	
    public String getOrgTxnId() 
    {
        return orgTxnId;
    }
	
    public String getTid() 
    {
        return tid;
    }
	
    /**
     * Setters accept null and overwrite any earlier value; no setter touches another field, so
     * values can be set in any order.
     */
    public void setBrandName(String brandName) 
    {
        this.brandName = brandName;
    }
	
    public void setMerchantGenre(String merchantGenre) 
    {
        this.merchantGenre = merchantGenre;
    }
	
    public void setMerchantInstCode(String merchantInstCode) 
    {
        this.merchantInstCode = merchantInstCode;
    }
	
    public void setMerchantLoc(String merchantLoc) 
    {
        this.merchantLoc = merchantLoc;
    }
	
    public void setMerchantType(String merchantType) 
    {
        this.merchantType = merchantType;
    }
	
    public void setMid(String mid) 
    {
        this.mid = mid;
    }
	
    public void setOnBoardingType(String onBoardingType) 
    {
        this.onBoardingType = onBoardingType;
    }
	
    public void setOrgTxnId(String orgTxnId) 
    {
        this.orgTxnId = orgTxnId;
    }
	
    public void setTid(String tid) 
    {
        this.tid = tid;
    }

}
