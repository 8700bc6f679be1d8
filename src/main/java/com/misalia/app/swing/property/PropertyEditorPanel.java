package com.misalia.app.swing.property;

import com.misalia.basis.locale.caption.Localizer;
import com.misalia.basis.util.text.StringResolver;
import com.misalia.framework.ui.caption.CaptionBundle;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableModel;

/**
 * The property values of one member: a table of each property with its value, which is edited in
 * its cell.
 */
public class PropertyEditorPanel extends JPanel {

    /**
     * @param frame the frame that hosts the panel
     * @param properties the rows of the properties and their values
     * @param bundleFactory the caption factory
     * @param context the string resolver of the screen
     */
    public PropertyEditorPanel(JFrame frame, TableModel properties, Localizer bundleFactory,
            StringResolver context) {
        super(new BorderLayout());
        CaptionBundle captions = bundleFactory.getBundle(Captions.class);
        JTable table = new JTable(properties);
        table.getColumnModel().getColumn(0).setHeaderValue(captions.text(Captions.TABLE_HEADER_PROPERTY));
        table.getColumnModel().getColumn(1).setHeaderValue(captions.text(Captions.TABLE_HEADER_VALUE));
        JScrollPane pane = new JScrollPane(table);
        pane.setBorder(new TitledBorder(captions.text(Captions.TITLE_PROPERTY_VALUES)));
        add(pane, BorderLayout.CENTER);
    }
}
