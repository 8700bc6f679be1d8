/*
 * Serializable model of a form section: index, owning page, content type, label, style,
 * input/output references and a list of field labels. The label list is built with a LabelFactory
 * bound to this section, so each LabelEditor it creates keeps this section as its owner.
 */
package com.misalia.app.form.model;

import com.misalia.app.api.model.entity.DocumentPage;
import com.misalia.app.api.model.form.ContentItem;
import com.misalia.app.api.model.form.FieldLabel;
import com.misalia.app.api.model.form.SectionContract;
import com.misalia.basis.domain.value.LabelText;
import com.misalia.basis.domain.value.Ref;
import com.misalia.basis.entity.core.Style;
import com.misalia.basis.util.collection.FactoryItemList;
import com.misalia.basis.util.collection.ItemList;

import java.io.Serializable;
import java.util.List;

public final class Section implements SectionContract, Serializable {
	private int index;

	private DocumentPage participant;

	private ContentItem type;

	private LabelText label;

	private Style style;

	/**
	 * Passing this from a field initializer gives the factory the section before the constructor
	 * finishes; the factory only stores the reference.
	 */
	private FactoryItemList<FieldLabel> fieldList = new FactoryItemList<FieldLabel>(new LabelFactory(this));

	private List<Ref> inputs;

	private List<Ref> outputs;

	@Override
	public ContentItem getType() {
		return type;
	}

	public void setType(ContentItem type) {
		this.type = type;
	}

	@Override
	public int getIndex() {
		return index;
	}

	public void setIndex(int v) {
		index = v;
	}

	@Override
	public LabelText label() {
		return label;
	}

	public void setLabel(LabelText label) {
		this.label = label;
	}

	public Style getStyle() {
		return style;
	}

	public void setStyle(Style style) {
		this.style = style;
	}

	public void setParticipant(DocumentPage v) {
		this.participant = v;
	}

	@Override
	public DocumentPage getParticipant() {
		return participant;
	}

	@Override
	public ItemList<FieldLabel> getFieldList() {
		// Returns the section's own list, so changes made through it affect this section directly.
		return fieldList;
	}

	@Override
	public List<Ref> getInputs() {
		return inputs;
	}

	public void setInputs(List<Ref> v) {
		inputs = v;
	}

	public void setOutputs(List<Ref> v) {
		outputs = v;
	}

	@Override
	public List<Ref> getOutputs() {
		return outputs;
	}
}
