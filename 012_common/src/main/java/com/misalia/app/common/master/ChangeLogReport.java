package com.misalia.app.common.master;

import com.misalia.app.common.print.PageOrientation;
import com.misalia.app.common.print.PaperSize;
import com.misalia.basis.i18n.locale.LocaleContext;

import java.awt.print.Printable;

import javax.print.attribute.PrintRequestAttributeSet;

/**
 * A change log entry as a printed report: the title, the changed object and the log line (when and
 * by whom) as a {@link ChangeHistoryDocument} lays them out, on the page of the given settings.
 */
public final class ChangeLogReport implements com.misalia.app.common.print.PrintSettings {

    private final ChangeHistoryDocument document;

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
        this.document = new ChangeHistoryDocument(title, content, logText, null, context);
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

    @Override
    public int getMarginLeft() {
        return document.getMarginLeft();
    }

    @Override
    public int getMarginTop() {
        return document.getMarginTop();
    }

    @Override
    public int getMarginRight() {
        return document.getMarginRight();
    }

    @Override
    public int getMarginBottom() {
        return document.getMarginBottom();
    }

    @Override
    public PrintRequestAttributeSet getAttributes() {
        return document.getAttributes();
    }

    @Override
    public Printable getPrintable() {
        return document.getPrintable();
    }

    @Override
    public int getPageCount() {
        return document.getPageCount();
    }
}
