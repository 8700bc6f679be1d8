package com.misalia.app.swing.manager;

import com.misalia.app.domain.entity.design.FormListDef;
import com.misalia.app.swing.common.ContributorPanelBase;
import com.misalia.app.swing.common.PanelController;
import com.misalia.app.swing.formdesign.FormListPanel;
import com.misalia.app.uimodel.designform.FormDetailPanel;

import javax.swing.JPanel;

/**
 * Manager tab for editing one form list. buildContent looks up the detail model for the
 * FormListDef currently selected on the selection bus and builds a FormListPanel with the
 * manager's services, resources and toolkit context. A FormDesignListener returns the selection to
 * the form list root on completion.
 */
class FormDesignTab extends ContributorPanelBase {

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
	FormDesignTab(final Manager mgr,
			final PanelController ph,
			final Object obj) {
		super(ph, obj);
		this.manager = mgr;
	}

	@Override
	protected JPanel buildContent() {
		// The selected object must be a FormListDef, otherwise the cast throws ClassCastException.
		final FormDetailPanel vm =
			this.manager.model.formLists().getModel(
					(FormListDef) this.manager.selectionBus.getSelectedObject());
		return new FormListPanel(
				this.manager,
				vm,
				this.manager.panelController.services,
				this.manager.resources,
				this.manager.toolkitContext,
				new FormDesignListener(this));
	}

}
