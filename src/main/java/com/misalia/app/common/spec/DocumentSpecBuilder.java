package com.misalia.app.common.spec;

import com.misalia.app.common.document.DocumentDefinition;
import com.misalia.app.common.document.DocumentSpec;
import com.misalia.app.common.document.DocumentSpecs;
import com.misalia.basis.label.Label;
import com.misalia.basis.model.naming.NameKey;

/**
 * A form's document spec read back from its XML text (the text that {@link DocumentSpec#toText()}
 * writes), which the form designer's XML editor hands on as the form's definition.
 */
public final class DocumentSpecBuilder {

	private final DocumentSpec spec;

	private DocumentSpecBuilder(DocumentSpec spec) {
		this.spec = spec;
	}

	/**
	 * Reads the document-spec element of the text.
	 */
	public static DocumentSpecBuilder fromXml(String xml) {
		return new DocumentSpecBuilder(DocumentSpecs.parse(xml));
	}

	/**
	 * The form's key, which the spec keeps as its label whatever the text said.
	 */
	public void setKey(NameKey key) {
		spec.setLabel(Label.of(key));
	}

	/**
	 * The form's label, which the spec keeps whatever the text said.
	 */
	public void attach(com.misalia.basis.model.item.ItemLabel label) {
		spec.setLabel(label == null ? null : label.label());
	}

	public DocumentDefinition build() {
		return spec.build();
	}
}
