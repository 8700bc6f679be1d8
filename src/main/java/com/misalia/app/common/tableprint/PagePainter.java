package com.misalia.app.common.tableprint;

import com.misalia.app.common.dimension.model.ValueKind;
import com.misalia.app.common.document.CellState;
import com.misalia.app.common.document.DocumentTableBase;
import com.misalia.app.common.document.DocumentTemplate;
import com.misalia.app.common.document.ProviderHolder;
import com.misalia.app.common.layout.TextWrapper;
import com.misalia.basis.util.collections.Translator;
import com.misalia.basis.util.lang.Charsets;
import com.misalia.basis.util.lang.Span;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.print.Printable;
import java.util.ArrayList;
import java.util.List;

/**
 * The PagePainter is responsible for rendering the contents of a given page.
 */
public class PagePainter {
	private static final int LINE_WEIGHT = TablePrinter.LINE_WEIGHT;
	private static final int LINE_OFFSET = TablePrinter.LINE_OFFSET;
	private static final int PADDING = TablePrinter.PADDING;
	private static final int MARGIN = TablePrinter.MARGIN;

	/**
	 * thinStroke is LINE_WEIGHT - 0.5, so 0.5 at the current weight. thickStroke is used for the
	 * title and footer rules.
	 */
	private static final Stroke thickStroke = new BasicStroke(0.8f);
	private static final Stroke thinStroke = new BasicStroke(LINE_WEIGHT - 0.5f);

	private final TablePrinter table;
	private final int pageIndex;
	private final CellRange pageRange;
	private final TextWrapper textWriter;

	/**
	 * Constructs a PagePainter with the specified TablePrinter and pageIndex in the printable sequence.
	 *
	 * @param table the table being painted.
	 * @param pageIndex the index of the page in the printable sequence.
	 */
	public PagePainter(TablePrinter table, int pageIndex, Translator<String, String> translations) {
		this.table = table;
		this.pageIndex = pageIndex;
		// Resolved once here. An index past the page count yields CellRange.EMPTY.
		this.pageRange = table.getPageRange(pageIndex);
		this.textWriter = new TextWrapper(translations);
	}

	/**
	 * Returns the model being painted.
	 *
	 * @return the model being painted.
	 */
	private DocumentTableBase getModel() {
		return table.getModel();
	}

	/**
	 * Paints the page onto the graphics object.
	 *
	 * @param graphics
	 * @return Returns whether the page exists.
	 */
	public int paint(Graphics2D graphics) {
		// Returning NO_SUCH_PAGE tells the print system there are no more pages.
		if (pageRange.isEmpty()) {
			return Printable.NO_SUCH_PAGE;
		}

		graphics.setPaint(Color.black);
		int imageableWidth = (int) table.getPageFormat().getImageableWidth();

		drawTitleBar(graphics, 0, 0, imageableWidth);

		graphics.setFont(table.getBodyMetrics().getFont());
		// The POV block and the unit line share a band as tall as the taller of the two. The POV
		// block is bottom-aligned in the band and the unit line sits at its top.
		// TablePrinter.initLayout reserves the same band.
		int top = Math.max(getPovAreaHeight(), getUnitIndicationAreaHeight());
		drawPovDescriptor(graphics, 0, getHeaderAreaHeight() + (top - getPovAreaHeight()), imageableWidth);
		drawUnitIndication(graphics, 0, getHeaderAreaHeight(), imageableWidth);
		drawRowGridLines(graphics, getRowTitleAreaWidth(), getHeaderAreaHeight() + top);
		// Column titles are drawn only without a POV descriptor. Their area height is reserved
		// either way.
		if (!table.hasPovDescriptor()) {
			drawColumnTitles(graphics, 0, getHeaderAreaHeight() + top);
		}
		top += getHeaderAreaHeight() + getColumnTitleAreaHeight(); // This represents the y after the column title area.
		drawDataRows(graphics, 0, top);
		drawDataCells(graphics, getRowTitleAreaWidth(), top);

		// The footer is anchored to the bottom of the imageable area, not placed after the data.
		drawFooter(graphics, 0, (int) table.getPageFormat().getImageableHeight() - table.getFooterAreaHeight(), imageableWidth);
		return Printable.PAGE_EXISTS;
	}

