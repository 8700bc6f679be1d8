/*
 * Enabled while the spec editor is active; running it only redraws the editor's views, leaving the
 * document spec untouched and not marking it changed.
 */
package com.misalia.app.uimodel.spec;

import com.misalia.app.common.spec.RowColumnSpec;
import com.misalia.app.common.ui.AbstractCommand;

/**
 * Shows the document spec again as it stands.
 */
class RefreshAction extends AbstractCommand {
    final DocumentSpecEditor owner;

    RefreshAction(DocumentSpecEditor owner) {
        this.owner = owner;
    }

    @Override
    public boolean isEnabled() {
        return owner.isActive();
    }

    @Override
    public void execute() {
        owner.refreshViews();
    }
}
