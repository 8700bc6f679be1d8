package com.misalia.app.uimodel.contributor;

import com.misalia.app.common.model.SelectionListener;
import com.misalia.app.core.entity.record.ContributorField;

/**
 * Hands the row chosen in the submission status list to the process panel.
 */
final class FieldTableListener implements SelectionListener<ContributorField> {

	final ContributorOwnerSupplier owner;

	FieldTableListener(ContributorOwnerSupplier owner) {
		this.owner = owner;
	}

	@Override
	public void selected(int index, ContributorField item) {
		owner.owner.owner.selectField(item);
	}
}