	/**
	 * Height of the header rows
	 *
	 * @return Height of the header rows
	 */
	private int getHeaderHeight() {
		return table.getHeaderHeight();
	}

	/**
	 * Height of the body rows
	 *
	 * @return Height of the body rows
	 */
	private int getBodyLineHeight() {
		return table.getBodyRowHeight();
	}

	/**
	 * Height of the given row
	 *
	 * @return Height of the given row
	 */
	private int getRowHeight(int rowIndex) {
		return table.getRowHeight(rowIndex);
	}

	/**
	 * Draw the title bar
	 *
	 * @param graphics
	 * @param x horizontal position
	 * @param y vertical position
	 * @param width width of the element
	 */
	private void drawTitleBar(Graphics2D graphics, int x, int y, int width) {
		// the title and the path
		String title = getModel().getDescription();

		String path = getModel().getPath();

		// getting the string widths
		int titleWidth = table.getHeaderMetrics().stringWidth(title);
		int pathWidth = table.getBodyMetrics().stringWidth(path);

		// determining the item bounds
		int pathBounds = Math.min(width / 2, pathWidth);
		int titleBounds = Math.min(width - pathBounds, titleWidth);

		graphics.setFont(table.getHeaderMetrics().getFont());
		textWriter.setMetrics(table.getHeaderMetrics());
		textWriter.setBounds(x, y, titleBounds, getHeaderHeight());
		textWriter.setText(title);
		textWriter.setAlignment(TextWrapper.ALIGN_LEFT);
		textWriter.draw(graphics);

		graphics.setFont(table.getBodyMetrics().getFont());
		textWriter.setMetrics(table.getBodyMetrics());
		// The path sits right-aligned on the header's last body line, below the taller title text.
		textWriter.setBounds(x + width - pathBounds, y + getHeaderHeight() - getBodyLineHeight(), pathBounds, getBodyLineHeight());
		textWriter.setText(path);
		textWriter.setAlignment(TextWrapper.ALIGN_RIGHT);
		textWriter.draw(graphics);

		graphics.setStroke(thickStroke);
		graphics.drawLine(x, y + getHeaderHeight(), x + width, y + getHeaderHeight());
	}

	/**
	 * Returns the height of the POV area.
	 *
	 * @return Returns the height of the POV area.
	 */
	private int getPovAreaHeight() {
		return table.getPovDescriptorAreaHeight();
	}

	private int getRowTitleAreaWidth() {
		return table.getRowTitleAreaWidth();
	}

	/**
	 * Returns the width of the POV area.
	 *
	 * @return Returns the width of the POV area.
	 */
	private int getPovWidth() {
		return table.getPovWidth();
	}

	/**
	 * Returns the height of the header row area.
	 *
	 * @return Returns the height of the header row area.
	 */
	private int getHeaderAreaHeight() {
		return table.getHeaderAreaHeight();
	}

	/**
	 * Returns the height of the Unit area.
	 *
	 * @return Returns the height of the Unit area.
	 */
	private int getUnitIndicationAreaHeight() {
		return table.getUnitIndicationAreaHeight();
	}

	/**
	 * Returns the height of the table column titles.
	 *
	 * @return Returns the height of the table column titles.
	 */
	private int getColumnTitleAreaHeight() {
		return table.getColumnTitleAreaHeight();
	}

	/**
	 * Height of the total row
	 *
	 * @return Height of the total row
	 */
	private int getTotalRowHeight() {
		return table.getTotalRowHeight();
	}

	/**
	 * Width of the column Title.
	 *
	 * @param column index of the column
	 */
	private int getColumnTitleWidth(int column) {
		return table.getColumnTitleWidth(column);
	}

