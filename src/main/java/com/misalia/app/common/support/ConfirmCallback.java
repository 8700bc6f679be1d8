package com.misalia.app.common.support;

import com.misalia.app.common.ui.FormCommand;

/**
 * What a confirming button does with the user's answer: applyChange(true) saves, false discards.
 * It is a {@link FormCommand}: applying it leads to applyChange.
 */
public interface ConfirmCallback extends FormCommand {

	@Override
	default void commit(final boolean value) {
		applyChange(value);
	}

	void applyChange(boolean value);
}
