package com.misalia.app.common.print;

import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;

/**
 * The pages to print and the printer that prints them, as the user chose it.
 */
public final class Printer {

    private final PrinterJob job = PrinterJob.getPrinterJob();
    private final Book book = new Book();
    private final PageFormat format = job.defaultPage();

    public Printer() {
        job.setPageable(book);
    }

    /** Lets the user choose the printer; false when the user cancels. */
    public boolean showDialog() {
        return job.printDialog();
    }

    /** Adds a page to print. */
    public void addPage(Printable page) {
        book.append(page, format);
    }
}
