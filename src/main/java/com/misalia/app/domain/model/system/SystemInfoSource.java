package com.misalia.app.domain.model.system;

import com.misalia.app.ledger.model.SystemEnvironment;
import com.misalia.basis.message.LocalizedText;

/**
 * The source of the system environment that a client's information dialog shows: the client's own
 * or the server's, collected anew on request.
 */
public interface SystemInfoSource {

    /** Collects the environment anew. */
    void applyChanges();

    /** Collects the environment anew after a garbage collection. */
    void applyChangesPreview();

    /** The environment last collected. */
    SystemEnvironment getResult();

    /** The title of the environment shown (whose environment it is). */
    LocalizedText getProductTitle();

    /** The environment last collected, as the dialog reads it. */
    default SystemEnvironment getInfo() {
        return getResult();
    }

    /** The environment last collected, as the refresh action reads it. */
    default SystemEnvironment getSystemInfo() {
        return getInfo();
    }

    /** The dialog's reload. */
    default void refresh() {
        applyChanges();
    }

    /** The dialog's garbage collection. */
    default void collectGarbage() {
        applyChangesPreview();
    }
}
