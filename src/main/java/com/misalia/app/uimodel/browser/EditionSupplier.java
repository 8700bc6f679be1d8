/*
 * Supplies the comparative edition field's query through EditionField.buildQuery, using the
 * section's process model, the browser's selected participant and the default edition value, each
 * read anew on every call.
 */
package com.misalia.app.uimodel.browser;

import com.misalia.platform.util.value.ValueProvider;
import com.misalia.app.common.model.ValueSupplier;
import com.misalia.app.uimodel.section.EditionField;
import com.misalia.app.uimodel.section.Section;

class EditionSupplier implements ValueSupplier<Object> {
	final BrowserModel owner;
	final Section host;
	final ValueProvider edition;

	EditionSupplier(final BrowserModel owner, final Section host, final ValueProvider edition) {
		this.owner = owner;
		this.host = host;
		this.edition = edition;
	}

	@Override
	public Object supply() {
		return EditionField.buildQuery(this.host.getProcessModel(), this.owner.getCurrentParticipant(),
				this.edition.getValue());
	}
}
