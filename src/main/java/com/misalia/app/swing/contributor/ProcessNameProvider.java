/*
 * Computed string for the name of the editor panel model's selected process, translated through
 * the panel's cell renderer.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.ui.ComputedStringProperty;

final class ProcessNameProvider extends ComputedStringProperty {
	public Object computeValue() {
		// no process selected
		if (this.owner.model.getSelectedProcess() == null) {
			// Placeholder used while no process is selected.
			return "(NONE)";
		}
		return this.owner.cellRenderer.translate(this.owner.model.getSelectedProcess());
	}

	ProcessNameProvider(ContributorEditorPanel editorPanel) {
		this.owner = editorPanel;
	}

	final ContributorEditorPanel owner;
}
