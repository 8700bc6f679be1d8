package com.misalia.app.uimodel.spec;

import com.misalia.app.common.ui.SpecSection;

/**
 * A section of the document spec that a spec editor shows: chosen while the editor shows it, and
 * choosing it shows it.
 */
final class SpecPanel implements SpecSection {
    final DocumentSpecEditor owner;
    private final SpecKind kind;

    SpecPanel(DocumentSpecEditor owner, SpecKind kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public boolean isSelected() {
        return owner.currentSpecKind == kind;
    }

    @Override
    public void select() {
        owner.currentSpecKind = kind;
        owner.refreshViews();
    }
}
