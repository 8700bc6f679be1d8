/*
 * Builds the form design tab. The form list selected in the manager's view stack becomes a
 * properties model through the model's form factory. It is shown in a list panel with the
 * manager's commands, session and renderer, and a newly created resources object.
 */
package com.misalia.app.swing.manager;

import com.misalia.app.data.model.documents.FormList;
import com.misalia.app.swing.common.BasePanel;
import com.misalia.app.swing.common.PanelContext;
import com.misalia.app.swing.formdesign.FormListPanel;
import com.misalia.app.uimodel.forms.FormPropertiesModel;
import com.misalia.app.uimodel.document.ViewSelection;

import javax.swing.JPanel;

class FormDesignTab extends BasePanel {

	final Manager manager;

	FormDesignTab(Manager manager, PanelContext context, Object key) {
		super(context, key);
		this.manager = manager;
	}

	@Override
	protected JPanel buildPanel() {
		FormPropertiesModel form =
			manager.model.getFormPropertiesFactory().create((FormList) manager.viewStack.getSelected());
		return new FormListPanel(manager, form, manager.commandHandler.commands, manager.session, manager.cellRenderer,
			() -> manager.viewStack.select(ViewSelection.DESIGN_FORM_LIST_ROOT_SELECTED), manager.model.getResources().create());
	}

}
