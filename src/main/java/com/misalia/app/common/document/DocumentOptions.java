package com.misalia.app.common.document;

import java.io.Serializable;

/**
 * The options that a client chooses for the documents of a package as it asks for them to be
 * built or checked.
 */
public class DocumentOptions implements Serializable {

	private static final long serialVersionUID = 1L;
}