	/**
	 * Draw the footer
	 *
	 * @param graphics
	 * @param x position
	 * @param y position
	 * @param width column width
	 */
	private void drawFooter(Graphics2D graphics, int x, int y, int width) {
		int height = getBodyLineHeight();
		int top = y;
		textWriter.setMetrics(table.getBodyMetrics());
		graphics.setStroke(thickStroke);
		graphics.drawLine(x, top, x + width, top);

		// draw current
		String current = getModel().getFileName();

		// Three texts share one box; only the alignment differs.
		textWriter.setBounds(x, top, width, height);
		textWriter.setText(current);
		textWriter.setAlignment(TextWrapper.ALIGN_LEFT);
		textWriter.draw(graphics);

		StringBuilder count = new StringBuilder();
		count.append("Page "); //$NON-NLS-1$
		count.append(pageIndex + 1);
		count.append(" of "); //$NON-NLS-1$
		count.append(table.getPageCount());
		String page = count.toString();
		textWriter.setBounds(x, top, width, height);
		textWriter.setText(page);
		textWriter.setAlignment(TextWrapper.ALIGN_CENTER);
		textWriter.draw(graphics);

		textWriter.setBounds(x, top, width, height);
		textWriter.setText(table.getDateTimeText());
		textWriter.setAlignment(TextWrapper.ALIGN_RIGHT);
		textWriter.draw(graphics);
	}

	/**
	 * Draw the POV descriptor, one labelled line per entry
	 *
	 * @param graphics
	 * @param x horizontal position in graphics
	 * @param y vertical position in graphics
	 * @param width width of the area
	 */
	private void drawPovDescriptor(Graphics2D graphics, int x, int y, int width) {
		int height = getBodyLineHeight();
		graphics.setFont(table.getBodyMetrics().getFont());

		int count = getModel().getCount();
		List<String> labels = new ArrayList<>(count);
		for (int ix = 0; ix < count; ix++) {
			labels.add(getModel().getColumnName(ix) + " : ");
		}

		int labelWidth = 0;
		for (String label : labels) {
			labelWidth = Math.max(labelWidth, table.getBodyMetrics().stringWidth(label));
		}
		// The label column is as wide as the widest label but never more than half the width.
		// Values take the rest.
		int labelBounds = Math.min(width / 2, labelWidth);

		int left = x;
		int top = y;
		int index = 0;
		for (String label : labels) {
			textWriter.setBounds(left, top, labelBounds, height);
			textWriter.setText(label);
			textWriter.setAlignment(TextWrapper.ALIGN_LEFT);
			textWriter.draw(graphics);

			String value = getModel().getRowName(index);
			textWriter.setBounds(left + labelBounds, top, width - labelBounds, height);
			textWriter.setText(value);
			textWriter.setAlignment(TextWrapper.ALIGN_LEFT);
			textWriter.draw(graphics);

			top += getBodyLineHeight();
			index++;
		}
	}

	/**
	 * Draw the unit indication
	 *
	 * @param graphics
	 * @param x horizontal position in graphics
	 * @param y vertical position in graphics
	 * @param width width of the area
	 */
	private void drawUnitIndication(Graphics2D graphics, int x, int y, int width) {
		textWriter.setMetrics(table.getBodyMetrics());
		graphics.setStroke(thinStroke);

		textWriter.setBounds(x, y, width, table.getBodyRowHeight());
		textWriter.setText(getModel().getUnitDescription());
		textWriter.setAlignment(TextWrapper.ALIGN_RIGHT);
		textWriter.draw(graphics);
	}

