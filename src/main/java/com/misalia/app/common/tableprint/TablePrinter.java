package com.misalia.app.common.tableprint;

import com.misalia.app.common.dimension.model.ValueKind;
import com.misalia.app.common.document.CellState;
import com.misalia.app.common.document.DocumentModel;
import com.misalia.app.common.document.DocumentTableBase;
import com.misalia.app.common.document.DocumentTemplate;
import com.misalia.app.common.document.GroupingSpec;
import com.misalia.app.common.document.KeyBreakDocumentModel;
import com.misalia.app.common.document.ProviderHolder;
import com.misalia.app.common.layout.TextWrapper;
import com.misalia.app.common.print.PageOrientation;
import com.misalia.basis.time.Clock;
import com.misalia.basis.util.collection.MapUtil;
import com.misalia.basis.util.collections.Translator;
import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.basis.util.lang.Charsets;
import com.misalia.basis.util.lang.IndexRange;
import com.misalia.basis.util.lang.Span;
import com.misalia.basis.util.logging.LocalizedName;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class will print the model to a pagable multi-page format.
 */
public final class TablePrinter implements Printable {
	private static final Class CLASS = TablePrinter.class;
	private static final LocalizedName logger = new LocalizedName(CLASS);

	final static int LINE_WEIGHT = 1;
	final static int LINE_OFFSET = 1;
	/**
	 * PADDING is added to every column width and row height to form its box. The page-break sums
	 * in TablePrinter and the painter's positions both rely on this same value.
	 */
	final static int PADDING = 2;
	final static int MARGIN = 2;

	private final String dateTimeText;

	private final DocumentTableBase model;
	private final Font headerFont;
	private final Font bodyFont;
	private final Translator<String, String> translations;

	/**
	 * Set on the first print call and never reset. Every layout field below is derived from it, so
	 * later calls reuse the first page format.
	 */
	private PageFormat pageFormat;
	private FontMetrics headerMetrics;
	private FontMetrics bodyMetrics;
	private int headerHeight;
	private int bodyLineHeight;
	private int[] columnWidths;
	private double areaWidth;
	private double dataAreaHeight;
	private int dataWidth;
	private int dataHeight;
	private int[] columnBreaks;
	private int[] rowBreaks;

	/**
	 * Basic constructor
	 */
	public TablePrinter(DocumentModel model, Font headerFont, Font bodyFont, Translator<String, String> translations) {
		// All layout and painting read this wrapper, not the model passed in.
		this.model = new KeyBreakDocumentModel(model, GroupingSpec.NONE, true);
		this.headerFont = headerFont;
		this.bodyFont = bodyFont;
		this.translations = translations;
		// Formatted once here, so every page of one print job shows the same timestamp.
		this.dateTimeText = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(Clock.getInstance().getCurrentDate());
	}

	/**
	 * Determines if the page layout has already been determined for this instance.
	 *
	 * @return Returns true if the page format is already known.
	 */
	private boolean hasPageFormat() {
		return pageFormat != null;
	}

