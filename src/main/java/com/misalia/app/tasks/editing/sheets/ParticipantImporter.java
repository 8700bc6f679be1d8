package com.misalia.app.tasks.editing.sheets;

import com.misalia.app.common.framework.BusyIndicator;
import com.misalia.app.common.mlgadgets.ClipboardWorker;
import com.misalia.app.common.ui.BackgroundTask;
import com.misalia.app.core.model.domain.ParticipantAuthorities;
import com.misalia.app.csvexport.ParticipantAuthImporter;
import com.misalia.app.data.model.entity.ParticipantSheet;
import com.misalia.basis.util.csv.CsvReaderPrinter;

import java.awt.datatransfer.Clipboard;
import java.io.IOException;
import java.io.StringReader;
import java.io.UncheckedIOException;

/**
 * Reads the clipboard's text (the participant authority table's CSV, tab-separated, as
 * {@link ParticipantExporter} writes it) into the participant editor's sheet, through
 * {@link ParticipantAuthImporter} over the sheet's table. The follow-up runs once the sheet holds
 * the rows. The import's messages are shown where the paste action that is the follow-up reports.
 */
public class ParticipantImporter extends BackgroundTask<String, Object> {

    private final ParticipantSheet sheet;
    private final Clipboard clipboard;
    private final Runnable followUp;

    public ParticipantImporter(final ParticipantSheet sheet, final Clipboard clipboard, final Runnable followUp) {
        this.sheet = sheet;
        this.clipboard = clipboard;
        this.followUp = followUp;
    }

    @Override
    public boolean prepare() {
        return sheet != null;
    }

    @Override
    public String doInBackground() {
        return AccessImporter.readText(clipboard);
    }

    @Override
    public void onSuccess(final String text) {
        final AuthoritySheet authorities = (AuthoritySheet) sheet;
        final BusyIndicator progress = ClipboardWorker.indicatorOf(followUp);
        final ParticipantAuthImporter importer = new ParticipantAuthImporter(
                (ParticipantAuthorities) authorities.writeBack(), progress::show, null);
        progress.start();
        try {
            new CsvReaderPrinter(importer, '\t').print(new StringReader(text));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } finally {
            progress.stop();
        }
        authorities.readBack();
        followUp.run();
    }
}
