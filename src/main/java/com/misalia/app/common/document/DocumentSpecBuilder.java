package com.misalia.app.common.document;

import com.misalia.basis.label.Label;

/**
 * Reads a document spec back from the XML text that its editor shows ({@link DocumentSpecs}), for
 * the form that owns it in the form list (as {@code spec.DocumentSpecBuilder} does for the form designer).
 */
public final class DocumentSpecBuilder {

	private final DocumentSpec spec;

	private DocumentSpecBuilder(DocumentSpec spec) {
		this.spec = spec;
	}

	/**
	 * @throws IllegalArgumentException when the text is not a document-spec element
	 */
	public static DocumentSpecBuilder fromXml(String xml) {
		return new DocumentSpecBuilder(DocumentSpecs.parse(xml));
	}

	/** The spec's label becomes the owner's key, whatever the XML text held. */
	public void setOwnerKey(Object ownerKey) {
		spec.setLabel(Label.of(ownerKey));
	}

	public DocumentSpec toDocumentSpec() {
		return spec;
	}
}
