/*
 * Consent response pairing a status string with a list of schema errors and a loosely typed entity
 * object, each stored and returned as given.
 */
package com.valdenix.sdk.domain;

import com.evlaza.upiint.schema.Error;

import java.io.Serializable;
import java.util.List;

public class SetAadharConsentResponse implements Serializable{
	/**
	 * Typed as Object and public, so callers must know and cast the actual type themselves; a
	 * wrong cast fails only when the value is read.
	 */
	public Object entityInstance;
	/**
	 * The list is kept by reference, so changes made to it after setErrors are visible through
	 * getErrors.
	 */
	private List<Error> errors;
	private String status;
	
	
	public Object getEntityInstance() {
		return entityInstance;
	}
	public List<Error> getErrors() {
		return errors;
	}
	public String getStatus() {
		return status;
	}
	public void setEntityInstance(Object entityInstance) {
		this.entityInstance = entityInstance;
	}
	public void setErrors(List<Error> errors) {
		this.errors = errors;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	
}