	/**
	 * draw row description labels and grid lines
	 *
	 * @param graphics
	 * @param x position in graphics
	 * @param y position in graphics
	 */
	private void drawRowGridLines(Graphics2D graphics, int x, int y) {
		textWriter.setMetrics(table.getBodyMetrics());
		// TextWrapper state is shared by every draw, so word breaking is switched off here and
		// restored at the end.
		textWriter.setWordBreak(false);
		graphics.setStroke(thinStroke);

		int remainingWidth = x;
		int height = getTotalRowHeight();
		int rowHeight = height + PADDING;

		int top = y;
		int bottom = top + rowHeight;

		// # column loop
		for (int column = pageRange.columnStart; column <= pageRange.columnEnd; ++column) {
			int colWidth = table.getColumnWidth(column);
			int itemWidth = colWidth + PADDING;

			String text = getModel().getRowDescription(column);
			textWriter.setBounds(remainingWidth + LINE_OFFSET, top + LINE_OFFSET, colWidth, height);
			textWriter.setText(text);
			textWriter.setAlignment(TextWrapper.ALIGN_CENTER);
			textWriter.draw(graphics);

			remainingWidth += itemWidth;
		}

		// row division 1st horizontal line
		final Span[] spans = table.getColumnSpans(pageRange.columnStart, pageRange.columnEnd);

		for (int i = 0; i < spans.length; ++i) {
			graphics.drawLine(x + spans[i].start, top, x + spans[i].end, top);
			graphics.drawLine(x + spans[i].start, bottom, x + spans[i].end, bottom);
		}

		// draw row title break or edge row divider line
		boolean hasRowBreak = hasColumnBreakAtStart();

		if (!hasRowBreak) {
			graphics.drawLine(x, top, x, bottom);
		}

		// row description row divider line
		int width = x;

		// # column loop
		for (int column = pageRange.columnStart; column <= pageRange.columnEnd; ++column) {
			width += table.getColumnWidth(column) + PADDING;

			// No right edge is drawn after a final break column, and no divider between two
			// adjacent break columns.
			if (column == pageRange.columnEnd) {
				if (hasRowBreak) {
					continue;
				}
			} else {
				final boolean currentRowHasRowBreak = hasRowBreak;
				hasRowBreak = table.hasColumnBreak(column + 1);

				if (currentRowHasRowBreak && hasRowBreak) {
					// the current column and the next column are breaks, so no lines in between
					continue;
				}
			}

			graphics.drawLine(width, top, width, bottom);
		}
		textWriter.setWordBreak(true);
	}

	/**
	 * Draw column titles
	 *
	 * @param graphics
	 * @param x position in graphics
	 * @param y position in graphics
	 */
	private void drawColumnTitles(Graphics2D graphics, int x, int y) {
		textWriter.setMetrics(table.getBodyMetrics());
		textWriter.setWordBreak(false);
		graphics.setStroke(thinStroke);

		int remainingWidth = x;
		int height = getTotalRowHeight();
		int rowHeight = height + PADDING;

		int top = y;
		int bottom = top + rowHeight;
		graphics.drawLine(x, top, x + getRowTitleAreaWidth(), top);
		graphics.drawLine(x, top, x, bottom);

		// # column loop
		for (int column = 0, count = getModel().getColumnModel().getColumnCount(); column < count; ++column) {
			int colWidth = column < count - 1 ? getColumnTitleWidth(column) : getPovWidth();
			int itemWidth = colWidth + PADDING;

			textWriter.setBounds(remainingWidth + LINE_OFFSET, top + LINE_OFFSET, colWidth, height);
			textWriter.setText(getModel().getRowText(column));
			textWriter.setAlignment(TextWrapper.ALIGN_CENTER);
			textWriter.draw(graphics);

			// column division line
			if (column < count - 1) {
				graphics.drawLine(remainingWidth + itemWidth, top, remainingWidth + itemWidth, bottom);
			}
			remainingWidth += colWidth;
		}
		textWriter.setWordBreak(true);
	}

