package com.misalia.app.uimodel.contributor;

import com.misalia.app.common.table.ListTableBinding;
import com.misalia.app.common.table.TableBinding;
import com.misalia.app.common.table.TableSupplier;
import com.misalia.app.domain.model.workspace.Workspace;
import com.misalia.app.core.domain.model.ParticipantId;

import java.util.Map;

/**
 * Supplies the table of contributor fields for a ContributorListFactory's panel. Each binding
 * lists contributorFields through a ParticipantColumnModel with a FieldTableListener. It selects
 * the first unselected field and restores the filter values held in the host module's
 * pendingFormValues.
 */
class ContributorOwnerSupplier implements TableSupplier<Object> {
	
	final ContributorListFactory owner;
	
	ContributorOwnerSupplier(ContributorListFactory owner) {
		this.owner = owner;
	}
	
	@Override
	public Object getSource() {
		return owner.owner.contributorFields;
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public TableBinding<Object> createBinding() {
		// Request and workspace are read before the binding exists and written back after it is
		// built, so whatever building the binding does to them, they end up as they were.
		ParticipantId ledger = owner.owner.panelHost.getSelectedRequest();
		Workspace selfId = owner.owner.panelHost.getSelectedConfig();
		
		// Captured before the binding is built, because the ParticipantColumnModel inside it
		// writes pendingFormValues through setFormValues.
		Map<Integer,Object> filters = owner.owner.panelHost.pendingFormValues;
		
		ListTableBinding dataSource = new ListTableBinding(
			owner.owner,
			owner.owner.contributorFields,
			new ParticipantColumnModel(owner.owner), new FieldTableListener(this));
		
		owner.owner.panelHost.setSelectedRequest(ledger);
		owner.owner.panelHost.setSelectedConfig(selfId);
		dataSource.select(owner.owner.findFirstUnselectedField());
		
		// The filters are restored after the first field is selected.
		dataSource.restoreFilters(filters);
		
		return dataSource;
		
	}
	
}
