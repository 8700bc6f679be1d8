/*
 * Renders table cells after passing each value through a Translator, using Translators.DEFAULT
 * when none is given. The translated value becomes both the cell text and its tooltip. Numbers are
 * aligned to the trailing edge and all other values to the leading edge. Unselected cells get
 * striped or UIManager background colors, chosen on every call.
 */
package com.misalia.app.common.swing;

import com.misalia.basis.util.translation.Translators;
import com.misalia.basis.util.collections.Translator;
import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.basis.util.lang.Charsets;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

public class StyledTableCellRenderer extends DefaultTableCellRenderer {
	private final Translator translator;
	private final Color background;
	private final boolean highlightProtected;
	
	public StyledTableCellRenderer(Translator translator) {
		this(translator, null);
	}
	
	public StyledTableCellRenderer(Translator translator, boolean highlightProtected) {
		this(translator, null, highlightProtected);
	}
	
	public StyledTableCellRenderer(Translator translator, Color background) {
		this(translator, background, false);
	}
	
	public StyledTableCellRenderer(Translator translator, Color background, boolean highlightProtected) {
		// A null translator is replaced here, so translator is never null after construction.
		this.translator = translator != null ? translator : Translators.DEFAULT;
		this.background = background;
		this.highlightProtected = highlightProtected;
	}
	
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		Object translated = translator == null ? value : translator.translate(value);
		// The tooltip shows the translated value, not the raw one.
		setToolTipText(Charsets.asString(translated));
		if (translated instanceof Number)
			setHorizontalAlignment(JLabel.TRAILING);
		else
			setHorizontalAlignment(JLabel.LEADING);
		// DefaultTableCellRenderer keeps these as the unselected colors. Resetting them to null
		// makes super use the table's colors instead of colors left over from the previous cell.
		setForeground(null);
		setBackground(null);
		Component component = super.getTableCellRendererComponent(table, translated, isSelected, hasFocus, row, column);
		// Selected cells keep the selection colors from super. The others get the given background
		// on odd rows, else UIManager colors, and a key that is not defined there yields null.
		if (!isSelected) {
			// row is the view index, so the stripes follow the displayed order after sorting or
			// filtering.
			if (background != null && ArrayUtil.isOdd(row))
				component.setBackground(background);
			else if (highlightProtected && !table.isCellEditable(row, column))
				component.setBackground(UIManager.getColor("Fp.Table.protected"));
			else
				component.setBackground(UIManager.getColor("Fp.Table.editable"));
		}
		return component;
	}
}