	/**
	 * Draw data rows
	 *
	 * @param graphics
	 * @param x position in graphics
	 * @param y position in graphics
	 */
	private void drawDataRows(Graphics2D graphics, int x, int y) {
		textWriter.setMetrics(table.getBodyMetrics());
		graphics.setStroke(thinStroke);
		// Labels are single-line here. Multi-line is restored at the end because the wrapper is
		// shared.
		textWriter.setMultiLine(false);
		int top = y;
		int availableRowWidth = getRowTitleAreaWidth();

		// #1 row loop
		for (int row = pageRange.rowStart; row <= pageRange.rowEnd; ++row) {
			int height = getRowHeight(row);
			int rowHeight = height + PADDING;
			int remainingWidth = x;
			int y1 = top + rowHeight;

			// #2 column loop
			final int count = getModel().getColumnModel().getColumnCount();

			for (int column = 0; column < count; ++column) {
				CellState cell = (CellState) getModel().getColumnModel().getValueAt(row, column);
				int colWidth = getColumnTitleWidth(column);

				// Columns starting past the row title area are skipped, including their grid
				// lines.
				if (availableRowWidth - (remainingWidth - x) <= 0) {
					continue;
				}

				if (cell.isInRange()) {
					// this cell will be drawn
					int rowWidth = availableRowWidth - (remainingWidth - x);
					// An in-range cell spans all remaining row title width unless the next cell is
					// also in range. In that case it keeps its own width plus PADDING. E.g. with
					// 100 available, 30 used and the next cell out of range, the label box is 68
					// wide.
					if (column < count - 1 && ((CellState) getModel().getColumnModel().getValueAt(row, column + 1)).isInRange()) {
						// if the next will be drawn, this just gets the normal width
						rowWidth = colWidth + PADDING;
					}
					textWriter.setBounds(remainingWidth + LINE_OFFSET, top + LINE_OFFSET, rowWidth - PADDING, height);
					textWriter.setText(cell.getLabel());
					textWriter.setAlignment(TextWrapper.ALIGN_LEFT);
					textWriter.draw(graphics);
				}

				boolean hasRowBreak = table.hasRowBreak(row);
				// determine whether we let two lines meet or put a gap between them
				boolean top1 = !((!cell.isSelectable() && row != pageRange.rowStart)
						|| ((row != pageRange.rowStart || hasRowBreak) && (row <= pageRange.rowStart || hasRowBreak && table.hasRowBreak(row - 1))));
				// The bottom line needs a boundary cell or the page's last row, and is never drawn
				// on a break row.
				boolean bottom1 = !((!cell.isBoundary() && row != pageRange.rowEnd) || hasRowBreak);
				boolean left = cell.isStart() && !hasRowBreak;
				boolean right = cell.isEnd() && !hasRowBreak;

				if (top1) {
					// Horizontal lines always end at the right edge of the row title area, x +
					// availableRowWidth.
					graphics.drawLine(remainingWidth, top, remainingWidth + availableRowWidth - (remainingWidth - x), top);
				}
				if (bottom1) {
					graphics.drawLine(remainingWidth, y1, remainingWidth + availableRowWidth - (remainingWidth - x), y1);
				}
				if (left) {
					graphics.drawLine(remainingWidth, top, remainingWidth, y1);
				}
				if (right) {
					graphics.drawLine(remainingWidth + availableRowWidth - (remainingWidth - x), top, remainingWidth + availableRowWidth - (remainingWidth - x), y1);
				}
				remainingWidth += colWidth;
			}

			top += rowHeight;
		}

		textWriter.setMultiLine(true);
	}

