package com.misalia.app.swing.document;

import com.formdev.flatlaf.extras.FlatSVGIcon;
import com.misalia.app.common.model.CellInfo;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

/**
 * Renderer for action cells - a label that may look like a link, or a drop down
 * or an add button, each with a search button beside it.
 */
final class ActionCellRenderer implements TableCellRenderer {
	@SuppressWarnings("resource")
	private static final Icon searchIcon = new FlatSVGIcon(ActionCellRenderer.class.getClassLoader().getResource("icons/search.svg")).derive(16, 16);
	@SuppressWarnings("resource")
	private static final Icon addIcon = new FlatSVGIcon(ActionCellRenderer.class.getClassLoader().getResource("icons/plus.svg")).derive(16, 16);

	/**
	 * This single instance reuses one label, panel and border for every cell. Each call must
	 * therefore reset all the state it relies on.
	 */
	private static final ActionCellRenderer INSTANCE = new ActionCellRenderer();

	private final JLabel label;
	private final JPanel panel;
	private final  com.misalia.app.common.border.CellBorder border;
	
	public static ActionCellRenderer getInstance() {
		return INSTANCE;
	}
	
	private ActionCellRenderer() {
		label = new JLabel();
		
		panel = new JPanel(new BorderLayout());
		panel.setOpaque(false);
		border = new com.misalia.app.common.border.CellBorder();
		panel.setBorder(BorderFactory.createCompoundBorder(border, BorderFactory.createEmptyBorder(1, 1, 1, 1)));
		label.setBorder(border);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		// The value must be a non-null CellInfo; anything else fails here.
		CellInfo ct = (CellInfo) value;
		configureBorder(ct, column);
		JComponent result;
		switch (ct.getKind()) {
		case COMBO:
			// A fresh combo box or button is built on each call and only used to paint the cell.
			result = wrapWithButton(panel, new JComboBox());
			break;
		case ADD:
			result = wrapWithButton(panel, new JButton(addIcon));
			break;
		case TEXT:
			result = styleLabel(label, ct);
			break;
		default:
			// An unhandled kind fails immediately rather than rendering a stale component.
			throw new IncompatibleClassChangeError();
		}
		return result;
	}
	
	private static JPanel wrapWithButton(JPanel panel, JComponent component) {
		panel.removeAll();
		panel.add(component, BorderLayout.CENTER);
		JButton button = new JButton(searchIcon);
		button.setOpaque(false);
		button.setContentAreaFilled(false);
		// Width is taken from the icon height and height from the width, scaled by 1.1. A 16x16
		// icon gives 17x17.
		button.setMinimumSize(new Dimension(
				(int)(searchIcon.getIconHeight() * 1.1),
				(int)(searchIcon.getIconWidth() * 1.1)));
		button.setBorder(BorderFactory.createEmptyBorder());
		panel.add(button, BorderLayout.EAST);
		return panel;
	}
	
	private static JLabel styleLabel(JLabel label, CellInfo ct) {
		label.setBackground(UIManager.getColor("Fp.Form.background"));
		label.setForeground(UIManager.getColor("Fp.Form.foreground"));
		label.setFont(UIManager.getFont("defaultFont"));
		
		String html = com.misalia.basis.util.text.TextUtil.toDisplayText(ct.getText());
		// Empty text is never shown as a link. Plain text gets one leading space to match the
		// &nbsp; that starts the link HTML.
		if (html.length() != 0 && ct.isLink()){
			// getRGB returns ARGB. For an opaque color such as 0xFF3366CC the hex is "ff3366cc",
			// and dropping two characters leaves "3366cc".
			label.setText(createLinkHtml(html, Integer.toHexString(UIManager.getColor("Fp.link").getRGB()).substring(2)));
		} else {
			label.setText(" " + html);
		}
		return label;
	}
	
	/**
	 * Leading whitespace becomes &nbsp; outside the underline, so indentation survives HTML
	 * rendering and is not underlined. For example, "  ab" becomes "<html>&nbsp;&nbsp;&nbsp;<font
	 * color=\"#...\"><u>ab</u></font></html>".
	 */
	static String createLinkHtml(String text, String colorHex) {
		StringBuilder builder = new StringBuilder();
		builder.append("<html>&nbsp;");
		int i = 0;
		while (i < text.length() && Character.isWhitespace(text.charAt(i))) {
			builder.append("&nbsp;");
			i++;
		}
		builder.append("<font color=\"#");
		builder.append(colorHex);
		builder.append("\"><u>");
		builder.append(escapeHtml(text.substring(i)));
		builder.append("</u></font></html>");
		return builder.toString();
	}
	
	/**
	 * Markup characters are escaped. CR and LF become numeric references, and any other whitespace
	 * becomes &nbsp; so HTML does not collapse it.
	 */
	private static String escapeHtml(String value) {
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (c == '<') {
				result.append("&lt;");
			} else if (c == '&') {
				result.append("&amp;");
			} else if (c == '>') {
				result.append("&gt;");
			} else if (c == '\r') {
				result.append("&#xD;");
			} else if (c == '\n') {
				result.append("&#xA;");
			} else if (Character.isWhitespace(c)) {
				result.append("&nbsp;");
			}  else {
				result.append(c);
			}
		}
		return result.toString();
	}

	private void configureBorder(CellInfo ct, int i) {
		border.setLineColor(UIManager.getColor("Fp.borderColor"));
		border.setTopVisible(ct.hasTopBorder());
		border.setBottomVisible(ct.hasBottomBorder());
		// The first column never draws a left edge, whatever the cell asks for.
		border.setLeftVisible(i != 0 && ct.hasLeftBorder());
		border.setRightVisible(ct.hasRightBorder());
	}
}
