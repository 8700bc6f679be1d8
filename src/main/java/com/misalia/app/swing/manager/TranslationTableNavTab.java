package com.misalia.app.swing.manager;

import com.misalia.app.common.view.TabPage;
import com.misalia.app.uimodel.admin.PermissionEvent;

import javax.swing.JMenuBar;
import javax.swing.JPanel;

/**
 * Tab page shared by the design and maintenance translation table roots. It shows a titled panel
 * of the model's translation table entries with the translation-table menu bar.
 */
class TranslationTableNavTab extends TabPage {
	
	/** Surrounding instance */
	final Manager manager;
	
	/**
	 * ctor
	 * @param mgr
	 * 		surrounding instance
	 */
	TranslationTableNavTab(final Manager mgr) {
		super();
		this.manager = mgr;
	}
	
	@Override
	protected JMenuBar createMenuBar(JPanel panel) {
		return this.manager.createTranslationTableMenuBar();
	}

	@Override
	protected JPanel createPanel() {
		// Passes the current entries with a navigation caption key and a menu key for creating a
		// new table.
		return this.manager.createTitledPanel(
				this.manager.model.translationTables().getEntries(),
				"nav.item.translation.table", "menu.new.translation.table");

	}

	@Override
	protected boolean isVisibleForSelection() {
		// Visible when either root event is selected, so both the design and maintenance paths
		// reach this page.
		return (this.manager.selectionBus.getSelection() ==
			PermissionEvent.DESIGN_TRANSLATION_TABLE_ROOT_SELECTED) ||
			(this.manager.selectionBus.getSelection() ==
				PermissionEvent.MAINTENANCE_TRANSLATION_TABLE_ROOT_SELECTED);
	}

}
