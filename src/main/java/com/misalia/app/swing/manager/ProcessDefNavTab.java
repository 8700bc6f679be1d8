package com.misalia.app.swing.manager;

import com.misalia.app.common.view.TabPage;
import com.misalia.app.uimodel.admin.PermissionEvent;

import javax.swing.JMenuBar;
import javax.swing.JPanel;

/**
 * Tab page for the process definition root. It is visible only while that root event is selected,
 * and it shows a titled panel of the model's process definition entries with the
 * process-definition menu bar.
 */
class ProcessDefNavTab extends TabPage {
	
	/** Surrounding instance */
	final Manager manager;
	
	/**
	 * ctor
	 * @param mgr
	 * 		surrounding instance
	 */
	ProcessDefNavTab(final Manager mgr) {
		super();
		this.manager = mgr;
	}
	
	@Override
	protected JMenuBar createMenuBar(JPanel panel) {
		return this.manager.createProcessDefMenuBar();
	}

	@Override
	protected JPanel createPanel() {
		// Passes the current entries with a navigation caption key and a menu key for creating a
		// new definition.
		return this.manager.createTitledPanel(
				this.manager.model.processDefs().getEntries(),
				"nav.item.process.def", "menu.new.process.def");

	}

	@Override
	protected boolean isVisibleForSelection() {
		return (this.manager.selectionBus.getSelection() ==
			PermissionEvent.DESIGN_PROCESS_DEF_ROOT_SELECTED);
	}

}
