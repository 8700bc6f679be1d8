/*
 * List model source keyed by the selected section. It offers all of model.dimensions as unit
 * choices, preselects the entry that matches the section's unit key, and wraps the list in a
 * DelegatingListModel.
 */
package com.misalia.app.uimodel.documentform;

import javax.swing.ListModel;

import com.misalia.app.common.document.Section;
import com.misalia.app.common.model.DelegatingListModel;
import com.misalia.app.common.model.ListModelSource;
import com.misalia.app.common.model.SelectableListModel;
import com.misalia.app.common.model.SelectionListModel;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;

class UnitListSource2 implements ListModelSource {

	final DimensionFormModel model;

	UnitListSource2(DimensionFormModel model) {
		this.model = model;
	}

	public Object getKey() {
		return model.getSelectedSection();
	}

	public ListModel createListModel() {
		final Section doc = model.getSelectedSection();

		final Labeled selectedDimension;
		// With no selected section the full list is still offered, only without a preselected
		// entry.
		if (doc == null) {
			selectedDimension = null;
		} else {
			selectedDimension = Label.find(model.dimensions, doc.getUnitKey());
		}

		return new DelegatingListModel(
				(SelectionListModel) new SelectableListModel(model, model.dimensions, selectedDimension));
	}

}
