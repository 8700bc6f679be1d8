package com.misalia.app.common.binding;

import com.misalia.app.common.view.TabPage;

/**
 * Gives the panel that a dock of the design panels shows ({@link TabPage}): it may be shown while
 * {@link #canRefresh()} holds, and is built again when
 * {@link #hasDocumentChanged()} tells that what it shows changed.
 */
public abstract class PanelProviderBase extends TabPage {

    @Override
    protected boolean isActive() {
        return canRefresh();
    }

    @Override
    protected boolean isOutdated() {
        return hasDocumentChanged();
    }

    /** Whether the panel may be shown now. */
    protected boolean canRefresh() {
        return true;
    }

    /** Whether what the panel shows changed since it was built. */
    protected boolean hasDocumentChanged() {
        return false;
    }
}
