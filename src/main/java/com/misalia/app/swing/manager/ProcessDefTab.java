package com.misalia.app.swing.manager;

import com.misalia.app.domain.entity.design.ProcessDef;
import com.misalia.app.swing.common.ContributorPanelBase;
import com.misalia.app.swing.common.PanelController;
import com.misalia.app.swing.processdef.ProcessDefinitionPanel;
import com.misalia.app.uimodel.actions.PackageFormModel;

import javax.swing.JPanel;

/**
 * Manager tab for editing one process definition. buildContent looks up the model for the
 * ProcessDef selected on the selection bus and builds a ProcessDefinitionPanel, and a
 * ProcessDefListener returns the selection to the process definition root on completion.
 */
class ProcessDefTab extends ContributorPanelBase {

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
	ProcessDefTab(final Manager mgr,
			final PanelController ph,
			final Object obj) {
		super(ph, obj);
		this.manager = mgr;
	}

	@Override
	protected JPanel buildContent() {
		// The selected object must be a ProcessDef, otherwise the cast throws ClassCastException.
		final PackageFormModel vm =
			this.manager.model.processDefs().getModel(
					(ProcessDef) this.manager.selectionBus.getSelectedObject());
		// Unlike the other manager tabs, this panel also receives the manager's file chooser
		// holder.
		return new ProcessDefinitionPanel(
				this.manager,
				vm,
				this.manager.fileChooserHolder,
				this.manager.panelController.services,
				this.manager.resources,
				this.manager.toolkitContext,
				new ProcessDefListener(this));
	}

}
