/*
 * Holds a section's index and root page together with a managed list of fiscal labels. The list is
 * created once in the constructor with a FiscalLabelFactory, so items the list creates start as
 * parentless, editable FiscalLabels. Callers see the list only as a ReadableList.
 */
package com.misalia.app.model;

import com.misalia.app.api.model.entity.DocumentPage;
import com.misalia.app.api.model.entity.FiscalLabelModel;
import com.misalia.app.api.model.entity.SectionModel;
import com.misalia.basis.util.collection.ManagedList;
import com.misalia.basis.util.collection.ReadableList;

import java.io.Serializable;

public final class Section implements SectionModel, Serializable {

	public Section() {
		this.sections = new ManagedList<FiscalLabelModel>(new FiscalLabelFactory());
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setRoot(final DocumentPage root) {
		this.root = root;
	}

	public DocumentPage getRoot() {
		return root;
	}

	public ReadableList<FiscalLabelModel> getSections() {
		return this.sections;
	}

	private DocumentPage root;
	private int index;
	private ManagedList<FiscalLabelModel> sections;
}
