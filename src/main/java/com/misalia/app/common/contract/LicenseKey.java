package com.misalia.app.common.contract;

import java.io.Serializable;

/**
 * A licence system written as its XML document, to be stored or sent.
 */
public final class LicenseKey implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String xml;

	public LicenseKey(String xml) {
		this.xml = xml;
	}

	public String getXml() {
		return xml;
	}

	@Override
	public String toString() {
		return xml;
	}
}
