package com.misalia.app.uimodel.documentform;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.ListModel;

import com.misalia.app.common.dimension.model.DimensionDefinition;
import com.misalia.app.common.dimension.struct.DimensionMember;
import com.misalia.app.common.dimension.model.MemberKind;
import com.misalia.app.common.document.DimensionBinding;
import com.misalia.app.common.model.DelegatingListModel;
import com.misalia.app.common.model.ListModelSource;
import com.misalia.app.common.model.SelectableListModel;
import com.misalia.app.common.model.SelectionListModel;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;

/**
 * Works like DimensionListSource2, but lists the dimension's members instead of its values. Only
 * members whose kinds include SELECTABLE are listed.
 */
class FilteredListSource implements ListModelSource {

	final DimensionFormModel model;

	FilteredListSource(final DimensionFormModel model) {
		this.model = model;
	}

	public Object getKey() {
		return model.getSelectedSection();
	}

	public ListModel createListModel() {
		final DimensionBinding doc = model.getSelectedSection();

		final List<DimensionMember> rows;
		final Labeled selectedDimension;
		if (doc == null) {
			rows = Collections.emptyList();
			selectedDimension = null;
		} else {
			final DimensionDefinition dimension = model.settings.getDimension(doc.getDimensionKey(), false);
			if (dimension == null) {
				rows = Collections.emptyList();
				selectedDimension = doc.getValueKey();
			} else {
				rows = new ArrayList<DimensionMember>();
				// This cast is unchecked and only retypes the raw list. An element that is not a
				// DimensionMember fails here with a ClassCastException.
				for (final DimensionMember value : (List<DimensionMember>) (List) dimension.getMembers()) {
					if (value.getKinds().contains(MemberKind.SELECTABLE)) {
						rows.add(value);
					}
				}
				// The stored member key is matched only against the filtered, selectable members.
				// A non-selectable member cannot become the selection.
				selectedDimension = Label.find(rows, doc.getMemberKey());
			}
		}

		final SelectionListModel column = (SelectionListModel) new SelectableListModel(model, rows, selectedDimension);
		return new DelegatingListModel(column);
	}

}
