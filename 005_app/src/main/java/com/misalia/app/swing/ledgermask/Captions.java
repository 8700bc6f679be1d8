package com.misalia.app.swing.ledgermask;

import java.util.ListResourceBundle;

/**
 * The captions of the ledger mask page.
 */
public final class Captions extends ListResourceBundle {

	@Override
	protected Object[][] getContents() {
		return new Object[][] {
			{ "panel.title.ledger.mask", "Ledger Mask" },
			{ "panel.title.ledger.mask.expression", "Expression" },
			{ "button.save", "Save" },
			{ "button.reload", "Reload" },
		};
	}
}
