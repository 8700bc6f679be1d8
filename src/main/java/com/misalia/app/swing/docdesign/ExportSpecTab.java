/*
 * Tab page showing an ExportSpecsPanel over the owner's export spec model, applicable while the
 * export spec is selected.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.view.TabPage;
import com.misalia.app.uimodel.ledger.ExportSpecModel;

import javax.swing.JPanel;

class ExportSpecTab extends TabPage {
	
	final DocumentDesignPanel owner;

	ExportSpecTab(DocumentDesignPanel owner) {
		this.owner = owner;
	}

	protected JPanel createPage() {
		// The export model is fetched when the page is built, so each new page uses the model
		// current at that moment.
		ExportSpecModel ledger = owner.model.getExportSpecModel();
		return new ExportSpecsPanel(owner.frame, owner.localizer, 
			owner.valueSource, ledger);
	}

	protected boolean isApplicable() {
		// The tab applies only while the export spec is selected.
		return owner.model.getExportSpec().isSelected();
	}

}
