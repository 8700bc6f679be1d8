package com.misalia.app.swing.manager;

import com.misalia.app.swing.common.ContributorPanelBase;
import com.misalia.app.swing.common.PanelController;
import com.misalia.app.swing.formdesign.FormPermissionPanel;
import com.misalia.app.uimodel.designform.FormAccessPanel;

import javax.swing.JPanel;

/**
 * Manager tab that shows the manager model's permission model in a FormPermissionPanel, together
 * with the panel controller's services, the manager's resources and its toolkit context.
 */
class FormTemplateTab extends ContributorPanelBase {
	
	/** Surrounding instance */
	final Manager manager;
	
	/**
	 * ctor
	 * @param mgr
	 * 		surrounding instance
	 * @param ph
	 * 		panel host
	 * @param obj
	 * 		context object
	 */
	FormTemplateTab(final Manager mgr,
			final PanelController ph, final Object obj) {
		super(ph, obj);
		this.manager = mgr;
	}
	
	@Override
	protected JPanel buildContent() {
		// Read from the model on each buildContent call, not cached in the tab.
		final FormAccessPanel vm = this.manager.model.getPermissionModel();
		return new FormPermissionPanel(this.manager,
				vm, this.manager.panelController.services,
				this.manager.resources,
				this.manager.toolkitContext);
	}

}
