package com.misalia.app.common.master;

import com.misalia.app.common.layout.TextLineCounter;
import com.misalia.app.common.layout.TextWrapper;
import com.misalia.app.common.print.PageOrientation;
import com.misalia.app.common.print.PaperSize;
import com.misalia.app.common.print.PrintSettings;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.label.LocalizedString;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.JobName;

/**
 * One master change as a printed document: the title, the changed object, the log line (when and
 * by whom) and a table of the changed objects and their attributes with the values before and
 * after the change, a changed value marked by a line above it. A4 portrait; the table goes on over
 * as many pages as it needs.
 */
public final class ChangeHistoryDocument implements PrintSettings {

    private static final int MARGIN = 36;

    /** The shares of the page width of the attribute, before and after columns. */
    private static final double[] COLUMN_SHARES = {0.3, 0.35, 0.35};

    private static final TextLineCounter[] ALIGNMENTS = {
        TextWrapper.ALIGN_LEFT, TextWrapper.ALIGN_LEFT, TextWrapper.ALIGN_LEFT
    };

    private final String title;

    private final String[] heading;

    private final List<TextMarker[]> rows = new ArrayList<TextMarker[]>();

    private final Printable printable = new Printable() {
        @Override
        public int print(Graphics graphics, PageFormat format, int pageIndex) {
            return printPage((Graphics2D) graphics, format, pageIndex);
        }
    };

    /**
     * @param title the title of the document
     * @param subject the changed object
     * @param logText when and by whom it was changed
     * @param details the change, null when it has none
     * @param context the locale the names are printed in
     */
    public ChangeHistoryDocument(String title, String subject, String logText, ObjectNode details,
            LocaleContext context) {
        this.title = title;
        this.heading = new String[] {title, subject, logText};
        if (details != null) {
            details.accept(new RowCollector(context.getLocale()));
        }
    }

    @Override
    public PaperSize getPaperSize() {
        return PaperSize.A4;
    }

    @Override
    public PageOrientation getOrientation() {
        return PageOrientation.PORTRAIT;
    }

    @Override
    public int getMarginLeft() {
        return MARGIN;
    }

    @Override
    public int getMarginTop() {
        return MARGIN;
    }

    @Override
    public int getMarginRight() {
        return MARGIN;
    }

    @Override
    public int getMarginBottom() {
        return MARGIN;
    }

    @Override
    public PrintRequestAttributeSet getAttributes() {
        PrintRequestAttributeSet set = new HashPrintRequestAttributeSet();
        set.add(new JobName(title == null ? "" : title, null));
        return set;
    }

    @Override
    public Printable getPrintable() {
        return printable;
    }

    /** The pages as they are laid out on a page of this document's size and margins. */
    @Override
    public int getPageCount() {
        final int width = getOrientation().getWidth(getPaperSize()) - MARGIN - MARGIN;
        final int height = getOrientation().getHeight(getPaperSize()) - MARGIN - MARGIN;
        final Graphics2D graphics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics();
        try {
            return paginate(new MasterLayout(createContext(graphics)), width, height).size();
        } finally {
            graphics.dispose();
        }
    }

    private int printPage(Graphics2D graphics, PageFormat format, int pageIndex) {
        final MasterLayout layout = new MasterLayout(createContext(graphics));
        final int width = (int) format.getImageableWidth();
        final List<int[]> pages = paginate(layout, width, (int) format.getImageableHeight());
        if (pageIndex >= pages.size()) {
            return Printable.NO_SUCH_PAGE;
        }
        graphics.translate(format.getImageableX(), format.getImageableY());
        // the print preview hands on its graphics white from filling the page
        graphics.setPaint(Color.BLACK);
        final int[] columns = columnsOf(width);
        int y = 0;
        if (pageIndex == 0) {
            y = drawHeading(layout, width);
        }
        final int[] page = pages.get(pageIndex);
        for (int row = page[0]; row < page[1]; row++) {
            final TextMarker[] cells = rows.get(row);
            y += layout.drawRows(y, columns, cells, ALIGNMENTS, 0, layout.measureLines(columns, cells), true);
        }
        return Printable.PAGE_EXISTS;
    }

    /**
     * @return for each page, its first row and the row after its last; the first page starts
     *     below the heading, and a row taller than a page stands alone on its page
     */
    private List<int[]> paginate(MasterLayout layout, int width, int height) {
        final int[] columns = columnsOf(width);
        final List<int[]> pages = new ArrayList<int[]>();
        int first = 0;
        int y = heading.length * layout.getRegularSize();
        for (int row = 0; row < rows.size(); row++) {
            final int rowHeight = layout.measureLines(columns, rows.get(row)) * layout.getBoldSize();
            if (y + rowHeight > height && row > first) {
                pages.add(new int[] {first, row});
                first = row;
                y = 0;
            }
            y += rowHeight;
        }
        pages.add(new int[] {first, rows.size()});
        return pages;
    }

    private int drawHeading(MasterLayout layout, int width) {
        final Graphics2D graphics = layout.getGraphics();
        graphics.setFont(layout.getRegularFont());
        int y = 0;
        for (String line : heading) {
            y += layout.getRegularSize();
            if (line != null) {
                graphics.drawString(line, 0, y - layout.getRegularFontMetrics().getDescent());
            }
        }
        return y;
    }

    private static int[] columnsOf(int width) {
        final int[] columns = new int[COLUMN_SHARES.length];
        for (int i = 0; i < columns.length; i++) {
            columns[i] = (int) (width * COLUMN_SHARES[i]);
        }
        return columns;
    }

    private static RenderContext createContext(Graphics2D graphics) {
        final Font font = graphics.getFont() != null ? graphics.getFont() : new Font(Font.DIALOG, Font.PLAIN, 10);
        return new RenderContext(graphics, text -> text, font.deriveFont(Font.BOLD, 12f), font.deriveFont(Font.PLAIN, 9f));
    }

    /**
     * Makes the table's rows from the change: a row for each changed object (its type, label and
     * operation), then a row for each of its attributes (its name and its values before and after).
     */
    private final class RowCollector implements LogListener {

        private final Locale locale;

        RowCollector(Locale locale) {
            this.locale = locale;
        }

        @Override
        public void onEnter(ObjectNode node) {
            final String type = LocalizedString.textOf(node.getTypeName(), locale);
            final Operation operation = node.getActionType();
            rows.add(new TextMarker[] {
                new TextMarker(type, false),
                new TextMarker(node.getLabel(), false),
                new TextMarker(operation == null ? null : operation.getText(locale), false),
            });
        }

        @Override
        public void onChildAdded(int index, Attribute attribute) {
            final boolean changed = !attribute.isUnchanged();
            rows.add(new TextMarker[] {
                new TextMarker(LocalizedString.textOf(attribute.getName(), locale), false),
                new TextMarker(attribute.getPreValue(), changed),
                new TextMarker(attribute.getValue(), changed),
            });
        }

        @Override
        public void onLeave(ObjectNode node) {
        }
    }
}
