/*
 * Plain serializable holder for a category's properties: its root page, a participant kind, a
 * numeric level, a label with its LabelValue, and a name and description. Every accessor reads or
 * writes its field directly with no checks, so nulls and any int level are accepted as given.
 */
package com.misalia.app.model;

import com.misalia.app.api.model.entity.CategoryModel;
import com.misalia.app.api.model.entity.DocumentPage;
import com.misalia.app.api.model.dto.ParticipantReference;
import com.misalia.basis.label.Label;
import com.misalia.basis.data.item.LabelValue;

import java.io.Serializable;

public final class Category implements CategoryModel, Serializable {
	public DocumentPage getRoot() {
		return root;
	}

	public void setRoot(DocumentPage root) {
		this.root = root;
	}

	public void setKind(ParticipantReference kind) {
		this.kind = kind;
	}

	public ParticipantReference getKind() {
		return kind;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	/**
	 * The label getter is named label() rather than getLabel(), unlike the other getters here.
	 */
	public Label label() {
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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	private DocumentPage root;
	private ParticipantReference kind;
	private int level;
	private Label label;
	private LabelValue value;
	private String name;
	private String description;
}
