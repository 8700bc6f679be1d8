/*
 * Serializable model of one form field: its role, position, owning page, label, style, value,
 * required/read-only/visible flags and lists of input, output and extra references. Apart from the
 * item list, each member is a plain get/set pair that stores whatever the caller passes, so lists
 * and sets are kept by reference and not copied. The item list is the only state the field builds
 * itself, and it creates FieldItem instances on demand.
 */
package com.misalia.app.form.model;

import com.misalia.app.api.model.entity.DocumentPage;
import com.misalia.app.api.model.form.ChangeRecord;
import com.misalia.app.api.model.form.ContentItem;
import com.misalia.app.api.model.form.FieldContract;
import com.misalia.app.api.model.form.FieldItemBase;
import com.misalia.app.api.model.form.Role;
import com.misalia.basis.domain.value.LabelText;
import com.misalia.basis.domain.value.Ref;
import com.misalia.basis.entity.core.Style;
import com.misalia.basis.util.collection.FactoryItemList;
import com.misalia.basis.util.collection.ItemList;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

public final class FormField implements FieldContract, Serializable {
	private Role type;

	private int position;

	private DocumentPage participant;

	private LabelText label;

	private Style style;

	private Ref value;

	private boolean required;

	private boolean readOnly;

	private boolean visible;

	/**
	 * Final and created once per field. Its factory makes every new element a FieldItem, so
	 * callers grow the list through getItems instead of replacing it.
	 */
	private final FactoryItemList<FieldItemBase> items = new FactoryItemList<FieldItemBase>(new FieldItemFactory());

	private List<Ref> inputs;

	private List<Ref<ContentItem>> outputs;

	private List<Ref<ChangeRecord>> extras;

	private Set<LabelText> labels;

	@Override
	public Role getType() {
		return type;
	}

	public void setType(Role t) {
		type = t;
	}

	@Override
	public int getPosition() {
		return position;
	}

	public void setPosition(int v) {
		position = v;
	}

	@Override
	public DocumentPage getParticipant() {
		return participant;
	}

	public void setParticipant(DocumentPage v) {
		participant = v;
	}

	@Override
	public LabelText label() {
		return label;
	}

	public void setLabel(LabelText v) {
		label = v;
	}

	@Override
	public Style getStyle() {
		return style;
	}

	public void setStyle(Style v) {
		style = v;
	}

	/**
	 * The value is an untyped Ref, so what it points to is decided by the caller, not checked
	 * here.
	 */
	@Override
	public Ref getValue() {
		return value;
	}

	public void setValue(Ref v) {
		value = v;
	}

	@Override
	public boolean isRequired() {
		return required;
	}

	public void setRequired(boolean v) {
		required = v;
	}

	@Override
	public boolean isReadOnly() {
		return readOnly;
	}

	public void setReadOnly(boolean v) {
		readOnly = v;
	}

	@Override
	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean v) {
		visible = v;
	}

	@Override
	public ItemList<FieldItemBase> getItems() {
		return items;
	}

	@Override
	public List<Ref> getInputs() {
		return inputs;
	}

	public void setInputs(List<Ref> v) {
		inputs = v;
	}

	@Override
	public List<Ref<ContentItem>> getOutputs() {
		return outputs;
	}

	public void setOutputs(List<Ref<ContentItem>> v) {
		outputs = v;
	}

	@Override
	public List<Ref<ChangeRecord>> getExtras() {
		return extras;
	}

	public void setExtras(List<Ref<ChangeRecord>> list) {
		extras = list;
	}

	public void setLabels(Set<LabelText> labels) {
		this.labels = labels;
	}

	public Set<LabelText> getLabels() {
		return labels;
	}
}
