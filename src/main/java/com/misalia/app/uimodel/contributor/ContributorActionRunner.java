package com.misalia.app.uimodel.contributor;

import com.misalia.app.data.model.record.Record;
import com.misalia.app.document.model.entity.Element;
import com.misalia.app.swing.action.GuardedAction;
import com.misalia.app.swing.action.VetoChain;
import com.misalia.base.model.value.DomainValue;

/**
 * Switches the status list to the participant chosen in the item selection and loads its lists;
 * asked of the veto chain first, so a view with unsaved changes may refuse it.
 */
class ContributorActionRunner extends GuardedAction {

	final ContributorWorkspace owner;

	final DomainValue<Element> item;

	ContributorActionRunner(ContributorWorkspace owner, VetoChain vetoChain, Runnable preAction,
			Runnable postAction, Runnable rejectAction, DomainValue<Element> item) {
		super(vetoChain, preAction, postAction, rejectAction);
		this.owner = owner;
		this.item = item;
	}

	/**
	 * No item clears the explicit choice, so the selection's participant is used again.
	 */
	@Override
	protected void performAction() {
		owner.setCurrentItem(item == null ? null : (Record) item.getValue());
		owner.refreshState();
	}
}
