/*
 * Supplies the choices table: its source is the model's selectable list, and each binding lists
 * those choices through a SubmissionTableModel built over the model's contributionSet, with no
 * listener.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.app.common.table.ListTableBinding;
import com.misalia.app.common.table.TableBinding;
import com.misalia.app.common.table.TableSupplier;
import com.misalia.basis.core.Localizable;

class ContributorStatusSupplier implements TableSupplier<Localizable> {

	final ContributorStatusFactory owner;

	ContributorStatusSupplier(ContributorStatusFactory owner) {
		this.owner = owner;
	}

	@Override
	public Object getSource() {
		return owner.owner.selectable;
	}

	@Override
	public TableBinding<Localizable> createBinding() {
		return new ListTableBinding(owner.owner,
				owner.owner.selectable,
				new SubmissionTableModel(owner.owner.contributionSet), null);
	}

}
