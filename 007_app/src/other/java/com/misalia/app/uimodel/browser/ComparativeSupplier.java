/*
 * Builds a ledger-list key on each get call by passing the host's application info, the owner's
 * current participant and the resolver's value to LedgerListModel.makeKey. Because nothing is
 * cached, the key always reflects the selection at the moment of the call.
 */
package com.misalia.app.uimodel.browser;

import com.misalia.app.common.model.ValueSupplier;
import com.misalia.app.uimodel.editor.ApplicationModel;
import com.misalia.app.uimodel.editor.LedgerListModel;
import com.misalia.basis.util.common.ValueResolver;

class ComparativeSupplier implements ValueSupplier<Object> {

	final ApplicationModel host;
	final ValueResolver resolver;
	final EditionView owner;

	ComparativeSupplier(EditionView context, ApplicationModel host, ValueResolver cred) {
		this.owner = context;
		this.host = host;
		this.resolver = cred;
	}

	@Override
	public Object get() {
		return LedgerListModel.makeKey(host.getApplicationInfo(), owner.participantField.getValue(), resolver.resolve());
	}
}
