/*
 * Holds a dimension's name, label and value together with its route node, order, root page, config
 * and options, and runs one edit session at a time over them. beginEdit creates an
 * EditableDimension from the current name and config, and getEditor exposes it. applyEdit copies
 * the editor's label, value and name back and ends the session. Calls must go beginEdit, then
 * getEditor as often as needed, then applyEdit; any other order throws IllegalStateException.
 */
package com.misalia.app.model;

import com.misalia.app.api.model.entity.DimensionEditorModel;
import com.misalia.app.api.model.entity.DocumentPage;
import com.misalia.app.api.model.entity.RouteNode;
import com.misalia.app.common.dimension.DimensionConfig;
import com.misalia.app.common.dimension.EditableDimension;
import com.misalia.app.common.dimension.EditableDimensions;
import com.misalia.basis.label.Label;
import com.misalia.basis.data.item.LabelValue;
import com.misalia.basis.data.item.LabeledItem;

import java.io.Serializable;

public final class DimensionEditor implements DimensionEditorModel, Serializable {
	public RouteNode getDimension() {
		return dimension;
	}

	public void setDimension(RouteNode dimension) {
		this.dimension = dimension;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public void setRoot(DocumentPage root) {
		this.root = root;
	}

	public DocumentPage getRoot() {
		return root;
	}

	public void beginEdit() {
		// A second beginEdit before applyEdit fails, so an open session cannot be silently
		// replaced.
		if (this.editor != null)
			throw new IllegalStateException("Can not begin edit!!");

		this.editor = EditableDimensions.create(this.name, this.config, true);
	}

	public EditableDimension getEditor() {
		if (this.editor == null)
			throw new IllegalStateException("Begin edit before editing!!");

		return this.editor;
	}

	public void applyEdit() {
		if (this.editor == null)
			throw new IllegalStateException("Can not apply edit!!");

		this.label = this.editor.label();
		this.value = this.editor.getValue();
		this.name = this.editor.getName();

		// Clearing the editor ends the session so beginEdit can be called again. No method
		// discards an edit without applying it.
		this.editor = null;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Label getLabel() {
		return label;
	}

	public void setLabel(Label label) {
		this.label = label;
	}

	public LabelValue getValue() {
		return value;
	}

	public void setValue(LabelValue value) {
		this.value = value;
	}

	public void setConfig(DimensionConfig config) {
		this.config = config;
	}

	public LabeledItem<RouteNode> getOptions() {
		return options;
	}

	public void setOptions(LabeledItem<RouteNode> options) {
		this.options = options;
	}

	private int order;
	private DocumentPage root;
	private RouteNode dimension;

	private String name;
	private Label label;
	private LabelValue value;

	private DimensionConfig config;
	private LabeledItem<RouteNode> options;

	/**
	 * Transient, so an open edit session is not serialized. After deserialization editor is null,
	 * and a new session must be started before getEditor or applyEdit.
	 */
	private transient EditableDimension editor;
}
