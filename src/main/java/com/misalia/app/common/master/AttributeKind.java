package com.misalia.app.common.master;

public enum AttributeKind {

	/**
	 * Parsed from XML by exact constant name through valueOf.
	 */
	LIST, MULTIL,

	/**
	 * Kinds that the server's master log gives its fields (text, label, key, secret, localized,
	 * binary and display-only values).
	 */
	TEXT, LABEL, KEY, SECRET, LOCALIZED, BINARY, DISPLAY;
}
