/*
 * Drives ChangeHistoryDocument through its Printable and through PrintPreviewDialog, both drawing
 * into offscreen images, so no printer or visible window is needed. The first test builds a change
 * with 200 attributes so its rows cannot fit on one page, then prints each counted page and the
 * one past them. The second paints the preview's page and counts dark pixels to show that the
 * change was actually drawn.
 */
package com.misalia.app.common.master;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misalia.app.common.print.PrintPreviewDialog;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.label.LocalizedString;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.util.Locale;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JScrollPane;

import org.junit.jupiter.api.Test;

/**
 * The change history's printout of a change: its attribute rows go on over the pages they need,
 * every page of the count is printed, and the print preview shows it.
 */
class ChangeHistoryDocumentTest {

    @Test
    void aLongChangeGoesOnOverItsPages() throws Exception {
        final ObjectNode change = new ObjectNode();
        change.setTypeName(LocalizedString.fromString("Ledger"));
        change.setLabel("SALES");
        change.setActionType(Operation.UPDATE);
        // 200 attributes, each with a before and an after value, make the printout need more than
        // one page.
        for (int i = 0; i < 200; i++) {
            final Attribute attribute = Attribute.obtainByLabel(change.getProperties(), "A" + i,
                    LocalizedString.fromString("Attribute " + i));
            attribute.setPreValue("before " + i);
            attribute.setValue("after " + i);
        }
        final ChangeHistoryDocument document = new ChangeHistoryDocument("Change history", "SALES",
                "Logged admin", change, new LocaleContext(Locale.ENGLISH));

        final int pages = document.getPageCount();
        assertTrue(pages > 1, "pages: " + pages);
        // An A4 page in points, 595 by 842, with a 36-point margin on each side; the drawing image
        // in print uses the same size.
        final PageFormat format = new PageFormat();
        final Paper paper = new Paper();
        paper.setSize(595, 842);
        paper.setImageableArea(36, 36, 523, 770);
        format.setPaper(paper);
        // Every page from 0 to getPageCount minus 1 must exist, and the index equal to the count
        // must be refused, so the count and the Printable agree.
        for (int page = 0; page < pages; page++) {
            assertEquals(Printable.PAGE_EXISTS, print(document, format, page));
        }
        assertEquals(Printable.NO_SUCH_PAGE, print(document, format, pages));
    }

    /**
     * Prints one page onto a fresh RGB image, returns the Printable's answer and disposes the
     * graphics even if printing throws.
     */
    private static int print(ChangeHistoryDocument document, PageFormat format, int page) throws Exception {
        final Graphics2D graphics = new BufferedImage(595, 842, BufferedImage.TYPE_INT_RGB).createGraphics();
        try {
            return document.getPrintable().print(graphics, format, page);
        } finally {
            graphics.dispose();
        }
    }

    @Test
    void thePrintPreviewShowsTheChange() throws Exception {
        final ObjectNode change = new ObjectNode();
        change.setTypeName(LocalizedString.fromString("User Account"));
        change.setLabel("chief");
        change.setActionType(Operation.UPDATE);
        final Attribute name = Attribute.obtainByLabel(change.getProperties(), "NAME", LocalizedString.fromString("Name"));
        name.setPreValue("en;chief");
        name.setValue("en;Chief");
        final LocaleContext english = new LocaleContext(Locale.ENGLISH);
        final PrintPreviewDialog preview = new PrintPreviewDialog((JDialog) null,
                new ChangeHistoryDocument("Master Change History", "chief", "Logged admin", change, english), "", english);
        try {
            // the page as the preview paints it (its scroll pane's page panel holds it), within its border
            final JComponent page = (JComponent) ((Container) ((JScrollPane) ((BorderLayout) preview.getContentPane()
                    .getLayout()).getLayoutComponent(BorderLayout.CENTER)).getViewport().getView()).getComponent(0);
            // The page is not laid out in a shown window, so it is sized to its preferred size
            // first; the image below needs a positive width and height.
            page.setSize(page.getPreferredSize());
            final BufferedImage image = new BufferedImage(page.getWidth(), page.getHeight(), BufferedImage.TYPE_INT_RGB);
            final Graphics2D graphics = image.createGraphics();
            page.paint(graphics);
            graphics.dispose();
            int dark = 0;
            // Scans inside a 10-pixel border and counts a pixel as dark when its blue channel is
            // under 128; more than 100 such pixels means something was drawn, not a blank page.
            for (int x = 10; x < image.getWidth() - 10; x++) {
                for (int y = 10; y < image.getHeight() - 10; y++) {
                    dark += (image.getRGB(x, y) & 0xff) < 128 ? 1 : 0;
                }
            }
            assertTrue(dark > 100, "dark pixels: " + dark);
        } finally {
            // The dialog is disposed even when an assertion fails.
            preview.dispose();
        }
    }
}
