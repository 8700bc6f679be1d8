/*
 * Builds the translation table design tab. The selected translation table becomes a design table
 * UI model from the model's translation factory and is shown in a translation table panel along
 * with the manager's commands, session and renderer.
 */
package com.misalia.app.swing.manager;

import com.misalia.app.data.model.documents.TranslationTable;
import com.misalia.app.swing.common.BasePanel;
import com.misalia.app.swing.common.PanelContext;
import com.misalia.app.swing.translationtable.TranslationTablePanel;
import com.misalia.app.uimodel.document.ViewSelection;
import com.misalia.app.uimodel.translation.DesignTableUiModel;

import javax.swing.JPanel;

class TranslationTableTab extends BasePanel {

	final Manager manager;

	TranslationTableTab(Manager manager, PanelContext context, Object key) {
		super(context, key);
		this.manager = manager;
	}

	@Override
	protected JPanel buildPanel() {
		// Requires a TranslationTable selection at build time; any other type fails the cast.
		DesignTableUiModel table =
			manager.model.getTranslationFactory().create((TranslationTable) manager.viewStack.getSelected());
		return new TranslationTablePanel(manager, table, manager.commandHandler.commands, manager.session,
			manager.cellRenderer, () -> manager.viewStack.select(ViewSelection.DESIGN_TRANSLATION_TABLE_ROOT_SELECTED));
	}

}
