package com.misalia.app.common.severity;

import com.misalia.app.common.binding.ToggleBindingAction;
import com.misalia.app.common.ui.BooleanBinding;

import javax.swing.JFrame;

/**
 * A severity menu's check item: it shows whether the messages of its severity are shown, and
 * choosing it sets that.
 */
public final class SeverityStyleAction implements BooleanBinding {

	private final BooleanBinding item;

	public SeverityStyleAction(final JFrame frame, final SeverityStyle style) {
		this.item = new ToggleBindingAction(frame, style);
	}

	@Override
	public boolean get() {
		return item.get();
	}

	@Override
	public void set(final boolean value) {
		item.set(value);
	}

	@Override
	public boolean isAvailable() {
		return item.isAvailable();
	}
}
