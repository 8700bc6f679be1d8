/*
 * Draws and measures a row of text cells laid out in fixed-width columns, using the bold font
 * through the shared text cache.
 */
package com.misalia.app.common.master;

import com.misalia.app.common.layout.TextLineCounter;
import com.misalia.basis.util.lang.Charsets;

final class MasterLayout extends DrawContext {

	MasterLayout(RenderContext tgt) {
		super(tgt);
	}

	/**
	 * Draws cell i at x, the sum of the preceding widths, with height (charHeight - height) times
	 * the bold size, e.g. 3, 1 and 12 give 24, which is also returned; flagged cells get a top
	 * line when markered is set.
	 */
	int drawRows(int startY, int[] columns, TextMarker[] cells, TextLineCounter[] counters, int height, int charHeight, boolean markered) {
		getGraphics().setStroke(RenderContext.dashedStroke);
		getGraphics().setFont(getBoldFont());
		getCache().setMetrics(getBoldFontMetrics());
		getCache().setMultiLine(false);
		int x = 0;
		int result;
		result = (charHeight - height) * getBoldSize();
		for (int i = 0; i < columns.length; i++) {
			String text = cells[i].text;
			getCache().setText(text);
			getCache().setAlignment(counters[i]);
			getCache().setBounds(x, startY, columns[i], result);
			getCache().setBounds(x, startY, columns[i], result);
			getCache().draw(getGraphics(), height, charHeight);
			if (markered && cells[i].flag) {
				getCache().drawTopLine(getGraphics());
			}
			x += columns[i];
		}
		return result;
	}

	/**
	 * Returns the greatest wrapped line count over all cells, measuring display-converted text in
	 * each column's width.
	 */
	int measureLines(int[] columns, TextMarker[] cells) {
		getGraphics().setFont(getBoldFont());
		getCache().setMetrics(getBoldFontMetrics());
		int dy = 0;
		for (int i = 0; i < columns.length; i++) {
			String text = cells[i].text;
			text = Charsets.forDisplay(text);
			getCache().setText(text);
			getCache().setBounds(0, 0, columns[i], getBoldSize());
			dy = Math.max(dy, getCache().wrapLines().size());
		}
		return dy;
	}
}
