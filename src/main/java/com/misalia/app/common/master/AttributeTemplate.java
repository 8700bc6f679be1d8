/*
 * Holds one shared field definition (id, label, name and kind) and writes it as a self-closing
 * attribute-template XML element. The class sets these fields only in its constructors and
 * afterwards just reads them.
 */
package com.misalia.app.common.master;

import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.xml.XmlWriter;

import java.io.IOException;

/**
 * Shared field definition. An Attribute points to it by storing this id in its ref.
 */
public class AttributeTemplate {

	private final int id;
	private Label label;
	private LocalizedString name;
	private AttributeKind type;

	public AttributeTemplate(int id, String rawLabel, LocalizedString name, AttributeKind type) {
		// The raw label text goes through Label.of before the call is handed to the main
		// constructor.
		this(id, Label.of(rawLabel), name, type);
	}

	public AttributeTemplate(int id, Label label, LocalizedString name, AttributeKind type) {
		super();
		this.id = id;
		this.label = label;
		this.name = name;
		this.type = type;
	}

	public int getId() {
		return id;
	}

	public Label getLabel() {
		return label;
	}

	public LocalizedString getName() {
		return name;
	}

	public AttributeKind getType() {
		return type;
	}

	/**
	 * Unlike Attribute.writeXml, id is always written, including negative values.
	 */
	void writeXml(Appendable a) {
		try {
			a.append("<");
			a.append("attribute-template");
			XmlWriter.writeAttribute(a, "id", id);
			XmlWriter.writeAttribute(a, "label", label);
			XmlWriter.writeAttribute(a, "name", name);
			XmlWriter.writeAttribute(a, "type", type);
			// Appending "/" and then ">" closes the tag with no child content.
			a.append("/");
			a.append(">");
		} catch (IOException ex) {
			// IOException from the Appendable is rethrown unchecked, so writeXml declares no
			// checked exception. Anything appended before the failure is not removed.
			throw new RuntimeException(ex);
		}
	}
}
