package com.misalia.app.swing.manager;

import com.misalia.app.common.view.TabPage;
import com.misalia.app.uimodel.admin.PermissionEvent;

import javax.swing.JMenuBar;
import javax.swing.JPanel;

/**
 * Tab page for the script root. It is visible only while that root event is selected, and it shows
 * a titled panel of the model's script entries with the script menu bar.
 */
class ScriptNavTab extends TabPage {
	
	/** Surrounding instance */
	final Manager manager;
	
	/**
	 * ctor
	 * @param mgr
	 * 		surrounding instance
	 */
	ScriptNavTab(final Manager mgr) {
		super();
		this.manager = mgr;
	}
	
	@Override
	protected JMenuBar createMenuBar(JPanel panel) {
		return this.manager.createScriptMenuBar();
	}

	@Override
	protected JPanel createPanel() {
		// Passes the current entries with a navigation caption key and a menu key for creating a
		// new script.
		return this.manager.createTitledPanel(
				this.manager.model.scripts().getEntries(),
				"nav.item.script", "menu.new.script");

	}

	@Override
	protected boolean isVisibleForSelection() {
		return (this.manager.selectionBus.getSelection() ==
			PermissionEvent.DESIGN_SCRIPT_ROOT_SELECTED);
	}

}
