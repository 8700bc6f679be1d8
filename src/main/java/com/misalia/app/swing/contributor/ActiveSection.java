/*
 * A Section whose panel is the tables panel built with false. It applies when the model has no
 * selected package (index below zero) or cannot select a form.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.view.Section;

import javax.swing.JPanel;

class ActiveSection extends Section {
    ActiveSection(ContributorEditorPanel owner) {
        this.owner = owner;
    }

    protected JPanel createPanel() {
        return owner.createTablesPanel(false);
    }

    protected boolean isApplicable() {
        return owner.model.getSelectedPackageIndex() < 0 || !owner.model.canSelectForm();
    }

    final ContributorEditorPanel owner;
}
