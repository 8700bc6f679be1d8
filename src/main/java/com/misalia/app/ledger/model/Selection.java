package com.misalia.app.ledger.model;

import com.misalia.basis.util.lang.Holder;

/**
 * Local selection interface for holder selection.
 *
 */
public interface Selection {

    Holder getSelection();

    /**
     * Workspace hands out this wrapper from getHolder rather than the Holder itself.
     */
    void setSelection(Holder holder);
}
