package com.misalia.app.common.document;

/**
 * The kinds of a form's page, as an application definition tells them apart.
 */
public final class DocumentKinds {

	/** A form specified by a full document spec. */
	public static final PageKind STANDARD = PageKind.FULL;

	/** A form specified by a simple document spec. */
	public static final PageKind SIMPLE = PageKind.SIMPLE;

	private DocumentKinds() {
	}
}
