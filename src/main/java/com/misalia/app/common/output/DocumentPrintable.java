/*
 * Prints a document on a single page: its name first, then one monospaced line per row, with the
 * cells of a row joined by four spaces.
 */
package com.misalia.app.common.output;

import com.misalia.app.common.document.DocumentInfo;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.List;

/**
 * Prints a document on one page: its name, then its rows, one line each with the values apart.
 */
public final class DocumentPrintable implements Printable {

    private final DocumentInfo document;

    public DocumentPrintable(DocumentInfo document) {
        this.document = document;
    }

    @Override
    public int print(Graphics graphics, PageFormat format, int pageIndex) {
        // Only page 0 exists; any higher index reports NO_SUCH_PAGE, which ends the print job.
        if (pageIndex > 0) {
            return NO_SUCH_PAGE;
        }
        final Graphics2D g = (Graphics2D) graphics;
        // Moves the origin to the corner of the imageable area, so drawing at x 0 stays inside the
        // printer's margins.
        g.translate(format.getImageableX(), format.getImageableY());
        g.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 9));
        final FontMetrics metrics = g.getFontMetrics();
        // The first baseline sits one ascent down, and each row adds one line height: with ascent
        // a and height h, the name is drawn at a and the second row at a + 2h.
        int y = metrics.getAscent();
        g.drawString(String.valueOf(document.getName()), 0, y);
        for (List<String> row : document.getData()) {
            y += metrics.getHeight();
            g.drawString(String.join("    ", row), 0, y);
        }
        return PAGE_EXISTS;
    }
}
