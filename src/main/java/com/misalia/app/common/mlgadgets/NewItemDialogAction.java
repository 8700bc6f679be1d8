package com.misalia.app.common.mlgadgets;

import javax.swing.JFrame;

import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;
import com.misalia.framework.ui.caption.CaptionBundle;

/**
 * The dialog of a "new" menu item of the manager's navigator lists: the new-member dialog. The name
 * entered is the new item's label, the label entered
 * its names.
 */
public class NewItemDialogAction extends NewMemberAction {

	public NewItemDialogAction(final JFrame owner, final CaptionBundle captions, final String titleKey) {
		super(owner, captions, titleKey);
	}

	/** The new item as the user entered it; null when cancelled or no name was entered. */
	public NewItem askItem() {
		if (!ask()) {
			return null;
		}
		return new NewItem(Label.of(getName()), LocalizedString.fromPairs(getLabel().toPairs()), null);
	}
}
