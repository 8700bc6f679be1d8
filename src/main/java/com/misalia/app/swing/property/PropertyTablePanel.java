package com.misalia.app.swing.property;

import com.misalia.basis.locale.caption.Localizer;
import com.misalia.basis.util.text.StringResolver;
import com.misalia.framework.ui.caption.CaptionBundle;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * The properties that a dimension defines for its members: a table of each one's label and name.
 */
public class PropertyTablePanel extends JPanel {

    /**
     * @param frame the frame that hosts the panel
     * @param properties the rows of the properties
     * @param bundleFactory the caption factory
     * @param context the string resolver of the screen
     */
    public PropertyTablePanel(JFrame frame, TableModel properties, Localizer bundleFactory,
            StringResolver context) {
        super(new BorderLayout());
        CaptionBundle captions = bundleFactory.getBundle(Captions.class);
        JTable table = new JTable(properties);
        table.getColumnModel().getColumn(0).setHeaderValue(captions.text(Captions.TABLE_HEADER_LABEL));
        table.getColumnModel().getColumn(1).setHeaderValue(captions.text(Captions.TABLE_HEADER_NAME));
        add(new JScrollPane(table), BorderLayout.CENTER);
    }
}
