package com.misalia.app.api.model.document;

import com.misalia.app.common.document.DocumentLayout;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;

/**
 * One report of a report definition's layout: a document layout, found by its label.
 */
public final class ReportEntry implements Labeled {

    private final DocumentLayout layout;

    public ReportEntry(final DocumentLayout layout) {
        this.layout = layout;
    }

    @Override
    public Label label() {
        return layout.label();
    }

    /** The layout that the report is rendered from. */
    public DocumentLayout getId() {
        return layout;
    }
}
