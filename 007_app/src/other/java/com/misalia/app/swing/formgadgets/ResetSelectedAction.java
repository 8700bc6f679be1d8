package com.misalia.app.swing.formgadgets;

import com.misalia.app.common.action.ActionBase;
import com.misalia.app.swing.document.DocumentWidthCache;
import com.misalia.app.uimodel.formgadgets.DocumentFormModel;

/**
 * Action that clears stored column widths for the currently selected document.
 */
class ResetSelectedAction extends ActionBase {

    private final DocumentFormModel model;

    /**
     * @param model View model supplying the selected {@link com.misalia.app.common.document.DocumentInfo}.
     */
    public ResetSelectedAction(DocumentFormModel model) {
        this.model = model;
    }

    /**
     * Determine whether the action is available.
     *
     * @return {@code false} when {@link DocumentFormModel#removeFactory()} is {@code true};
     *         otherwise whether a document is selected.
     */
    @Override
    public boolean isActionEnabled() {
        if (model.removeFactory()) {
            return false;
        }
        var doc = model.getDocument();
        // Enabled only while a document is selected.
        if (doc != null) {
            return true;
        }
        return false;
    }

    /**
     * Clear the stored column widths for the selected document.
     *
     * <p>If no document is selected, the method returns immediately.</p>
     */
    @Override
    protected void perform() {
        var doc = model.getDocument();
        // Checked again because the selection can change between the enabled check and the call;
        // with no document there is nothing to clear.
        if (doc == null) {
            return;
        }
        // A new cache handle keyed by the document key is built on every call; only that
        // document's widths are cleared.
        DocumentWidthCache cache = new DocumentWidthCache(doc.getDocumentKey());
        cache.clearWidths();
    }
}
