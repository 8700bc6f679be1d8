package com.misalia.app.uimodel.routeselection;

import com.misalia.basis.kit.values.Entry;
import com.misalia.app.domain.design.records.Approval;
import com.misalia.app.common.ui.ListProvider;
import com.misalia.app.common.ui.ObservableListModel;

import java.util.Collections;

import javax.swing.ListModel;

/**
 * Source model that displays the approvals of a given route.
 */
class ApprovalListSource implements ListProvider {

	/** The owning factory. */
	final ApprovalListFactory owner;

	/**
	 * Instantiates a new approval list source.
	 *
	 * @param owner the owner
	 */
	ApprovalListSource(ApprovalListFactory owner) {
		this.owner = owner;
	}

	/**
	 * Gets the value.
	 *
	 * @return the value
	 */
	public Object getValue() {
		// The route object itself is this source's value. The approvals are read from it in
		// getListModel.
		return owner.owner.route;
	}

	/**
	 * Gets the list model.
	 *
	 * @return the list model
	 */
	public ListModel getListModel() {
		if (owner.owner.route == null) {
			// With no route the list is empty and has no selection handler, so no selection can be
			// written back.
			return new ObservableListModel(Collections.emptyList());
		}
		Entry<Approval> selectedApproval = owner.owner.route.getSelectedApproval();
		// Preselects the route's current approval. Selections made by the user go to
		// ApprovalSelectionHandler.
		return new ObservableListModel(owner.owner, owner.owner.route.getApprovals(),
				selectedApproval, new ApprovalSelectionHandler(this));
	}

}
