/*
 * Tab page showing a TriggerPanel over the owner's trigger model, built from the owner's frame,
 * localizer and value source.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.view.TabPage;

import javax.swing.JPanel;

class ColumnSpecTab extends TabPage {
	
	final DocumentDesignPanel owner;

	ColumnSpecTab(DocumentDesignPanel owner) {
		this.owner = owner;
	}

	protected JPanel createPage() {
		// A new panel is created each time the page is built.
		return new TriggerPanel(
			owner.frame, owner.localizer, owner.valueSource, owner.model.getTriggerModel());
	}

	protected boolean isApplicable() {
		// The tab applies only while the trigger spec is selected.
		return owner.model.getTriggerSpec().isSelected();
	}

}
