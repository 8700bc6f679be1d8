package com.misalia.app.common.document;

/**
 * The kind of document that a report is generated as: a form's full document spec. Its id is the
 * spec's text (as a form stores it), so a type travels as its id and is rebuilt from it.
 */
public final class DocumentType {

	private final DocumentSpec spec;

	public DocumentType(final DocumentSpec spec) {
		this.spec = spec;
	}

	/**
	 * @throws IllegalArgumentException when the id is not a document spec's text
	 */
	public static DocumentType byId(final String id) {
		return new DocumentType(DocumentSpecs.parse(id));
	}

	public String id() {
		return spec.toText();
	}

	/**
	 * @return the layout of a document of this type
	 */
	public DocumentLayout layout() {
		return new DocumentLayout(spec.build());
	}
}
