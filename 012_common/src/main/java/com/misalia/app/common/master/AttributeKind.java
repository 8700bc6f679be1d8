package com.misalia.app.common.master;

public enum AttributeKind {

	/**
	 * Parsed from XML by exact constant name through valueOf.
	 */
	LIST, MULTIL;
}
