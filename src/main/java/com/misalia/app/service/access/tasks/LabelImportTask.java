package com.misalia.app.service.access.tasks;

import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.app.domain.access.model.LabelData;
import com.misalia.app.tasks.editing.sheets.AccessImporter;
import com.misalia.basis.util.concurrent.Task;

import java.awt.datatransfer.Clipboard;
import java.util.List;
import java.util.Locale;

/**
 * Reads separated text from the clipboard into an application's label table, for the
 * access label editor; the access dimensions are those of the editor's metadata.
 */
public class LabelImportTask extends AccessImporter implements Task {

    public LabelImportTask(final LabelData data, final LedgerRegistry metadata, final List<Locale> locales,
            final Clipboard clipboard, final Runnable followUp) {
        super(data, metadata, locales, clipboard, followUp);
    }
}
