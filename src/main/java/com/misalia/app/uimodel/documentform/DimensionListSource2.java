/*
 * List model source keyed by the DimensionFormModel's selected section. Each createListModel call
 * builds a SelectableListModel of that section's dimension values, with the section's value key
 * preselected.
 */
package com.misalia.app.uimodel.documentform;

import java.util.Collections;
import java.util.List;

import javax.swing.ListModel;

import com.misalia.app.common.dimension.model.DimensionDefinition;
import com.misalia.app.common.document.Section;
import com.misalia.app.common.model.ListModelSource;
import com.misalia.app.common.model.SelectableListModel;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;

class DimensionListSource2 implements ListModelSource {

	final DimensionFormModel model;

	DimensionListSource2(DimensionFormModel model) {
		this.model = model;
	}

	public Object getKey() {
		return model.getSelectedSection();
	}

	public ListModel createListModel() {
		final Section doc = model.getSelectedSection();

		final List rows;
		final Labeled selectedDimension;
		// With no selected section the list is empty and nothing is selected.
		if (doc == null) {
			rows = Collections.emptyList();
			selectedDimension = null;
		} else {
			final DimensionDefinition dimension = model.settings.getDimension(doc.getDimensionKey(), false);
			// An unknown dimension key yields an empty list, but the section's raw value key is
			// kept as the selection instead of a found label.
			if (dimension == null) {
				rows = Collections.emptyList();
				selectedDimension = doc.getValueKey();
			} else {
				rows = dimension.getValues();
				selectedDimension = Label.find(rows, doc.getValueKey());
			}
		}

		return new SelectableListModel(model, rows, selectedDimension);
	}

}
