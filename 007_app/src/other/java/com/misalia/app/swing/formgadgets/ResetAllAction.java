package com.misalia.app.swing.formgadgets;

import com.misalia.app.common.model.ActionBase;
import com.misalia.app.swing.document.DocumentWidthCache;
import com.misalia.app.uimodel.formgadgets.DocumentFormModel;

/**
 * Action that clears all cached column widths
 * (see {@link DocumentWidthCache#clearAllCaches()}).
 */
class ResetAllAction extends ActionBase {

    /**
     * Read only for the enabled check; perform() does not use it.
     */
    private final DocumentFormModel model;

    /**
     * @param model View model whose state decides whether the action is enabled.
     */
    public ResetAllAction(DocumentFormModel model) {
        this.model = model;
    }

    /**
     * Determine whether the action is available.
     *
     * @return {@code false} when the model is busy,
     *         otherwise {@code true}.
     */
    @Override
    public boolean isActionEnabled() {
        // While the model is busy the action stays disabled, even though clearing the caches
        // does not depend on the model.
        if (model.isBusy()) {
            return false;
        }
        return true;
    }

    /**
     * Clear all in-memory column width caches.
     */
    @Override
    protected void perform() {
        // Static call that empties the width caches of every document, not just the selected one.
        DocumentWidthCache.clearAllCaches();
    }
}
