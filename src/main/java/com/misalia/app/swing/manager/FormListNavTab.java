package com.misalia.app.swing.manager;

import com.misalia.app.common.view.TabPage;
import com.misalia.app.uimodel.admin.PermissionEvent;

import javax.swing.JMenuBar;
import javax.swing.JPanel;

/**
 * Tab page for the form list root. It is visible only while that root event is selected, and it
 * shows a titled panel of the model's form list entries with the document-design menu bar.
 */
class FormListNavTab extends TabPage   {
	
	/** Surrounding instance */
	final Manager manager;
	
	/**
	 * ctor
	 * @param mgr
	 * 		surrounding instance
	 */
	FormListNavTab(final Manager mgr) {
		super();
		this.manager = mgr;
	}
	
	@Override
	protected JMenuBar createMenuBar(JPanel panel) {
		return this.manager.createDocDesignMenuBar();
	}

	@Override
	protected JPanel createPanel() {
		// Passes the current entries with a navigation caption key and a menu key for creating a
		// new list.
		return this.manager.createTitledPanel(
				this.manager.model.formLists().getEntries(),
				"nav.item.form.list", "menu.new.docdesign.list");

	}

	@Override
	protected boolean isVisibleForSelection() {
		return (this.manager.selectionBus.getSelection() ==
			PermissionEvent.DESIGN_FORM_LIST_ROOT_SELECTED);
	}

}
