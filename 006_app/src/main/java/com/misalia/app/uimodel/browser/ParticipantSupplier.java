package com.misalia.app.uimodel.browser;

import com.misalia.platform.util.value.ValueProvider;
import com.misalia.app.common.model.ValueSupplier;
import com.misalia.app.uimodel.section.EditionField;
import com.misalia.app.uimodel.section.Section;

/**
 * Supplies the main edition field's query. It reads the process model, current participant and
 * default edition on each call, so it follows later participant changes.
 */
class ParticipantSupplier implements ValueSupplier<Object> {
	final BrowserModel owner;
	final Section host;
	final ValueProvider edition;

	ParticipantSupplier(final BrowserModel owner, final Section host, final ValueProvider edition) {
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
