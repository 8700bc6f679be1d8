package com.misalia.app.uimodel.admin;

import com.misalia.app.common.binding.ModelAction;
import com.misalia.app.common.mlgadgets.NewItem;
import com.misalia.app.common.mlgadgets.NewItemDialogAction;

/**
 * The "new" command of a navigator list's menu: the list's dialog asks for the new item, the list
 * creates it on the server and its page is shown. Each menu bar built adds its dialog; the one
 * added last asks.
 */
public final class NewItemCommand extends ModelAction {

	private final DesignList list;
	private NewItemDialogAction prompt;

	NewItemCommand(final DesignList list_) {
		list = list_;
	}

	public void add(final NewItemDialogAction prompt_) {
		prompt = prompt_;
	}

	/** An item may be created while the user is signed in and an application is open. */
	@Override
	public boolean canExecute() {
		return list.isAvailable();
	}

	@Override
	protected void perform() {
		final NewItem item = prompt.askItem();
		if (item != null) {
			list.create(item);
		}
	}
}
