package com.example.mideaoem.api.security;

/**
 * The security settings handed to XPGApplianceApi; one shared instance.
 */
public class SecurityBuilder {

	private static SecurityBuilder instance;

	private SecurityBuilder() {
	}

	public static synchronized SecurityBuilder getInstance() {
		if (instance == null) {
			instance = new SecurityBuilder();
		}
		return instance;
	}
}
