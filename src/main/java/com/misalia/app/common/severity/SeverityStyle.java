package com.misalia.app.common.severity;

import com.misalia.app.common.ui.BooleanBinding;

/**
 * Whether the messages of one severity (or of none) are shown: a flag of the severity preference
 * that a menu's check item shows and sets.
 */
public interface SeverityStyle extends BooleanBinding {

	/** The flag as a severity style. */
	static SeverityStyle of(final BooleanBinding flag) {
		return new SeverityStyle() {
			@Override
			public boolean get() {
				return flag.get();
			}

			@Override
			public void set(final boolean value) {
				flag.set(value);
			}

			@Override
			public boolean isAvailable() {
				return flag.isAvailable();
			}
		};
	}
}
