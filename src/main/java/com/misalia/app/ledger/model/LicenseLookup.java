package com.misalia.app.ledger.model;

import com.misalia.basis.security.LicenseCode;

/**
 * Looks up the LicenseKey that matches a given license code.
 */
public interface LicenseLookup {

	public LicenseKey find(LicenseCode key);
}
