package com.misalia.app.swing.document;

import com.misalia.app.common.model.CellData;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import com.misalia.app.common.border.CellBorder;
import com.misalia.basis.util.icon.IconLoader;
import com.misalia.basis.util.text.TextUtil;

/**
 * Renderer for {@link CellData document cells}.
 * Lookup cells are shown as a combo box with a search button,
 * linked cells as underlined text.
 */
final class LinkCellRenderer implements TableCellRenderer {
	/**
	 * Search icon.
	 */
	private static final Icon searchIcon = IconLoader.load(LookupCellEditor.class, "s.gif", "search");
	/**
	 * Static instance.
	 */
	private static final LinkCellRenderer INSTANCE = new LinkCellRenderer();
	/**
	 * Simple label that displays the text of the cell.
	 */
	private final JLabel label;
	/**
	 * Sub panel with {@linkplain #comboBox combo box}
	 * and {@linkplain #searchButton button}.
	 */
	private final JPanel panel;
	/**
	 * Combo box shown for lookup cells.
	 */
	private final JComboBox comboBox;
	/**
	 * Search button shown for lookup cells.
	 */
	private final JButton searchButton;
	/**
	 * The current border.
	 */
	private final CellBorder borderHelper;
	/**
	 * The title colors.
	 */
	private final Color titleColor;
	/**
	 * The link color.
	 */
	private final String linkColorHex;

	/**
	 * Gets the static instance.
	 * @return the shared renderer
	 */
	public static LinkCellRenderer getInstance() {
		// Every call reconfigures the same components, so a returned component is valid only until
		// the next call.
		return INSTANCE;
	}

	/**
	 * Private constructor.
	 */
	private LinkCellRenderer() {
		this.borderHelper = new CellBorder();
		this.titleColor = DocumentColors.TITLE_TEXTS.getColor();
		// getRGB puts alpha in the top byte. For an opaque red, toHexString gives "ffff0000", and
		// dropping two digits leaves "ff0000".
		this.linkColorHex = Integer.toHexString(
				DocumentColors.LINKED_TITLE_TEXTS.getColor().getRGB()
                ).substring(2);

		this.label = new JLabel();
		// The label and the panel share borderHelper, whose sides are set on every render.
		this.label.setBorder(borderHelper);
		this.label.setOpaque(true);
		this.comboBox = new JComboBox<>();
		this.searchButton = new JButton(searchIcon);

		this.panel = new JPanel(new BorderLayout());
		panel.add(comboBox, BorderLayout.CENTER);
		panel.add(searchButton, BorderLayout.EAST);

		searchButton.setMinimumSize(
				new Dimension(
						(int) (searchIcon.getIconWidth() * 1.1),
						(int) (searchIcon.getIconHeight() * 1.1)));
		searchButton.setContentAreaFilled(false);
		searchButton.setBorder(BorderFactory.createEtchedBorder());

		panel.setBorder(BorderFactory.createCompoundBorder(
				borderHelper,
				BorderFactory.createEmptyBorder(1, 1, 1, 1)));
	}

	@Override
	public Component getTableCellRendererComponent(
			JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		CellData row1 = (CellData) value;
		borderHelper.setColor(table.getGridColor());
		borderHelper.setTop(row1.hasTopBorder());
		borderHelper.setLeft(row1.hasLeftBorder());
		borderHelper.setBottom(row1.hasBottomBorder());
		borderHelper.setRight(row1.hasRightBorder());

		// Lookup cells all show the same empty combo box; only the border changes per cell.
		if (row1.isLookup()) {
			return panel;
		}

		String text = TextUtil.toText(row1.getDisplayText());
		// Empty or unlinked text is shown plain with a leading space; linked text is shown as
		// underlined HTML.
		if (text.length() == 0 || !row1.isLinked()) {
			label.setText(" " + text);
		} else {
			label.setText(buildLinkHtml(text, linkColorHex));
		}
		label.setForeground(titleColor);
		label.setBackground(table.getBackground());
		label.setFont(table.getFont());
		return label;
	}
	
	

	/**
	 * Builds the underlined link html for the label.
	 * @param text the text
	 * @param colorHex the color in hex values.
	 * @return {@link String}
	 */
	static String buildLinkHtml(String text, String colorHex) {
		StringBuilder builder = new StringBuilder();

		// Leading whitespace becomes &nbsp; outside the underline. With " ab" and "ff0000" the
		// result is <html>&nbsp;&nbsp;<font color="#ff0000"><u>ab</u></font></html>.
		builder.append("<html>&nbsp;");
		int i = 0;
		while (i < text.length() && Character.isWhitespace(text.charAt(i))) {
			i++;
			builder.append("&nbsp;");
		}
		builder.append("<font color=\"#").append(colorHex)
				.append("\"><u>");
		builder.append(escapeHtml(text.substring(i)));
		builder.append("</u></font></html>");
		return builder.toString();
	}
	
	/**
	 * Escapes a text to be in the html context.
	 * Line breaks are replaced by character references,
	 * other whitespaces by non-breaking spaces.
	 * @param text {@link String} the text.
	 * @return {@link String}
	 */
	private static String escapeHtml(String text) {
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// The text is element content, so only <, & and > need escaping. Other whitespace
			// becomes &nbsp; so that HTML does not collapse runs of spaces.
			if (c == '<') {
				builder.append("&lt;");
			} else if (c == '&') {
				builder.append("&amp;");
			} else if (c == '>') {
				builder.append("&gt;");
			} else if (c == '\r') {
				builder.append("&#xD;");
			} else if (c == '\n') {
				builder.append("&#xA;");
			} else if (Character.isWhitespace(c)) {
				builder.append("&nbsp;");
			} else {
				builder.append(c);
			}
		}
		return builder.toString();
	}
}
