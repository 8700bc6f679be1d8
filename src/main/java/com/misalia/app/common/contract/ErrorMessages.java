/*
 * A license policy with fixed answers: it is always enabled, applies to no spec, allows no
 * distribution mode and gives no start message, while its end and renewal messages are built from
 * codes "030" and "031".
 */
package com.misalia.app.common.contract;

import com.misalia.basis.time.calendar.MonthPeriod;
import com.misalia.basis.message.Message;

final class ErrorMessages implements LicensePolicy {
	/**
	 * Passed as the only argument of both messages and read nowhere else.
	 */
	private final MonthPeriod schema;
	
	ErrorMessages(MonthPeriod schema) {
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
	public Message startOf(LicenseSpec spec) {
		return null;
	}

	@Override
	public Message endOf(LicenseSpec spec) {
		return MessageCodes.MESSAGES.create("030", new Object[] {schema});
	}

	@Override
	public Message renewalOf(LicenseSpec spec) {
		return MessageCodes.MESSAGES.create("031", new Object[] {schema});
	}
}
