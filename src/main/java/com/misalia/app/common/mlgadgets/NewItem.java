package com.misalia.app.common.mlgadgets;

import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;

/**
 * A new item of a navigator's list as the user describes it in the "new" dialog: its label, its
 * names and, where the dialog asks for one, the item that it is based on (the base ledger).
 */
public final class NewItem {

	private final Label label;
	private final LocalizedString names;
	private final Object base;

	public NewItem(final Label label_, final LocalizedString names_, final Object base_) {
		label = label_;
		names = names_;
		base = base_;
	}

	public Label getLabel() {
		return label;
	}

	public LocalizedString getNames() {
		return names;
	}

	/** The item that the new one is based on; null for none. */
	public Object getBase() {
		return base;
	}
}
