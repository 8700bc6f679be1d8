/*
 * Supplies the table binding for the owner's action history: getSource hands out the owner's
 * actions list, and each createBinding resets the owner's history index before wrapping that same
 * list in a new ContributorTableModel, with no listener attached.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.app.common.table.ListTableBinding;
import com.misalia.app.common.table.TableBinding;
import com.misalia.app.common.table.TableSupplier;
import com.misalia.app.domain.model.workspace.ActionHistoryEntry;

class ContributorRowsSupplier implements TableSupplier<ActionHistoryEntry> {
	
	final ContributorRowsFactory owner;
	
	ContributorRowsSupplier(ContributorRowsFactory owner) {
		this.owner = owner;
	}
	
	@Override
	public Object getSource() {
		// The binding built below wraps this same list.
		return owner.owner.actions;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public TableBinding<ActionHistoryEntry> createBinding() {
		// Every rebuild moves the history index to the last action. An empty list gives -1.
		owner.owner.historyIndex = owner.owner.actions.size() - 1;
		return new ListTableBinding(owner.owner, owner.owner.actions, new ContributorTableModel(), null);
	}
	
}
