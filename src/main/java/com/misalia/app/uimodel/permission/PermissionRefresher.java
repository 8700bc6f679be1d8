/*
 * Refresh action for the permission list. It is allowed only once the owning model is finished. It
 * runs a select command for the current definition with the given label and dialog factory, puts
 * the query's list into the model directly instead of waiting for the lazy load, and publishes the
 * selected value to the view manager.
 */
package com.misalia.app.uimodel.permission;

import com.misalia.app.common.ui.RefreshAction;
import com.misalia.app.domain.entity.design.Definition;
import com.misalia.app.service.command.design.PermissionSelect;
import com.misalia.app.uimodel.document.ViewSelection;
import com.misalia.basis.text.model.DialogFactory;
import com.misalia.basis.label.Label;

class PermissionRefresher extends RefreshAction {
	final PermissionModel owner;

	PermissionRefresher(PermissionModel owner) {
		this.owner = owner;
	}

	@Override
	public boolean canRefresh() {
		return owner.isFinished();
	}

	protected void refresh(Label context, DialogFactory parent) {
		final Definition definition = (Definition) owner.getDefinition();
		final PermissionSelect select = owner.getTasks().execute(new PermissionSelect(definition, context, parent));
		// The list is set before views are notified, so the rebuilt views read the list returned
		// here rather than an old or null one.
		owner.items = select.getQuery().getItems();
		owner.notifyChanged();

		// Publishing happens after the list update, so listeners on this selection already see the
		// new items.
		owner.state.select(ViewSelection.DESIGN_ACCESS_PERMISSION_TYPE_SELECTED, select.getValue());
	}
}
