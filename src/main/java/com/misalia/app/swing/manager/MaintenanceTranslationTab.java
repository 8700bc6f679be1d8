/*
 * Builds the maintenance translation tab. The selected translation table, here of the design model
 * type, goes through the model's translation factory to a label pattern editor, which is shown in
 * a translation table panel.
 */
package com.misalia.app.swing.manager;

import com.misalia.app.model.design.translation.TranslationTable;
import com.misalia.app.swing.common.BasePanel;
import com.misalia.app.swing.common.PanelContext;
import com.misalia.app.swing.translationtable.TranslationTablePanel;
import com.misalia.app.uimodel.document.ViewSelection;
import com.misalia.app.uimodel.translation.LabelPatternEditor;

import javax.swing.JPanel;

class MaintenanceTranslationTab extends BasePanel {

	final Manager manager;

	MaintenanceTranslationTab(Manager manager, PanelContext context, Object key) {
		super(context, key);
		this.manager = manager;
	}

	@Override
	protected JPanel buildPanel() {
		LabelPatternEditor table =
			manager.model.getTranslationFactory().create((TranslationTable) manager.viewStack.getSelected());
		// Its callback returns the view stack to the maintenance translation table root rather
		// than the design one.
		return new TranslationTablePanel(manager, table, manager.commandHandler.commands, manager.session,
			manager.cellRenderer, () -> manager.viewStack.select(ViewSelection.MAINTENANCE_TRANSLATION_TABLE_ROOT_SELECTED));
	}

}
