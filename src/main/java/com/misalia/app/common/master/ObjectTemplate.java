package com.misalia.app.common.master;

import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.util.xml.XmlWriter;

import java.io.IOException;

/**
 * Shared object definition. An ObjectNode points to it by storing this id in its ref.
 */
public class ObjectTemplate {

	private final int id;
	private final String type;
	private final LocalizedString typeName;

	public ObjectTemplate(int id, String type, LocalizedString typeName) {
		this.id = id;
		this.type = type;
		this.typeName = typeName;
	}

	public int getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public LocalizedString getTypeName() {
		return typeName;
	}

	/**
	 * Writes the object-template element that TemplateXmlHandler reads back.
	 */
	void writeTo(Appendable a) {
		try {
			a.append("<");
			a.append("object-template");
			XmlWriter.writeAttribute(a, "id", id);
			XmlWriter.writeAttribute(a, "type", type);
			XmlWriter.writeAttribute(a, "type-name", typeName);
			a.append("/");
			a.append(">");
		} catch (IOException ex) {
			throw new RuntimeException(ex);
		}
	}
}
