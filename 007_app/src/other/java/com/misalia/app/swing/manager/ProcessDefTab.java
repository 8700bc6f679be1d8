/*
 * Builds the process definition tab. The process definition selected in the view stack becomes a
 * package edit model via the model's package factory. It is shown in a panel that, unlike the
 * other design tabs here, also receives the manager's file chooser holder.
 */
package com.misalia.app.swing.manager;

import com.misalia.app.data.model.documents.ProcessDef;
import com.misalia.app.swing.common.BasePanel;
import com.misalia.app.swing.common.PanelContext;
import com.misalia.app.swing.processdef.ProcessDefinitionPanel;
import com.misalia.app.uimodel.document.ViewSelection;
import com.misalia.app.uimodel.design.PackageEditModel;

import javax.swing.JPanel;

class ProcessDefTab extends BasePanel {

	final Manager manager;

	ProcessDefTab(Manager manager, PanelContext context, Object key) {
		super(context, key);
		this.manager = manager;
	}

	@Override
	protected JPanel buildPanel() {
		PackageEditModel packageModel =
			manager.model.getPackageFactory().create((ProcessDef) manager.viewStack.getSelected());
		return new ProcessDefinitionPanel(manager, packageModel, manager.fileChooserHolder, manager.commandHandler.commands,
			manager.session, manager.cellRenderer,
			() -> manager.viewStack.select(ViewSelection.DESIGN_PROCESS_DEF_ROOT_SELECTED));
	}

}
