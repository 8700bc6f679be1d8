package com.misalia.app.swing.manager;

import com.misalia.app.domain.entity.design.TranslationTableDef;
import com.misalia.app.swing.common.ContributorPanelBase;
import com.misalia.app.swing.common.PanelController;
import com.misalia.app.swing.translationtable.TranslationTablePanel;
import com.misalia.app.uimodel.translation.LabelPatternEditor;

import javax.swing.JPanel;

/**
 * Manager tab for maintaining one translation table. buildContent looks up the model for the
 * selected TranslationTableDef and builds a TranslationTablePanel. Its listener returns the
 * selection to the maintenance root, which is its only difference from TranslationTableTab.
 */
class TranslationTableMaintTab extends ContributorPanelBase {
	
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
	TranslationTableMaintTab(final Manager mgr,
			final PanelController ph, final Object obj) {
		super(ph, obj);
		this.manager = mgr;
	}
	
	@Override
	protected JPanel buildContent() {
		// The selected object must be a TranslationTableDef, otherwise the cast throws
		// ClassCastException.
		final LabelPatternEditor vm =
			this.manager.model.translationTables().getModel((TranslationTableDef) this.manager.selectionBus.getSelectedObject());
		return new TranslationTablePanel(
				this.manager,
				vm,
				this.manager.panelController.services,
				this.manager.resources,
				this.manager.toolkitContext,
				new TranslationTableMaintListener(this));
	}

}
