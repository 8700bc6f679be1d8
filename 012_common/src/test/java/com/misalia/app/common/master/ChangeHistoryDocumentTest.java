package com.misalia.app.common.master;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.label.LocalizedString;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.util.Locale;

import org.junit.jupiter.api.Test;

/**
 * The change history's printout of a change: its attribute rows go on over the pages they need,
 * and every page of the count is printed.
 */
class ChangeHistoryDocumentTest {

    @Test
    void aLongChangeGoesOnOverItsPages() throws Exception {
        final ObjectNode change = new ObjectNode();
        change.setTypeName(LocalizedString.fromString("Ledger"));
        change.setLabel("SALES");
        change.setActionType(Operation.UPDATE);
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
        final PageFormat format = new PageFormat();
        final Paper paper = new Paper();
        paper.setSize(595, 842);
        paper.setImageableArea(36, 36, 523, 770);
        format.setPaper(paper);
        for (int page = 0; page < pages; page++) {
            assertEquals(Printable.PAGE_EXISTS, print(document, format, page));
        }
        assertEquals(Printable.NO_SUCH_PAGE, print(document, format, pages));
    }

    private static int print(ChangeHistoryDocument document, PageFormat format, int page) throws Exception {
        final Graphics2D graphics = new BufferedImage(595, 842, BufferedImage.TYPE_INT_RGB).createGraphics();
        try {
            return document.getPrintable().print(graphics, format, page);
        } finally {
            graphics.dispose();
        }
    }
}
