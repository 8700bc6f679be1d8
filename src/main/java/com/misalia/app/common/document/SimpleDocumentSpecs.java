package com.misalia.app.common.document;

/**
 * Reads a simple document spec from its text, the simple-document-spec XML that
 * {@link SimpleDocumentSpec#toText} writes.
 */
public final class SimpleDocumentSpecs {

	private SimpleDocumentSpecs() {
	}

	/**
	 * @throws IllegalArgumentException when the text is not a simple-document-spec element
	 */
	public static SimpleDocumentSpec parse(String text) {
		return SimpleDocumentSpec.fromXml(text);
	}
}
