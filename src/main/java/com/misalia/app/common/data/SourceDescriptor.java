package com.misalia.app.common.data;

/**
 * What names the source of a document page, under which its column widths are remembered: its
 * text is the form's label and the document's.
 */
public final class SourceDescriptor implements com.misalia.app.common.document.DocumentDescriptor {

	private final String text;

	public SourceDescriptor(final Object form, final Object document) {
		this.text = form + "/" + document;
	}

	@Override
	public String toString() {
		return text;
	}
}
