/*
 * Lets a dimension selector read and set the dimension value of the label entry currently selected
 * in LabelModel. Each query goes through the presenter's currentLabel and selected entry, so the
 * selector has nothing to offer until both are present. A change is written to the entry and marks
 * the presenter edited.
 */
package com.misalia.app.uimodel.access;

import com.misalia.app.domain.access.model.LabelEntry;
import com.misalia.app.common.dimension.model.DimensionValue;
import com.misalia.app.uimodel.editor.DimensionSelectionModel;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.lang.Comparisons;

import java.util.Collections;
import java.util.Set;

/**
	Provides access to an Access Selector Component that can attach an Access
	Dimension to a Label member.
 */
class LabelAccessSelector extends DimensionSelectionModel {
    final LabelModel presenter;
    
    LabelAccessSelector(LabelModel presenter) {
		super(presenter.labelEditor, true);

        this.presenter = presenter;
    }

	@Override
    protected Set<Label> availableDimensions() {
		// Offering no dimensions when either the label or the selected entry is missing keeps the
		// selector empty instead of showing choices it could not store.
		if ((presenter.currentLabel == null)
				|| (presenter.getSelectedLabel() == null)) {
			return Collections.emptySet();
		}

        return presenter.currentLabel.getDimensions();
    }
    
	@Override
    public DimensionValue getSelectedValue() {
		if (presenter.getSelectedLabel() == null) {
			return null;
		}

        return presenter.getSelectedLabel().getDimensionValue();
    }
    
	@Override
    public void setSelectedValue(DimensionValue value) {
		LabelEntry entry = presenter.getSelectedLabel();
    
		if (entry == null) {
			return;
		}

		// Re-selecting the value the entry already has returns early, so a no-op choice does not
		// mark the model edited.
		if (Comparisons.areEqual(entry.getDimensionValue(), value)) {
			return;
		}

		presenter.getSelectedLabel().setDimensionValue(value);
		presenter.markEdited();
	}

	@Override
	public boolean isSelectable() {
		// Selection needs an editable presenter, a loaded label and a selected entry; if any one
		// is missing, the selector is disabled.
		if (!presenter.isEditable()) {
			return false;
		}

		return (presenter.currentLabel != null)
			&& (presenter.getSelectedLabel() != null);
	}

	@Override
	public Object getSelectionKey() {
		// The selected entry serves as the key, so the selector follows row selection.
		return presenter.getSelectedLabel();
	}
}
