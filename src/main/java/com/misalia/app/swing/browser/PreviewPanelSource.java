/*
 * Supplies the document browser's preview page through createDocumentPanel, and applies only while
 * the edition form is unmodified, the reverse of the editor source's test.
 */
package com.misalia.app.swing.browser;

import com.misalia.app.common.ui.DimensionNavigator;

import javax.swing.JPanel;

class PreviewPanelSource extends DimensionNavigator {
	final DocumentBrowserPanel owner;

	PreviewPanelSource(DocumentBrowserPanel owner) {
		this.owner = owner;
	}

	@Override
	protected JPanel createPanel() {
		return owner.createDocumentPanel();
	}

	@Override
	protected boolean isApplicable() {
        return !owner.uiModel.getEditionForm().isModified();
	}

}
