/*
 * Supplies the document browser's editor page through its createEditorPanel, and applies only
 * while the edition form is modified, the exact reverse of the preview source's test.
 */
package com.misalia.app.swing.browser;

import com.misalia.app.common.ui.DimensionNavigator;

import javax.swing.JPanel;

class EditorPanelSource extends DimensionNavigator {
	final DocumentBrowserPanel owner;

	EditorPanelSource(DocumentBrowserPanel owner) {
		this.owner = owner;
	}

	@Override
	protected JPanel createPanel() {
		return owner.createEditorPanel();
	}

	@Override
	protected boolean isApplicable() {
		return owner.uiModel.getEditionForm().isModified();
	}

	/** The editor's panes show their pages as the editor is shown. */
	@Override
	protected void refreshPanel(JPanel editor) {
		((PrimaryDocumentPanel) editor).refresh();
	}

	/**
	 * Detaches the outgoing editor, which createPanel always built as a PrimaryDocumentPanel.
	 */
	@Override
	protected void release(JPanel oldEditor) {
		PrimaryDocumentPanel editor =
			(PrimaryDocumentPanel) oldEditor;
		editor.detach();
	}
}
