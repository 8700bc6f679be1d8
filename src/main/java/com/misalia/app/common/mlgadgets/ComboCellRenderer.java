/*
 * Paints a table cell to look like a combo box with a search button beside it. One shared panel is
 * restyled on every call: the cell value becomes the combo's only item, and the colours are chosen
 * from selection and editability.
 */
package com.misalia.app.common.mlgadgets;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

import com.misalia.app.common.swing.TranslatingListCellRenderer;
import com.misalia.app.common.components.PaddedComboBox;
import com.misalia.basis.util.collections.Translator;
import com.misalia.f.icon.IconLoader;

public class ComboCellRenderer implements TableCellRenderer {
	private static final Icon searchIcon = IconLoader.loadIcon(
	        	ComboCellRenderer.class.getClassLoader().getResource("icons/search.svg"), 
	        	16, 16);
	
	private final JPanel panel = new JPanel(new BorderLayout());
	private final JComboBox combo = new PaddedComboBox(0, 10);
	private final JButton button;
	
    public ComboCellRenderer(Translator t) {
    	this(new TranslatingListCellRenderer(t));
    }
    
    public ComboCellRenderer(ListCellRenderer r) {
    	// A null renderer keeps the combo's own renderer.
    	if (r != null)
    		combo.setRenderer(r);
        
        // The panel takes over the combo's border and the combo loses its own, so one border wraps
        // both the combo and the button.
        panel.setBorder(combo.getBorder());
        combo.setBorder(null);
        panel.add(combo, BorderLayout.CENTER);
        
        button = new JButton(searchIcon);
        // With the 16 by 16 icon, 16 * 1.2 = 19.2 truncates to 19, giving a 19 by 19 button.
        Dimension size = new Dimension((int)(searchIcon.getIconHeight() * 1.2), 
        						(int)(searchIcon.getIconWidth() * 1.2));
        button.setMinimumSize(size);
        button.setPreferredSize(size);
        button.setBackground(panel.getBackground());
        button.setContentAreaFilled(false);
        panel.add(button, BorderLayout.EAST);
    }
    
    public void setRenderer(ListCellRenderer r) {
    	combo.setRenderer(r);
    }
    
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    	// Colours are cleared and the single item is replaced first, so nothing from the
    	// previously painted cell carries over.
    	combo.setForeground(null);
    	combo.setBackground(null);
    	combo.removeAllItems();
    	combo.addItem(value);
    	combo.setSelectedIndex(0);
		combo.setForeground(UIManager.getColor("Fp.foreground"));
	    // Selected cells use Fp.nonEditable; other cells use Fp.Table.editable or
	    // Fp.Table.protected, depending on table.isCellEditable.
	    if (isSelected)
	    	combo.setBackground(UIManager.getColor("Fp.nonEditable"));
	    else
	    	combo.setBackground(table.isCellEditable(row, column) ?
	    			UIManager.getColor("Fp.Table.editable") :
	    			UIManager.getColor("Fp.Table.protected"));
        return panel;
    }
}
