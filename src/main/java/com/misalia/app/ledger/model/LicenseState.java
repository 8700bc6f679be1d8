package com.misalia.app.ledger.model;

/**
 * Name, settings and status accessors together with a reset operation.
 */
public interface LicenseState {

	public String getName();

	public Identity getSettings();

	public Document getStatus();

	public void reset();
}
