/*
 * Option for one look and feel: it reads its state from the saved preference and, when selected,
 * applies its type through the manager; a deselect does nothing.
 */
package com.misalia.app.uimodel.laf;

import com.misalia.app.common.binding.OptionModel;
import com.misalia.app.swing.laf.LookAndFeelType;

class LookAndFeelOption implements OptionModel
{

	private final LookAndFeelManager owner;
	private final LookAndFeelType laf;

	LookAndFeelOption(final LookAndFeelManager owner_, final LookAndFeelType laf_) {
		owner = owner_;
		laf = laf_;
	}

	public boolean isAvailable() {
		return laf.isAvailable();
	}

	@Override
	public boolean isSelected() {
		return laf.equals(LookAndFeelManager.loadSaved());
	}

	public void setSelected(final boolean selected) {
		if (selected) {
			owner.apply(laf);
		}
	}

}
