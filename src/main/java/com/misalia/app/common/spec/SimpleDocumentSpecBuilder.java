package com.misalia.app.common.spec;

import com.misalia.app.common.document.SimpleDocumentSpec;
import com.misalia.basis.label.Label;
import com.misalia.basis.model.naming.NameKey;

/**
 * A form's simple document spec read back from its XML text (the simple-document-spec element),
 * which the form designer's XML editor hands on as the form's simple spec.
 */
public final class SimpleDocumentSpecBuilder {

	private final SimpleDocumentSpec spec;

	private SimpleDocumentSpecBuilder(SimpleDocumentSpec spec) {
		this.spec = spec;
	}

	public static SimpleDocumentSpecBuilder fromXml(String xml) {
		return new SimpleDocumentSpecBuilder(SimpleDocumentSpec.fromXml(xml));
	}

	/**
	 * The form's key, which the spec keeps as its label whatever the text said.
	 */
	public void setKey(NameKey key) {
		spec.setLabel(Label.of(key));
	}

	public SimpleDocumentSpec build() {
		return spec;
	}
}
