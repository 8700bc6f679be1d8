package com.misalia.app.swing.common;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import com.misalia.app.common.list.ItemBinding;
import com.misalia.app.common.swing.ListRenderer;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.basis.util.text.StringResolver;

/**
 * Lists the data sources that a formula of the design editor may read, named by the resolver.
 */
public class DataSourcePanel extends JPanel {

    private static final long serialVersionUID = 1L;

    public DataSourcePanel(JFrame frame, Localizer localizer, StringResolver resolver, ItemBinding sources) {
        super(new BorderLayout());
        JList list = new JList(sources.getListModel());
        list.setCellRenderer(new ListRenderer(resolver));
        add(new JScrollPane(list), BorderLayout.CENTER);
    }
}
