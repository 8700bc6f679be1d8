package com.misalia.app.tasks.editing.sheets;

import com.misalia.app.common.mlgadgets.Notifier;
import com.misalia.app.common.registry.DimensionRegistry;
import com.misalia.app.core.model.domain.ParticipantRegistry;
import com.misalia.app.csvexport.ParticipantCsvWriter;
import com.misalia.app.data.model.entity.LabelSet;

import java.util.List;
import java.util.Locale;

/**
 * Writes a participant table as the editor holds it as the participant table's CSV text (the file
 * that {@code csvexport.ParticipantImporter} reads): {@link ParticipantCsvWriter}.
 */
public class AccessExporter {

    private final LabelSet table;
    private final DimensionRegistry dimensions;
    private final List<Locale> locales;
    private final Appendable output;
    private final char separator;
    private final Object progress;

    /**
     * @param dimensions the application's dimensions, which the responsibilities name
     * @param locales the locales whose names are written
     * @param progress the copy's indicator, which is shown the writer's messages where it takes them
     */
    public AccessExporter(final LabelSet table, final DimensionRegistry dimensions, final List<Locale> locales,
            final Appendable output, final char separator, final Object progress) {
        this.table = table;
        this.dimensions = dimensions;
        this.locales = locales;
        this.output = output;
        this.separator = separator;
        this.progress = progress;
    }

    public void export() {
        final Notifier notifier = progress instanceof Notifier ? (Notifier) progress : Notifier.DEFAULT;
        new ParticipantCsvWriter((ParticipantRegistry) table, dimensions, locales, output, separator, notifier::show).write();
    }
}
