/*
 * Builds the ledger-list key on each get call from the host's application info, the owner's
 * current participant and the resolver's value through LedgerListModel.makeKey. EditionView gives
 * an instance to both of its ledger lists.
 */
package com.misalia.app.uimodel.browser;

import com.misalia.app.common.model.ValueSupplier;
import com.misalia.app.uimodel.editor.ApplicationModel;
import com.misalia.app.uimodel.editor.LedgerListModel;
import com.misalia.basis.util.common.ValueResolver;

class PrimarySupplier implements ValueSupplier<Object> {

	final ApplicationModel host;
	final ValueResolver resolver;
	final EditionView owner;

	PrimarySupplier(EditionView context, ApplicationModel host, ValueResolver cred) {
		this.owner = context;
		this.host = host;
		this.resolver = cred;
	}

	@Override
	public Object get() {
		return LedgerListModel.makeKey(host.getApplicationInfo(), owner.participantField.getValue(), resolver.resolve());
	}
}
