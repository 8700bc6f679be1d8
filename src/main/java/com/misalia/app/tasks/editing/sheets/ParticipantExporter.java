package com.misalia.app.tasks.editing.sheets;

import com.misalia.app.common.mlgadgets.Notifier;
import com.misalia.app.csvexport.ParticipantAuthCsvWriter;
import com.misalia.app.data.model.entity.ParticipantSheet;
import com.misalia.app.impl.model.core.AuthoritySnapshotImpl;

import java.util.List;
import java.util.Locale;

/**
 * Writes a participant editor's sheet as the participant authority table's CSV text (the file that
 * {@code ParticipantAuthImporter} reads): {@link ParticipantAuthCsvWriter}.
 */
public class ParticipantExporter {

    private final ParticipantSheet sheet;
    private final List<Locale> locales;
    private final Appendable output;
    private final char separator;
    private final Object progress;

    /**
     * @param locales the locales whose names are written
     * @param progress the copy's indicator, which is shown the writer's messages where it takes them
     */
    public ParticipantExporter(final ParticipantSheet sheet, final List<Locale> locales, final Appendable output,
            final char separator, final Object progress) {
        this.sheet = sheet;
        this.locales = locales;
        this.output = output;
        this.separator = separator;
        this.progress = progress;
    }

    public void export() {
        final AuthoritySnapshotImpl table = (AuthoritySnapshotImpl) ((AuthoritySheet) sheet).writeBack();
        final Notifier notifier = progress instanceof Notifier ? (Notifier) progress : Notifier.DEFAULT;
        new ParticipantAuthCsvWriter(table, locales, output, separator, notifier::show).write();
    }
}
