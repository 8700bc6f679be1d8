/*
 * Copies the whole content of a JTable as tab-separated text: one header line, then one line per
 * row, each value in double quotes with quotes inside it escaped by TextUtil. The
 * renderer-to-translator map decides how each value becomes text, so columns drawn with a known
 * renderer are translated and encoded while others use toString. Copy is the only action offered.
 */
package com.misalia.app.swing.ledgerhistory;

import com.misalia.basis.util.lang.UrlEncoder;
import com.misalia.basis.util.collections.Translator;
import com.misalia.basis.util.text.TextUtil;

import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.util.Enumeration;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.TransferHandler;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class LedgerTableTransferHandler extends TransferHandler {

	private final Map<TableCellRenderer, Translator<Object, String>> translators;

	public LedgerTableTransferHandler(
			Map<TableCellRenderer, Translator<Object, String>> translators) {
		this.translators = translators;
	}

	@Override
	protected Transferable createTransferable(JComponent tree) {
		// Components that are not tables give null, so nothing is transferred.
		if (!(tree instanceof JTable)) {
			return null;
		}

		final JTable table = (JTable) tree;
		int rowCount = table.getRowCount();
		int lastRow = rowCount - 1;

		int colCount = table.getColumnCount();
		int lastCol = colCount - 1;

		StringBuilder sb = new StringBuilder();

		// Headers come from the column model, so they follow the on-screen column order. A
		// column's header renderer is null by default, and the HashMap lookup then returns null,
		// which leaves plain toString.
		for (Enumeration<TableColumn> enumeration = table.getColumnModel()
				.getColumns(); enumeration.hasMoreElements(); ) {
			TableColumn column = enumeration.nextElement();
			Translator<Object, String> translator = translators
					.get(column.getHeaderRenderer());
			String columnCaption = formatValue(column.getHeaderValue(),
					translator);

			sb.append('"').append(TextUtil.escapeQuotes(columnCaption)).append('"').append('\t');
		}

		// Drops the trailing tab and ends the header line.
		sb.deleteCharAt(sb.length() - 1).append("\n");

		// getValueAt and getCellRenderer take view indexes, which matches the header order above.
		for (int row = 0; row <= lastRow; row++) {
			for (int col = 0; col <= lastCol; col++) {
				Translator<Object, String> translator = translators
						.get(table.getCellRenderer(row, col));
				String value = formatValue(table.getValueAt(row, col),
						translator);

				sb.append('"').append(TextUtil.escapeQuotes(value)).append('"').append('\t');
			}

			sb.deleteCharAt(sb.length() - 1).append("\n");
		}

		// Delete the last new line character.
		sb.deleteCharAt(sb.length() - 1);

		// Example: headers A and B with one row x, y give "A"<tab>"B"<newline>"x"<tab>"y"; with no
		// rows only the header line remains, with its newline removed.
		return new StringSelection(sb.toString());
	}

	/**
	 * Null becomes an empty string and, without a translator, the value's toString is used;
	 * otherwise the translated value is passed through UrlEncoder.encode.
	 */
	private static String formatValue(Object srcValue,
			Translator<Object, String> translator) {
		if (null == srcValue) {
			return "";
		}

		if (null == translator) {
			return srcValue.toString();
		}

		Object base = translator.translate(srcValue);
		return UrlEncoder.encode(base);
	}

	@Override
	public int getSourceActions(JComponent c) {
		return COPY;
	}
}
