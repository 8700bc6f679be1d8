/*
 * Base for actions that show and set one flag of the panel's selected form; subclasses read and
 * write that flag through the two abstract hooks.
 */
package com.misalia.app.uimodel.design;

import com.misalia.app.domain.model.design.PackageItem;

abstract class ItemSelectionAction extends BaseSelectionAction {

	final PackageEditModel selectionPanel;

	ItemSelectionAction(PackageEditModel panel) {
		super(panel);
		this.selectionPanel = panel;
	}

	@Override
	public boolean isEnabled() {
		if (!super.isEnabled()) {
			return false;
		}
		// Besides an editable panel with an open package, a form must also be selected.
		return null != this.selectionPanel.getSelectedForm();
	}

	@Override
	final public boolean isSelected() {
		if (!isSelectable()) {
			return false;
		}
		return selectedItemFlag(this.selectionPanel.getSelectedForm());
	}

	final public void setSelected(boolean flag) {
		setItemFlag(this.selectionPanel.getSelectedForm(), flag);
	}

	abstract boolean selectedItemFlag(PackageItem item);

	abstract void setItemFlag(PackageItem item, boolean flag);
}
