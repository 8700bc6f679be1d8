package com.misalia.app.common.master;

import com.misalia.app.common.paging.DocumentPageable;
import com.misalia.app.common.print.PageOrientation;
import com.misalia.app.common.print.PaperSize;
import com.misalia.basis.i18n.locale.LocaleContext;

/**
 * A change log entry as a printed report: the title, the changed object and the log line (when and
 * by whom) as a {@link ChangeHistoryDocument} lays them out, on the page of the given settings.
 */
public final class ChangeLogReport extends DocumentPageable {

    private final PrintSettings page;

    /**
     * @param title the report's title
     * @param content the changed object
     * @param logText when and by whom it was changed
     * @param page the page to print on; the document's own page for null
     * @param context the locale the report is printed in
     */
    public ChangeLogReport(String title, String content, String logText, PrintSettings page,
            LocaleContext context) {
        super(new ChangeHistoryDocument(title, content, logText, null, context));
        this.page = page == null ? PrintSettings.DEFAULT : page;
    }

    @Override
    public PaperSize getPaperSize() {
        return page.getPaperSize();
    }

    @Override
    public PageOrientation getOrientation() {
        return page.getOrientation();
    }
}
