/*
 * List model source keyed by the selected section. It offers only the selectable members of the
 * section's dimension, preselects the member named by the section's member key, and wraps the
 * result in a DelegatingListModel.
 */
package com.misalia.app.uimodel.documentform;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.ListModel;

import com.misalia.app.common.dimension.model.DimensionDefinition;
import com.misalia.app.common.dimension.model.Member;
import com.misalia.app.common.olap.meta.MemberFlag;
import com.misalia.app.common.document.Section;
import com.misalia.app.common.model.DelegatingListModel;
import com.misalia.app.common.model.ListModelSource;
import com.misalia.app.common.model.SelectableListModel;
import com.misalia.app.common.model.SelectionListModel;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;

class FilteredListSource implements ListModelSource {

	final DimensionFormModel model;

	FilteredListSource(final DimensionFormModel model) {
		this.model = model;
	}

	public Object getKey() {
		return model.getSelectedSection();
	}

	public ListModel createListModel() {
		final Section doc = model.getSelectedSection();

		final List<Member> rows;
		final Labeled selectedDimension;
		// With no selected section the list is empty and nothing is selected.
		if (doc == null) {
			rows = Collections.emptyList();
			selectedDimension = null;
		} else {
			final DimensionDefinition dimension = model.settings.getDimension(doc.getDimensionKey(), false);
			// An unknown dimension gives an empty list, and the selection falls back to the
			// section's value key rather than its member key.
			if (dimension == null) {
				rows = Collections.emptyList();
				selectedDimension = doc.getValueKey();
			} else {
				rows = new ArrayList<Member>();
				// Only the members that may be selected are offered.
				for (final Member value : dimension.getMembers()) {
					if (value.getFlags().contains(MemberFlag.SELECTABLE)) {
						rows.add(value);
					}
				}
				// The member key is searched for only among the filtered, selectable members.
				selectedDimension = Label.find(rows, doc.getMemberKey());
			}
		}

		final SelectionListModel column = (SelectionListModel) new SelectableListModel(model, rows, selectedDimension);
		return new DelegatingListModel(column);
	}

}
