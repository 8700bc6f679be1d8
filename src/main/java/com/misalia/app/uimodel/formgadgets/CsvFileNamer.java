package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.document.DocumentModel;
import com.misalia.basis.util.collections.Translator;
import com.misalia.basis.util.text.TextUtil;
import com.misalia.basis.util.io.FileNames;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class CsvFileNamer implements Translator<DocumentModel, String> {
    private final FormGadgetModel owner;

    public CsvFileNamer(FormGadgetModel owner) {
        this.owner = owner;
    }

    /** The form whose document is exported, for a name made by {@link #buildFileName}; null otherwise. */
    private DocumentFormModel form;

    /** A namer of the exports of a form's document. */
    public CsvFileNamer(DocumentFormModel form) {
        this.owner = null;
        this.form = form;
    }

    /** The name of the export file of the form's document: its space, its name and the time. */
    public String buildFileName(com.misalia.app.common.document.DocumentInfo document) {
        final String dateString = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss").format(new Date(System.currentTimeMillis()));
        return formatPart(form.getCurrentName()) + '_' + formatPart(document == null ? null : document.getName())
                + "." + dateString + ".csv";
    }

    /**
     * Name pattern: source_title[_suffix].yyyy-MM-dd_HH-mm-ss.csv. Each part is sanitized for use
     * in a file name.
     */
    public String createName(DocumentModel exportData) {
        // Uses the default time zone at call time, with one-second resolution, so two exports in
        // the same second get the same name.
        final String dateString = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss").format(
                new Date(
                        System.currentTimeMillis()));

        final StringBuilder result = new StringBuilder();

        result.append(formatPart(owner.getFormatSource()));

        result.append('_');

        result.append(formatPart(exportData.getTitle()));

        // The suffix is the document's ledger. An empty suffix leaves out the extra underscore.
        final String suffix = TextUtil.asString(exportData.getLedger().getLabel());
        if (suffix != null && suffix.length() != 0) {
            result.append('_');

            result.append(formatPart(suffix));
        }

        result.append(".");
        result.append(dateString);
        result.append(".csv");

        return result.toString();
    }

    private static String formatPart(Object object) {
        if (object == null) {
            return "";
        }

        return FileNames.sanitize(TextUtil.asString(object));
    }

    @Override
    public String translate(DocumentModel exportData) {
        return createName(exportData);
    }
}
