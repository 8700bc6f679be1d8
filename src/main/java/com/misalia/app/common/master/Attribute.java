/*
 * Models one attribute of an ObjectNode: its label, localized name, kind, optional template
 * reference, and its value before and after a change. The static obtain methods first look the
 * attribute up in a pool, by label or by template id, and add a new entry only when none matches,
 * so repeated calls return the same instance. The owner's operation gates the two value setters: a
 * created node keeps no pre-value and a deleted node keeps no value. writeXml serializes all
 * fields as one self-closing attribute element.
 */
package com.misalia.app.common.master;

import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.util.collection.Pool;
import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.basis.util.lang.Charsets;
import com.misalia.basis.util.xml.XmlWriter;

import java.io.IOException;
import java.util.List;

public class Attribute implements Labeled {

	/**
	 * Shared instances, declared non-final, that store a raw object value through setPreValue and
	 * setValue, so the owner's operation checks still apply.
	 */
	public static AttributeSetter PRE_VALUE_SETTER = new PreValueSetter();

	public static AttributeSetter VALUE_SETTER = new ValueSetter();

	public static Attribute obtainByLabel(Pool<Attribute> pool, String label, LocalizedString name) {
		return obtain(pool, Label.of(label), name);
	}

	public static Attribute obtain(Pool<Attribute> pool, Label label, LocalizedString name) {
		Attribute result;
		result = Label.find(pool, label);
		if (result != null)
			return result;
		result = pool.addNew();
		result.setLabel(label);
		result.setName(name);
		return result;
	}

	public static Attribute obtainByTemplate(Pool<Attribute> pool, AttributeTemplate template) {
		Attribute result;
		result = findByRef(pool, template.getId());
		if (result != null)
			return result;
		result = pool.addNew();
		result.setRef(template.getId());
		return result;
	}

	/**
	 * Linear scan that returns the first attribute whose ref equals the given id, or null;
	 * attributes never linked to a template keep ref -1 and match only a negative id.
	 */
	private static Attribute findByRef(List<Attribute> attributes, int ref) {
		for (Attribute target : attributes) {
			if (ArrayUtil.isEqual(Integer.valueOf(target.ref), Integer.valueOf(ref))) {
				return target;
			}
		}
		return null;
	}

	private final ObjectNode owner;

	public AttributeTemplate getTemplate() {
		if (ref < 0)
			return null;
		return owner.items.findById(ref);
	}

	private Label label;
	private LocalizedString name;
	private AttributeKind type;
	/**
	 * -1 marks no template: getTemplate then returns null and writeXml leaves out the ref
	 * attribute.
	 */
	private int ref = -1;
	private String value;
	private String preValue;

	Attribute(ObjectNode owner) {
		this.owner = owner;
	}

	@Override
	public Label label() {
		return label;
	}

	public void setLabel(Label label) {
		this.label = label;
	}

	public void setLabel(String rawLabel) {
		this.label = Label.of(rawLabel);
	}

	public LocalizedString getName() {
		return name;
	}

	public void setName(LocalizedString name) {
		this.name = name;
	}

	public AttributeKind getType() {
		return type;
	}

	public void setType(AttributeKind type) {
		this.type = type;
	}

	public int getRef() {
		return ref;
	}

	public void setRef(int ref) {
		this.ref = ref;
	}

	public String getPreValue() {
		return preValue;
	}

	public void setPreValue(String preValue) {
		if (owner.getActionType() == Operation.CREATE)
			return;
		this.preValue = preValue;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		if (owner.getActionType() == Operation.DELETE)
			return;
		this.value = value;
	}

	void writeXml(Appendable a) {
		try {
			a.append("<");
			a.append("attribute");
			XmlWriter.writeAttribute(a, "label", label);
			XmlWriter.writeAttribute(a, "name", name);
			XmlWriter.writeAttribute(a, "type", type);
			if (ref >= 0) {
				XmlWriter.writeAttribute(a, "ref", ref);
			}
			XmlWriter.writeAttribute(a, "value", Charsets.forXml(value));
			XmlWriter.writeAttribute(a, "pre-value", Charsets.forXml(preValue));
			a.append("/");
			a.append(">");
		} catch (IOException ex) {
			throw new RuntimeException(ex);
		}
	}

	/**
	 * Compares the values after Charsets.normalize, so differences that normalization removes do
	 * not count as a change.
	 */
	public boolean isUnchanged() {
		return Charsets.normalize(value).equals(Charsets.normalize(preValue));
	}
}
