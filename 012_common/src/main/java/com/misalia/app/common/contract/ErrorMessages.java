package com.misalia.app.common.contract;

import com.misalia.basis.document.schema.Schema;
import com.misalia.basis.message.Element;

/**
 * Always enabled, yet it applies to no spec and allows no distribution mode. It only supplies end
 * and renewal messages.
 */
final class ErrorMessages implements LicensePolicy {
	private final Schema schema;
	
	ErrorMessages(Schema schema) {
		super();
		this.schema = schema;
	}

	@Override
	public boolean isEnabled() {
		return true;
	}

	@Override
	public boolean isApplicable(LicenseSpec spec) {
		return false;
	}

	@Override
	public boolean allows(DistributionMode mode) {
		return false;
	}

	@Override
	public Element startOf(LicenseSpec spec) {
		// Callers must accept null here.
		return null;
	}

	@Override
	public Element endOf(LicenseSpec spec) {
		// Messages "030" and "031" take the schema as their only argument.
		return MessageCatalog.MESSAGES.create("030", new Object[] {schema});
	}

	@Override
	public Element renewalOf(LicenseSpec spec) {
		return MessageCatalog.MESSAGES.create("031", new Object[] {schema});
	}
}