	/**
	 * Draw the data cells
	 *
	 * @param graphics
	 * @param x position in graphics
	 * @param y position in graphics
	 */
	private void drawDataCells(Graphics2D graphics, int x, int y) {
		textWriter.setMetrics(table.getBodyMetrics());
		graphics.setStroke(thinStroke);

		int top = y;

		// #1 row loop
		for (int row = pageRange.rowStart; row <= pageRange.rowEnd; ++row) {
			int height = getRowHeight(row);
			int rowHeight = height + PADDING;
			int remainingWidth = x;

			// #2 column loop
			for (int column = pageRange.columnStart; column <= pageRange.columnEnd; ++column) {
				int colWidth = table.getColumnWidth(column);
				int itemWidth = colWidth + PADDING;

				Object obj = getModel().getRowModel().getValueAt(row, column);
				if (obj instanceof DocumentTemplate) {
					DocumentTemplate rec = (DocumentTemplate) obj;
					// Masking is set per cell and reset after the loops so that later text is not
					// masked.
					textWriter.setMaskText(rec.isComplete());
					textWriter.setBounds(remainingWidth + LINE_OFFSET, top + LINE_OFFSET, colWidth, height);
					textWriter.setText(getCellText(rec));
					switch (rec.getOutline()) {
						case LEFT:
							textWriter.setAlignment(TextWrapper.ALIGN_LEFT);
							break;
						case CENTER:
							textWriter.setAlignment(TextWrapper.ALIGN_CENTER);
							break;
						case RIGHT:
							textWriter.setAlignment(TextWrapper.ALIGN_RIGHT);
							break;
						default:
							break;
					}
					textWriter.draw(graphics);
				}

				remainingWidth += itemWidth;
			}

			top += rowHeight;
		}

		// Spans are offsets from x and y. With no rows or columns, start and end are both -1, and
		// the start < end checks skip the lines.
		final Span[] colSpans = table.getColumnSpans(pageRange.columnStart, pageRange.columnEnd);
		final Span[] rowSpans = table.getRowSpans(pageRange.rowStart, pageRange.rowEnd);

		final int startX = getSpanStart(colSpans);
		final int endX = getSpanEnd(colSpans);
		final int startY = getSpanStart(rowSpans);
		final int endY = getSpanEnd(rowSpans);

		// Draw the row division 1st line
		int bottom = y;
		// Indicates whether the current row has a row break.
		boolean hasRowBreak = pageRange.hasRows() && table.hasRowBreak(pageRange.rowStart);

		// #3 row loop
		for (int row = pageRange.rowStart; row <= pageRange.rowEnd; ++row) {
			bottom += getRowHeight(row) + PADDING;

			// No line is drawn below a final break row, and none between two consecutive break
			// rows.
			if (row == pageRange.rowEnd) {
				if (hasRowBreak) {
					continue;
				}
			} else {
				final boolean currentRowHasRowBreak = hasRowBreak;
				hasRowBreak = table.hasRowBreak(row + 1);

				if (currentRowHasRowBreak && hasRowBreak) {
					// the current row and the next row are breaks, so no lines in between
					continue;
				}
			}

			if (startX < endX) {
				graphics.drawLine(x + startX, bottom, x + endX, bottom);
			}
		}

		// Draw row title break or edge row divider line
		if (!hasColumnBreakAtStart()) {
			graphics.drawLine(x, y + startY, x, y + endY);
		}

		int width = x;
		boolean nextColumnHasColumnBreak = pageRange.hasColumns() && table.hasColumnBreak(pageRange.columnStart);

		// #4 column loop
		for (int column = pageRange.columnStart; column <= pageRange.columnEnd; ++column) {
			width += table.getColumnWidth(column) + PADDING;

			if (column == pageRange.columnEnd) {
				if (nextColumnHasColumnBreak) {
					continue;
				}
			} else {
				final boolean currentColumnHasColumnBreak = nextColumnHasColumnBreak;
				nextColumnHasColumnBreak = table.hasColumnBreak(column + 1);

				if (currentColumnHasColumnBreak && nextColumnHasColumnBreak) {
					// the current column and the next column are breaks, so no lines in between
					continue;
				}
			}

			if (startY < endY) {
				graphics.drawLine(width, y + startY, width, y + endY);
			}
		}

		textWriter.setMaskText(false);
	}

	private String getCellText(DocumentTemplate rec) {
		// Only textual values of cells whose value spec formats text with markup (isValid) are
		// converted. Empty text stays empty without calling the factory.
		if (rec.getHeight().getValueKind() == ValueKind.TEXTUAL && rec.isValid()) {
			String txt = Charsets.asString((Object) rec.getTitle());
			if (txt.length() > 0) {
				return Charsets.normalize(ProviderHolder.getFactory().convert(txt));
			} else {
				return "";
			}
		} else {
			return rec.getTitle();
		}
	}

	private int getSpanStart(Span[] colSpans) {
		if (colSpans.length == 0) {
			return -1;
		}
		return colSpans[0].start;
	}

	private int getSpanEnd(Span[] colSpans) {
		if (colSpans.length == 0) {
			return -1;
		}
		return colSpans[colSpans.length - 1].end;
	}

	/**
	 * Indicates whether the page has no columns or its first column has a column break.
	 *
	 * @return Returns true if the left edge of the page stays open.
	 */
	private boolean hasColumnBreakAtStart() {
		if (!pageRange.hasColumns()) {
			// With no columns, the left edge is treated as a break and left open.
			return true;
		}

		return table.hasColumnBreak(pageRange.columnStart);
	}
}
