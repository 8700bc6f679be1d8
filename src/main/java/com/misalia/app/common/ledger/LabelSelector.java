package com.misalia.app.common.ledger;

import com.misalia.basis.message.Message;

import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.app.common.memberset.SortedTuple;
import com.misalia.basis.label.Label;

import java.util.List;

/**
 * Holds a ledger label and a selection of dimension labels.
 */
public final class LabelSelector implements com.misalia.app.common.selector.Selector {
	private Label label;
	private LabelList selection = SortedTuple.EMPTY;
	
	public Label getLabel() {
		return label;
	}

	public void setLabel(Label label) {
		this.label = label;
	}

	/** The ledger's label, under the selection editor's name (= getLabel). */
	@Override
	public Label getKey() {
		return label;
	}

	@Override
	public void setKey(Label key) {
		this.label = key;
	}

	public void addLabelFilter(Label dimLabel, Label valueLabel) {
		if (dimLabel == null) {
			throw new NullPointerException("Dimension label is mandatory");
		}

		if (valueLabel == null) {
			// A null value label adds the dimension label alone. Otherwise the single
			// dimension/value pair is merged in by union.
			selection = selection.with(dimLabel);
		} else {
			selection = selection.union(SortedTuple.single(dimLabel, valueLabel));
		}
	}

	@Override
	public LabelList getSelection() {
		return selection;
	}


	@Override
	public void setSelection(LabelList selection) {
		// Null resets the selection to the empty tuple, so selection is never null.
		if(selection == null)
			this.selection = SortedTuple.EMPTY;
		else
			this.selection = selection;
	}

	/**
	 * Collects the items the registry reports for the ledger label and the selection.
	 */
	public void collectItems(LedgerRegistry registry, List<Message> errorItems) {
		// Without a ledger label, only the selection is validated. errorItems must be non-null and
		// accept additions.
		if (label != null) {
			Message item = registry.missingLedgerError(label);
			if (item != null) {
				errorItems.add(item);
			}
		}

		if (selection != null) {
			errorItems.addAll(registry.validate(selection, false));
		}
	}
}
