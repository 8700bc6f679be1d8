package com.misalia.app.service.access.tasks;

import com.misalia.app.domain.access.model.ParticipantData;

import java.util.List;
import java.util.Locale;

/**
 * Writes the access editor's participant authority table as delimited text, as its copy puts it
 * on the clipboard: the authority sheet's exporter for that editor.
 */
public class ParticipantExporter extends com.misalia.app.tasks.editing.sheets.ParticipantExporter {

    /**
     * @param locales the locales whose names are written
     * @param progress the copy's indicator, which is shown the writer's messages where it takes them
     */
    public ParticipantExporter(final ParticipantData data, final List<Locale> locales, final Appendable output,
            final char separator, final Object progress) {
        super(data, locales, output, separator, progress);
    }
}
