package com.misalia.app.service.access.tasks;

import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.app.domain.access.model.LabelData;
import com.misalia.app.tasks.editing.sheets.AccessExporter;

import java.util.List;
import java.util.Locale;

/**
 * Writes an application's label table as separated text, for the access label editor; the access
 * dimensions are those of the editor's metadata.
 */
public class LabelExporter extends AccessExporter {

    public LabelExporter(final LabelData data, final LedgerRegistry metadata, final List<Locale> locales,
            final Appendable output, final char separator, final Object progress) {
        super(data, metadata, locales, output, separator, progress);
    }
}