	/**
	 * Returns a graphics object for measuring text.
	 *
	 * @param g
	 * @return a graphics object for measuring text
	 */
	private Graphics getMeasureGraphics(Graphics2D g) {
		// Only portrait orientation measures with the printer's graphics. Other orientations
		// measure against a small off-screen image.
		return model.getDefinition().getPrintSettings()  == PageOrientation.PORTRAIT ? g : new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB).getGraphics();
	}

	/**
	 * Determines the metrics of the page.
	 *
	 * @param g
	 * @param pageFormat
	 */
	private void initLayout(Graphics2D g, PageFormat pageFormat) {
		// Order matters. The metrics come first because column widths and the row title width use
		// them. dataWidth and dataHeight must be set next, since getColumnWidth and getRowHeight
		// clamp to them, before the breaks are computed.
		this.pageFormat = pageFormat;
		Graphics measure = getMeasureGraphics(g);
		this.headerMetrics = measure.getFontMetrics(headerFont);
		this.bodyMetrics = measure.getFontMetrics(bodyFont);
		measure = null;

		this.headerHeight = headerMetrics.getHeight();
		this.bodyLineHeight = bodyMetrics.getHeight();

		this.columnWidths = computeColumnWidths();
		this.areaWidth = pageFormat.getImageableWidth() - getRowTitleAreaWidth();
		// This is the vertical space left for data rows. The POV block and the unit line share one
		// band, so only the taller one counts. PagePainter.paint must use the same offsets.
		this.dataAreaHeight = pageFormat.getImageableHeight() - (getHeaderAreaHeight() + Math.max(getPovDescriptorAreaHeight(), getUnitIndicationAreaHeight()) + getColumnTitleAreaHeight() + getFooterAreaHeight());
		// PADDING is subtracted so that a clamped column or row still fits in the area once
		// PADDING is added back.
		this.dataWidth = (int) areaWidth - PADDING;
		this.dataHeight = (int) dataAreaHeight - PADDING;
		this.columnBreaks = computeColumnBreaks();
		this.rowBreaks = computeRowBreaks();

		if (logger.isDebugEnabled()) {
			logger.debug("width                  : " + pageFormat.getWidth());
			logger.debug("height                 : " + pageFormat.getHeight());
			logger.debug("imageable x            : " + pageFormat.getImageableX());
			logger.debug("imageable y            : " + pageFormat.getImageableY());
			logger.debug("imageable width        : " + pageFormat.getImageableWidth());
			logger.debug("imageable height       : " + pageFormat.getImageableHeight());
			logger.debug("headerAreaHeight       : " + getHeaderAreaHeight());
			logger.debug("povDescriptorAreaHeight: " + getPovDescriptorAreaHeight());
			logger.debug("unitIndicationAreaHeight: " + getUnitIndicationAreaHeight());
			logger.debug("columnTitleAreaHeight  : " + getColumnTitleAreaHeight());
			logger.debug("footerAreaHeight       : " + getFooterAreaHeight());
		}
	}

	/**
	 * Computes the widths of each columns from the data.
	 *
	 * @return Returns the widths of each columns.
	 */
	private int[] computeColumnWidths() {
		return model.getColumnWidths(bodyMetrics);
	}

	/**
	 * Computes the last column of each page.
	 *
	 * @return Returns the index of the last column in each page.
	 */
	private int[] computeColumnBreaks() {
		// Fails when the row title area takes up the whole imageable width.
		if (areaWidth <= 0) {
			throw new IllegalArgumentException("Row Title Area is too wide!!"); //$NON-NLS-1$
		}

		final List indicesOfLastColumns = new ArrayList();
		final int columnCount = model.getRowModel().getColumnCount();

		int consumedWidth = 0;
		for (int i = 0; i < columnCount; ++i) {
			final int boxWidth = getColumnWidth(i) + PADDING;

			// getColumnWidth clamps to dataWidth, so a box here never exceeds (int) areaWidth.
			if (boxWidth > areaWidth) {
				throw new IllegalArgumentException("Column [" + i + "] is too wide!!"); //$NON-NLS-1$ //$NON-NLS-2$
			}

			// This is a greedy fill, and a column never splits across pages. E.g. with areaWidth
			// 300 and boxes 102, 122 and 92, the sums are 102 and 224; adding 92 gives 316, which
			// is over 300. So a break falls after column 1 and column 2 starts the next page.
			if (consumedWidth + boxWidth > areaWidth) {
				indicesOfLastColumns.add(i - 1);
				consumedWidth = 0;
			}

			consumedWidth += boxWidth;
		}

		// The last page column always ends at the last column. With no columns this yields {-1}:
		// one page whose range holds no columns.
		indicesOfLastColumns.add(columnCount - 1);
		return toIntArray(indicesOfLastColumns);
	}

	/**
	 * Converts the specified list of integers to a native array of ints.
	 *
	 * @param values
	 * @return Returns the converted array.
	 */
	private static int[] toIntArray(List values) {
		final int[] result = new int[values.size()];

		int index = 0;
		for (Iterator i = values.iterator(); i.hasNext();) {
			result[index++] = (Integer) i.next();
		}

		return result;
	}

	/**
	 * Computes the last row for each page.
	 *
	 * @return Returns the index of the last row in each page.
	 */
	private int[] computeRowBreaks() {
		if (dataAreaHeight <= 0) {
			throw new IllegalArgumentException("Column Title Area is too high!!"); //$NON-NLS-1$
		}

		final List indicesOfLastRows = new ArrayList();
		final int rowCount = model.getRowModel().getRowCount();

		int consumedHeight = 0;
		for (int i = 0; i < rowCount; ++i) {
			// Rows use the same greedy fill as columns. The first row of a page always fits, so
			// the loop never records -1.
			final int boxHeight = getRowHeight(i) + PADDING;

			if (boxHeight > dataAreaHeight) {
				throw new IllegalArgumentException("Row [" + i + "] is too high!!"); //$NON-NLS-1$ //$NON-NLS-2$
			}

			if (consumedHeight + boxHeight > dataAreaHeight) {
				indicesOfLastRows.add(i - 1);
				consumedHeight = 0;
			}

			consumedHeight += boxHeight;

			if (logger.isDebugEnabled()) {
				logger.debug("Row : " + i + ", dataAreaHeight : " + dataAreaHeight + ", consumedHeight : " + consumedHeight + ", boxHeight : " + boxHeight); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			}
		}

		// The result is {-1} when the row model has no rows.
		indicesOfLastRows.add(rowCount - 1);
		if (logger.isDebugEnabled()) {
			logger.debug("indicesOfLastRows :" + indicesOfLastRows); //$NON-NLS-1$
			// A -1 break only arises from an empty row model.
			if (ArrayUtil.contains(MapUtil.toArray(indicesOfLastRows), -1)) {
				for (Iterator i = indicesOfLastRows.iterator(); i.hasNext();) {
					StringBuilder msg = new StringBuilder();
					Integer last = (Integer) i.next();
					if (last < 0) {
						continue;
					}
					for (int ix = 0; ix < model.getColumnModel().getColumnCount(); ix++) {
						CellState cs = (CellState) model.getColumnModel().getValueAt(last, ix);
						msg.append('\t');
						msg.append(cs.getLabel());
					}
					logger.debug(msg);
				}
			}
		}

		return toIntArray(indicesOfLastRows);
	}

	/**
	 * Indicates whether the print settings leave out the column titles.
	 *
	 * @return Returns true if the column titles are not drawn.
	 */
	boolean hasPovDescriptor() {
		return model.getDefinition().toBuilder().getFormat().isSuppressRowTitleHeadings();
	}

	/**
	 * Prints the specified page of the table.
	 *
	 * @see java.awt.print.Printable#print(java.awt.Graphics, java.awt.print.PageFormat, int)
	 */
	@Override
	public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) {
		// Translate the origin of the graphics object to be the corner of the imageable area
		// Graphics2D supports floating point translations
		Graphics2D g2d = (Graphics2D) graphics;
		// All drawing below, including the painter's, is relative to the corner of the imageable
		// area.
		g2d.translate(pageFormat.getImageableX(), pageFormat.getImageableY());

		// Size of the imageable area
		int imageableWidth = (int) pageFormat.getImageableWidth();
		int imageableHeight = (int) pageFormat.getImageableHeight();

		// Clear the background of the page
		g2d.setColor(Color.WHITE);
		g2d.fillRect(0, 0, imageableWidth, imageableHeight);
		g2d.setColor(Color.BLACK);

		// Layout is computed once, from the first call's format and graphics. Later calls with
		// another PageFormat still use that first layout.
		if (!hasPageFormat()) {
			initLayout(g2d, pageFormat);
		}

		PagePainter painter = new PagePainter(this, pageIndex, translations);

		return painter.paint(g2d);
	}

	/**
	 * Returns the date and time that the print job was created.
	 *
	 * @return the date and time that the print job was created
	 */
	String getDateTimeText() {
		return dateTimeText;
	}

	/**
	 * Determines the height of the specified row based on the data being drawn.
	 *
	 * @param rowIndex
	 * @return Returns the height of the specified row.
	 */
	int getRowHeight(int rowIndex) {
		// Without sorting, every row is one body line tall. Otherwise the tallest wrapped textual
		// cell decides the height.
		if (!model.isSupported()) {
			return this.bodyLineHeight;
		}

		int cols = model.getRowModel().getColumnCount();
		int rowHeight = this.bodyLineHeight;

		for (int ix = 0; ix < cols; ix++) {
			if (getModel().getRowModel().getValueAt(rowIndex, ix) instanceof DocumentTemplate rec && rec.getHeight().getValueKind() == ValueKind.TEXTUAL) {
				// Text is converted exactly as in PagePainter.getCellText, so the measured height
				// matches the drawn text.
				String txt = Charsets.asString((Object) rec.getTitle());
				if (rec.isValid() && txt.length() > 0) {
					txt = Charsets.normalize(ProviderHolder.getFactory().convert(txt));
				}
				int h = TextWrapper.measureHeight(txt, getColumnWidth(ix), bodyMetrics);
				if (h > rowHeight) {
					rowHeight = h;
				}
			}
		}
		// Capped at dataHeight so that a single row never needs more than one page.
		return Math.min(rowHeight, dataHeight);
	}

	/**
	 * Determines the positions for the range of columns in a page.
	 *
	 * @param firstColumn
	 * @param lastColumn
	 * @return Returns the positions for the range of columns in a page.
	 */
	Span[] getColumnSpans(int firstColumn, int lastColumn) {
		final IndexRange[] leftRanges = model.getLeftRanges(firstColumn, lastColumn);
		final Span[] resultSpans = new Span[leftRanges.length];

		for (int i = 0; i < leftRanges.length; ++i) {
			final IndexRange leftRange = leftRanges[i];
			// leftRange is inclusive, so start with -1
			final Span resultSpan = new Span(sumColumnWidths(firstColumn, leftRange.getStart() - 1), sumColumnWidths(firstColumn, leftRange.getEnd()));
			resultSpans[i] = resultSpan;
		}

		return resultSpans;
	}

	/**
	 * Determine the positions for range of the rows in a page.
	 *
	 * @param firstRow
	 * @param lastRow
	 * @return Returns the positions for the range of rows in a page.
	 */
	Span[] getRowSpans(int firstRow, int lastRow) {
		final IndexRange[] rightRanges = model.getRightRanges(firstRow, lastRow);
		final Span[] resultSpans = new Span[rightRanges.length];

		for (int i = 0; i < rightRanges.length; ++i) {
			final IndexRange rightRange = rightRanges[i];
			// rightRange is inclusive, so start with -1
			final Span resultSpan = new Span(sumRowHeights(firstRow, rightRange.getStart() - 1), sumRowHeights(firstRow, rightRange.getEnd()));
			resultSpans[i] = resultSpan;
		}

		return resultSpans;
	}

	/**
	 * Determines if the specified row has a row break.
	 *
	 * @param row
	 * @return Returns true if the specified row has a row break.
	 */
	boolean hasRowBreak(int row) {
		return model.isRightFrozen(row);
	}

	/**
	 * Determines if the specified column has a column break.
	 *
	 * @param column
	 * @return Returns true if the specified column has a column break.
	 */
	boolean hasColumnBreak(int column) {
		return model.isLeftFrozen(column);
	}

	/**
	 * Height of the header area.
	 *
	 * @return Height of the header area.
	 */
	int getHeaderAreaHeight() {
		return headerHeight + PADDING;
	}

	/**
	 * Height of the footer area.
	 *
	 * @return Height of the footer area.
	 */
	int getFooterAreaHeight() {
		return bodyLineHeight;
	}

	/**
	 * Height of the POV descriptor area.
	 *
	 * @return Height of the POV descriptor area.
	 */
	int getPovDescriptorAreaHeight() {
		// One body line per POV entry, plus the line weight. With no entries only LINE_WEIGHT
		// remains.
		return bodyLineHeight * getModel().getCount() + LINE_WEIGHT;
	}

	/**
	 * Width of the Row title area.
	 *
	 * @return Width of the Row title area.
	 */
	int getRowTitleAreaWidth() {
		int count = model.getRightCount();
		// The width is count digit widths plus PADDING, capped so that at least 100 units of
		// imageable width remain. E.g. count 12 with a 6-wide '9' gives 74.
		return Math.min(count * bodyMetrics.charWidth('9') + PADDING, (int) pageFormat.getImageableWidth() - 100);
	}

	/**
	 * Width of the title of the specified column.
	 *
	 * @param column
	 * @return Width of the title of the specified column.
	 */
	int getColumnTitleWidth(int column) {
		int count = model.getIndexAt(column);

		return count * bodyMetrics.charWidth('9');
	}

	/**
	 * Width of the POV area.
	 *
	 * @return Width of the POV area.
	 */
	int getPovWidth() {
		int indexAt = model.getLeftCount();
		return indexAt * bodyMetrics.charWidth('9');
	}

	/**
	 * Height of the Unit area.
	 *
	 * @return Height of the Unit area.
	 */
	int getUnitIndicationAreaHeight() {
		return getBodyRowHeight() + LINE_WEIGHT;
	}

	/**
	 * Height of the column title area.
	 *
	 * @return Height of the column title area.
	 */
	int getColumnTitleAreaHeight() {
		return getTotalRowHeight() + PADDING;
	}

	/**
	 * The accumulated width of all the columns between the specified start column and the specified end column.
	 *
	 * @param startColumn This value must be greater than or equal to 0
	 * @param endColumn This value must be greater than or equal to 0
	 * @return The accumulated width of all of the columns between the start and end column.
	 */
	private int sumColumnWidths(int startColumn, int endColumn) {
		int total = 0;
		for (int i = startColumn; i <= endColumn; ++i) {
			total += getColumnWidth(i) + PADDING;
		}

		return total;
	}

	/**
	 * The accumulated height of all of the rows between the specified start row and specified end row.
	 *
	 * @param startRow This value must be greater than or equal to 0
	 * @param endRow This value must be greater than or equal to 0
	 * @return The accumulated height of all of the rows between the specified start row and specified end row.
	 */
	private int sumRowHeights(int startRow, int endRow) {
		int total = 0;
		for (int i = startRow; i <= endRow; ++i) {
			total += getRowHeight(i) + PADDING;
		}

		return total;
	}

	/**
	 * Returns the width of the specified column.
	 *
	 * @param columnIndex
	 * @return Returns the width of the specified column.
	 */
	int getColumnWidth(int columnIndex) {
		// A column wider than the data area is clipped to dataWidth, so it fits on one page.
		return Math.min(columnWidths[columnIndex], dataWidth);
	}

	/**
	 * Determines the number of pages needed to accommodate the height and width of the data.
	 *
	 * @return Returns the number of pages needed to accommodate the height and width of the data.
	 */
	int getPageCount() {
		// This is never 0: each break array holds at least one entry, even for an empty model.
		return getColumnPageCount() * getRowPageCount();
	}

	/**
	 * Number of pages across the columns.
	 *
	 * @return Number of pages across the columns.
	 */
	private int getColumnPageCount() {
		return columnBreaks.length;
	}

	/**
	 * Number of pages down the rows.
	 *
	 * @return Number of pages down the rows.
	 */
	private int getRowPageCount() {
		return rowBreaks.length;
	}

	/**
	 * Returns the page range for the specified page.
	 *
	 * @param pageIndex
	 * @return Returns the page range for the specified page.
	 */
	CellRange getPageRange(final int pageIndex) {
		if (pageIndex >= getPageCount()) {
			return CellRange.EMPTY;
		}

		// Pages run across the columns first, then down. E.g. with two page columns, page 3 is
		// page column 1, page row 1.
		final int pageColumn = pageIndex % getColumnPageCount();
		final int pageRow = pageIndex / getColumnPageCount();
		// Each page starts one past the previous page's last index.
		final int leftIndex = pageColumn == 0 ? 0 : (columnBreaks[pageColumn - 1] + 1);
		final int rightIndex = columnBreaks[pageColumn];
		final int topIndex = pageRow == 0 ? 0 : (rowBreaks[pageRow - 1] + 1);
		final int bottomIndex = rowBreaks[pageRow];

		return new CellRange(pageColumn, pageRow, leftIndex, rightIndex, topIndex, bottomIndex);
	}

	/**
	 * Returns the table model.
	 *
	 * @return Returns the table model.
	 */
	DocumentTableBase getModel() {
		return model;
	}

	/**
	 * Returns the pageFormat.
	 *
	 * @return Returns the pageFormat.
	 */
	PageFormat getPageFormat() {
		return pageFormat;
	}

	/**
	 * Returns the headerMetrics.
	 *
	 * @return Returns the headerMetrics.
	 */
	FontMetrics getHeaderMetrics() {
		return headerMetrics;
	}

	/**
	 * Returns the bodyMetrics.
	 *
	 * @return Returns the bodyMetrics.
	 */
	FontMetrics getBodyMetrics() {
		return bodyMetrics;
	}

	/**
	 * Returns the headerHeight.
	 *
	 * @return Returns the headerHeight.
	 */
	int getHeaderHeight() {
		return headerHeight;
	}

	/**
	 * Returns the bodyRowHeight.
	 *
	 * @return Returns the bodyRowHeight.
	 */
	int getBodyRowHeight() {
		return bodyLineHeight;
	}

	/**
	 * Returns the totalRowHeight.
	 *
	 * @return Returns the totalRowHeight.
	 */
	int getTotalRowHeight() {
		return model.getLayoutCount() * bodyLineHeight;
	}
}
