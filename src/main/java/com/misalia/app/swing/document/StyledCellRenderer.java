/*
 * Renders form cells in one reused JTextPane. Each call sets the border edges, then fills the pane
 * from the DisplayableValue as a translated message, a link, formatted markup or plain text,
 * chooses colours from selection or cell status, and may grow the row to fit the wrapped text.
 * Markup links are styled through a style sheet cached on first use. Because pane and border are
 * shared by all cells, each call resets content type, text, colours and font.
 */
package com.misalia.app.swing.document;

import com.misalia.basis.util.view.ViewContext;
import com.misalia.basis.util.text.TextUtil;
import com.misalia.app.common.dimension.model.ValueKind;
import com.misalia.app.common.data.DisplayableValue;
import com.misalia.app.common.model.MarkupFormatter;
import com.misalia.app.common.border.BorderStyle;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JEditorPane;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

import lombok.val;

final class StyledCellRenderer implements TableCellRenderer {

	/**
	 * When false, rows keep their height whatever the text needs.
	 */
	boolean adjustsRowHeight = true;

	private final JTextPane textPane = new JTextPane();

	private final boolean alwaysLeftEdge;

	private final ViewContext context;

	private StyleSheet styleSheet;

	/**
	 * One border instance shared across cells; applyBorder reconfigures it before each cell is
	 * returned.
	 */
	private BorderStyle borderStyle = new BorderStyle();


	StyledCellRenderer(ViewContext context, boolean alwaysLeftEdge) {
		this.context = context;
		this.alwaysLeftEdge = alwaysLeftEdge;
		textPane.setOpaque(true);
		val line = this.borderStyle;
		// Inner padding inside the line border: 2 above and below, 4 on the left, 2 on the right.
		val space = BorderFactory.createEmptyBorder(2, 4, 2, 2);
		val border = BorderFactory.createCompoundBorder(line, space);
		this.textPane.setBorder(border);
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean focused,
			int row, int column) {
		applyBorder(table, row, column);
		if (value instanceof DisplayableValue) {
			val cell = (DisplayableValue) value;
			if (cell.isPlainText()) {
				textPane.setContentType("text/plain");
				val key = cell.getTranslationKey();
				// Plain-text cells show the translation of their key, not their raw text.
				val translated = (String) context.translate(key);
				textPane.setText(translated);
			} else if (cell.isLink()) {
				val raw = TextUtil.normalize(cell.getRawText());
				if (raw.length() > 0) {
					textPane.setContentType("text/html");
					val rgb = UIManager.getColor("Fp.link").getRGB();
					// getRGB is ARGB; for an opaque colour the hex string has eight digits and
					// dropping the first two leaves RRGGBB, e.g. 0xFF3366CC gives ff3366cc and
					// then 3366cc.
					val href = Integer.toHexString(rgb).substring(2);
					val formatted = linkHtml(raw, href);
					textPane.setText(formatted);
				} else {
					textPane.setContentType("text/plain");
					textPane.setText("");
				}
			} else {
				val type = cell.getType();
				val kind = type.getKind();
				// Markup becomes HTML only for linkable cells; other markup values fall through to
				// plain normalised text.
				if (kind == ValueKind.MARKUP && cell.isLinkable()) {
					val raw = TextUtil.normalize(cell.getRawText());
					if (raw.length() > 0) {
						textPane.setContentType("text/html");
						val rgb = UIManager.getColor("Fp.link").getRGB();
						val href = Integer.toHexString(rgb).substring(2);
						// The link style is installed before the text is set.
						applyLinkStyle(textPane, href);
						val formatted = MarkupFormatter.getInstance().format(raw);
						textPane.setText(formatted);
					} else {
						textPane.setContentType("text/plain");
						textPane.setText("");
					}
				} else {
					textPane.setContentType("text/plain");
					textPane.setText(TextUtil.normalize(cell.getRawText()));
				}
			}
			// Selection colours take precedence over the status colour.
			if (selected) {
				textPane.setBackground(UIManager.getColor("Fp.Form.selectionBackground"));
				textPane.setForeground(UIManager.getColor("Fp.Form.selectionForeground"));
			} else {
				// Unselected cells take their background from the cell's status, combined with
				// LabelCellRenderer.sharesValue for this row and column.
				val shares = LabelCellRenderer.sharesValue(table, cell, column, row);
				val status = FormColors.statusColor(cell, shares);
				textPane.setBackground(status);
				textPane.setForeground(UIManager.getColor("Fp.Form.foreground"));
			}
		} else {
			// Values that are not DisplayableValues, null included, render empty on the editable
			// background.
			textPane.setContentType("text/plain");
			textPane.setText("");
			if (selected) {
				textPane.setBackground(UIManager.getColor("Fp.Form.selectionBackground"));
				textPane.setForeground(UIManager.getColor("Fp.Form.selectionForeground"));
			} else {
				textPane.setBackground(UIManager.getColor("Fp.editable"));
				textPane.setForeground(UIManager.getColor("Fp.Form.foreground"));
			}
		}
		textPane.setFont(UIManager.getFont("defaultFont"));
		val header = table.getTableHeader();
		val tcm = header.getColumnModel();
		val tableColumn = tcm.getColumn(column);
		val width = tableColumn.getWidth();
		// fix the width so the preferred height reflects the wrapped text
		val grown = new Dimension(width, 1000);
		textPane.setSize(grown);
		if (adjustsRowHeight) {
			val height = textPane.getPreferredSize().height;
			// Rows only grow here: e.g. row height 18 with text needing 34 sets 34, while text
			// needing 12 leaves 18.
			if (table.getRowHeight(row) < height)
				table.setRowHeight(row, height);
		}
		return textPane;
	}

	private static String linkHtml(String text, String href) {
		return ButtonCellRenderer.wrapLink(text, href);
	}

	private void applyLinkStyle(JEditorPane pane, String href) {
		val editorKit = pane.getEditorKit();
		if (editorKit instanceof HTMLEditorKit) {
			// Rules are added once, to this pane's own sheet over the shared default, and cached;
			// the link colour is the one read on the first call.
			if (styleSheet == null) {
				styleSheet = new StyleSheet();
				styleSheet.addStyleSheet(((HTMLEditorKit) editorKit).getStyleSheet());
				// Zero paragraph margins keep formatted markup flush with the cell padding.
				styleSheet.addRule("p { margin: 0; padding: 0; }");
				styleSheet.addRule("a { color: #" + href + "; }");
				// The anonymous kit returns the cached sheet, so HTML documents it creates pick up
				// these rules.
				pane.setEditorKitForContentType("text/html", new HTMLEditorKit() {
					@Override
					public StyleSheet getStyleSheet() {
						return styleSheet;
					}
				});
				// Selecting text/html again switches the pane to the kit just registered for that
				// type.
				pane.setContentType("text/html");
			}
		}
	}

	private void applyBorder(JTable table, int row, int column) {
		borderStyle.setColor(UIManager.getColor("Fp.borderColor"));
		// Each inner line is drawn once, as the top of the lower cell or the left of the
		// right-hand cell; the first row gets no top line, the last row and column close the grid
		// with bottom and right lines, and the first column gets a left line only with
		// alwaysLeftEdge.
		borderStyle.setTop(row > 0);
		borderStyle.setBottom(row == table.getRowCount() -1);
		borderStyle.setLeft(alwaysLeftEdge || column != 0);
		borderStyle.setRight(column == table.getColumnCount() - 1);
	}
}
