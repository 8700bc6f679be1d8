/*
 * Supplies the table of contributions: its source is the model's contributionSet, and each binding
 * lists the set's items through a SubmissionTableModel over that same set, with no listener.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.app.common.table.ListTableBinding;
import com.misalia.app.common.table.TableBinding;
import com.misalia.app.common.table.TableSupplier;
import com.misalia.app.domain.model.workspace.Workspace;
import com.misalia.basis.kernel.data.DataSet;

class ContributorListSupplier implements TableSupplier<DataSet<Workspace>> {
	
	final ContributorListFactory2 owner;
	
	ContributorListSupplier(ContributorListFactory2 owner) {
		this.owner = owner;
	}
	
	@Override
	public Object getSource() {
		return owner.owner.contributionSet;
	}
	
	@Override
	public TableBinding<DataSet<Workspace>> createBinding() {
		// contributionSet is read each time a binding is made, so a set replaced on the model
		// shows up only in bindings made after the change.
		return new ListTableBinding(owner.owner,
			owner.owner.contributionSet.getItems(),
			new SubmissionTableModel(owner.owner.contributionSet), null);
	}
	
}
