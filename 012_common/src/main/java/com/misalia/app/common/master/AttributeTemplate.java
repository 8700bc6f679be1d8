package com.misalia.app.common.master;

import com.misalia.basis.data.label.EntryDocument;
import com.misalia.basis.data.label.Label;
import com.misalia.basis.util.xml.XmlWriter;

import java.io.IOException;

/**
 * Shared field definition. An Attribute points to it by storing this id in its ref.
 */
public class AttributeTemplate {

	private final int id;
	private Label label;
	private EntryDocument name;
	private AttributeKind type;

	public AttributeTemplate(int id, String rawLabel, EntryDocument name, AttributeKind type) {
		this(id, Label.of(rawLabel), name, type);
	}

	public AttributeTemplate(int id, Label label, EntryDocument name, AttributeKind type) {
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

	public EntryDocument getName() {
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
			a.append("/");
			a.append(">");
		} catch (IOException ex) {
			throw new RuntimeException(ex);
		}
	}
}
