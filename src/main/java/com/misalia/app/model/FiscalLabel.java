/*
 * A label entry that may belong to a FiscalYear parent; entries with no parent are roots. Only
 * roots accept a new label. The value, which starts at LabelValue.DEFAULT, and the parent can be
 * changed at any time.
 */
package com.misalia.app.model;

import com.misalia.app.api.model.entity.FiscalLabelModel;
import com.misalia.app.api.model.entity.FiscalYear;
import com.misalia.basis.label.Label;
import com.misalia.basis.data.item.LabelValue;

import java.io.Serializable;

public final class FiscalLabel implements FiscalLabelModel, Serializable {

	FiscalLabel() {
		this.value = LabelValue.DEFAULT;
	}

	public boolean isRoot() {
		return this.parent == null;
	}

	public FiscalYear getParent() {
		return this.parent;
	}

	/**
	 * Setting a parent makes the label read-only from then on; setting the parent back to null
	 * makes it editable again.
	 */
	public void setParent(final FiscalYear parent) {
		this.parent = parent;
	}

	public void setLabel(final Label label) {
		if (!isEditable())
			throw new IllegalStateException(
					"Label is not editable for this fiscal year!!");

		this.label = label;
	}

	public Label label() {
		return this.label;
	}

	public boolean isEditable() {
		return isRoot();
	}

	public void setValue(final LabelValue value) {
		this.value = value;
	}

	public LabelValue getValue() {
		return this.value;
	}

	private FiscalYear parent;
	private Label label;
	private LabelValue value;
}
