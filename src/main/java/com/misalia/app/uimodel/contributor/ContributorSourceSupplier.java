/*
 * Supplies the items table: its source is the model's items, and each binding shows them in one
 * Form column, where each cell is the item itself, with no listener.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.app.common.table.ListTableBinding;
import com.misalia.app.common.table.TableBinding;
import com.misalia.app.common.table.TableSupplier;

class ContributorSourceSupplier implements TableSupplier<Object> {

	final ContributorSourceFactory owner;

	ContributorSourceSupplier(ContributorSourceFactory owner) {
		this.owner = owner;
	}

	@Override
	public Object getSource() {
		return owner.owner.items;
	}

	@Override
	public TableBinding<Object> createBinding() {
		return new ListTableBinding(owner.owner,
				owner.owner.items, new FormNameTableModel(), null);
	}

}
