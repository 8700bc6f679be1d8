package com.misalia.app.common.document;

import com.misalia.basis.label.Label;

import java.io.Serializable;

/**
 * A document of an application by the label of the form that it is built on.
 */
public final class DocumentRef implements Serializable {

	private static final long serialVersionUID = 1L;

	private final Label label;

	public DocumentRef(final Label label) {
		this.label = label;
	}

	public Label getLabel() {
		return label;
	}

	@Override
	public boolean equals(final Object obj) {
		return obj instanceof DocumentRef && label.equals(((DocumentRef) obj).label);
	}

	@Override
	public int hashCode() {
		return label.hashCode();
	}

	@Override
	public String toString() {
		return String.valueOf(label);
	}
}
