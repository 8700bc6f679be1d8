package com.misalia.app.uimodel.spec;

import com.misalia.app.common.ui.FormGadgetBase;
import com.misalia.app.common.ui.GadgetHost;

/**
 * The editor of a document spec's summary (the spec editor), read-only where asked.
 */
final class SummaryEditor extends FormGadgetBase {
    final Object summary;
    final boolean readOnly;

    SummaryEditor(Object summary, GadgetHost host, boolean readOnly) {
        super(host);
        this.summary = summary;
        this.readOnly = readOnly;
    }

    /** Whether the summary may be edited now. */
    boolean isActive() {
        return !readOnly && isEditable();
    }
}
