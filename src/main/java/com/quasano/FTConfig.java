package com.quasano;

/**
 * Settings of the network layer.
 */
public class FTConfig {

	/**
	 * The value sent as the request signature. It is read from the Java system property
	 * "tia.api.key" (empty when unset), so no key is kept in the code.
	 */
	public static String getApiSecurityKey() {
		return System.getProperty("tia.api.key", "");
	}
}
