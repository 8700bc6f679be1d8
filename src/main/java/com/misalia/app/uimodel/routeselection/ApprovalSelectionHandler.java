package com.misalia.app.uimodel.routeselection;

import com.misalia.basis.kit.values.Entry;
import com.misalia.basis.util.text.Strings;
import com.misalia.app.domain.design.records.Approval;
import com.misalia.app.common.ui.SelectionHandler;

/**
 * Implementation to handle selection events for a given list representing
 * {@link Approval approvals}.
 */
class ApprovalSelectionHandler implements SelectionHandler<Entry<Approval>> {

	/** The owning list source. */
	final ApprovalListSource owner;

	/**
	 * Instantiates a new approval selection handler.
	 *
	 * @param owner the owner
	 */
	ApprovalSelectionHandler(ApprovalListSource owner) {
		this.owner = owner;
	}

	/**
	 * Selects the given approval in the route unless it is already selected.
	 *
	 * @param index the index
	 * @param value the value
	 */
	public void handleSelected(int index, Entry<Approval> value) {

		// Reselecting the current approval returns early, so the model is not marked dirty. The
		// handler is only attached when a route existed.
		if (Strings.equal(value, owner.owner.owner.route.getSelectedApproval())) {
			return;
		}
		owner.owner.owner.route.selectApproval(value);
		owner.owner.owner.markDirty();
	}

	@Override
	public void selected(int index, Object value) {
		// Untyped entry point from the list. The value is narrowed to Entry without a check.
		handleSelected(index, (Entry) value);
	}
}
