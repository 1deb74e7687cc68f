/*
 * Pairs one configuration value string with the ConfigParmType that names its setting. The value
 * is not checked against that type.
 */
package com.evlaza.upiint.schema;

/**
 * <p>
 * Java class for config parameter.
 * 
 */

public class ConfigParm {


	public String			configVal;

	public ConfigParmType	parmType;

	
	public String getConfigVal() {
		return configVal;
	}

	
	public ConfigParmType getParmType() {
		return parmType;
	}

	
	public void setConfigVal(String configVal) {
		this.configVal = configVal;
	}


	public void setParmType(ConfigParmType parmType) {
		this.parmType = parmType;
	}
}
