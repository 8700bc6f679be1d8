/*
 * Base for actions on a package edit panel: they are enabled only while the panel is editable and
 * a package is open.
 */
package com.misalia.app.uimodel.design;

import com.misalia.app.common.model.ActionModel;

abstract class BaseSelectionAction extends ActionModel {

	final PackageEditModel panel;

	protected BaseSelectionAction(PackageEditModel panel) {
		super(panel);
		this.panel = panel;
	}

	public boolean isEnabled() {
		if (!this.panel.isEditable()) {
			return false;
		}
		// disabled if there's no package open at all.
		return null != this.panel.currentPackage;
	}

}
