package com.misalia.app.uimodel.contributor;

import com.misalia.app.common.ui.ObservableValue;
import com.misalia.app.data.model.record.Record;
import com.misalia.basis.util.view.ViewContext;

/**
 * The status label of the status list: the participant whose lists are shown, as the view
 * context shows it; empty while none is chosen.
 */
class ContributorTitleSupplier implements ObservableValue<String> {

	final ContributorWorkspace owner;

	private final ViewContext context;

	ContributorTitleSupplier(ContributorWorkspace owner, ViewContext context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	@SuppressWarnings("unchecked")
	public String getValue() {
		Record item = owner.resolveItem();
		return item == null ? "" : String.valueOf(context.translate(item));
	}

	@Override
	public boolean isEditable() {
		return false;
	}
}
