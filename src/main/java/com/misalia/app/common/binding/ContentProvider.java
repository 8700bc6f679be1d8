package com.misalia.app.common.binding;

import com.misalia.app.common.view.TabPage;

/**
 * A page of a window's panel area, with the hooks that the Manager's pages override: shown while
 * it is available, built again when its data changed.
 */
public abstract class ContentProvider extends TabPage {

    @Override
    protected boolean isVisibleForSelection() {
        return isAvailable();
    }

    /** Whether the page is the one to show now. */
    protected boolean isAvailable() {
        return isEnabled();
    }

    @Override
    protected boolean hasModelChanged() {
        return isDataChanged();
    }

    /** Whether what the page's panel was built from has changed since (true builds it again). */
    protected boolean isDataChanged() {
        return hasChanged();
    }
}
