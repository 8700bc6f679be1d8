package com.misalia.app.tasks.editing.sheets;

import com.misalia.app.common.framework.BusyIndicator;
import com.misalia.app.common.mlgadgets.ClipboardWorker;
import com.misalia.app.common.mlgadgets.FormUtil;
import com.misalia.app.common.mlgadgets.Notifier;
import com.misalia.app.common.registry.DimensionRegistry;
import com.misalia.app.common.ui.BackgroundTask;
import com.misalia.app.core.model.domain.ParticipantRegistry;
import com.misalia.app.csvexport.ParticipantImporter;
import com.misalia.app.data.model.entity.LabelSet;
import com.misalia.basis.util.csv.CsvReaderPrinter;

import java.awt.datatransfer.Clipboard;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.UncheckedIOException;
import java.util.List;
import java.util.Locale;

/**
 * Reads the clipboard's text (the participant table's CSV, tab-separated, as {@link AccessExporter}
 * writes it) into the participant table that the editor holds, through
 * {@code csvexport.ParticipantImporter}: a participant is added or updated, or deleted, per line.
 * The follow-up runs once the table holds them; the import's messages are shown where the paste
 * action that is the follow-up reports.
 */
public class AccessImporter extends BackgroundTask<String, Object> {

    private final LabelSet table;
    private final DimensionRegistry dimensions;
    private final List<Locale> locales;
    private final Clipboard clipboard;
    private final Runnable followUp;

    public AccessImporter(final LabelSet table, final DimensionRegistry dimensions, final List<Locale> locales,
            final Clipboard clipboard, final Runnable followUp) {
        this.table = table;
        this.dimensions = dimensions;
        this.locales = locales;
        this.clipboard = clipboard;
        this.followUp = followUp;
    }

    @Override
    public boolean prepare() {
        return table != null;
    }

    @Override
    public String doInBackground() {
        return readText(clipboard);
    }

    /** The clipboard's text; empty when it holds none. */
    static String readText(final Clipboard clipboard) {
        final StringWriter text = new StringWriter();
        try (Reader input = FormUtil.readClipboard(clipboard, Notifier.DEFAULT)) {
            if (input != null) {
                input.transferTo(text);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return text.toString();
    }

    @Override
    public void onSuccess(final String text) {
        final BusyIndicator progress = ClipboardWorker.indicatorOf(followUp);
        final ParticipantImporter importer = new ParticipantImporter((ParticipantRegistry) table, dimensions,
                locales, progress::show, null);
        progress.start();
        try {
            new CsvReaderPrinter(importer, '\t').print(new StringReader(text));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } finally {
            progress.stop();
        }
        followUp.run();
    }
}
