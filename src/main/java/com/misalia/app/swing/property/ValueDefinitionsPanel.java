/*
 * Shows the value definitions of a property under a caption, as a sortable table over
 * detailEditor.getPropertyTable() with Label, Is Default and Name columns. PropertyPanel builds it
 * with the item editor's property editor and places it under its flags row. The constructor stores
 * every field before initLayout, because the builder methods read them.
 */
package com.misalia.app.swing.property;

import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.core.util.text.TextCellEditor;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.basis.ui.render.CheckBoxEditor;
import com.misalia.app.common.ui.swing.RowRenderer;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.mlgadgets.NameCellEditor;
import com.misalia.app.common.mlgadgets.PlainCellEditor;
import com.misalia.app.common.mlgadgets.SortableTable;
import com.misalia.app.uimodel.editor2.DetailEditor;

import java.awt.BorderLayout;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Panel for viewing value definitions.
 */
final class ValueDefinitionsPanel extends JPanel {
    private final JFrame frame;
    private final CaptionBundle captions;
    private final DetailEditor detailEditor;
    private final BundleLoader bundleLoader;
    private final ViewContext viewContext;

    /**
     * Constructor
     *
     * @param frame1        JFrame
     * @param detailEditor  DetailEditor
     * @param bundleLoader  BundleLoader
     * @param viewContext   ViewContext
     */
    ValueDefinitionsPanel(JFrame frame1, DetailEditor detailEditor,
            BundleLoader bundleLoader, ViewContext viewContext) {
        this.frame = frame1;
        this.detailEditor = detailEditor;
        this.bundleLoader = bundleLoader;
        // Captions must be loaded before initLayout, since both the caption label and the column
        // headers bind texts from this bundle.
        this.captions = bundleLoader.getBundle(Captions.class);
        this.viewContext = viewContext;
        initLayout();
    }

    /**
     * Initializes layout.
     */
    private void initLayout() {
        setLayout(new BorderLayout());
        add(createLabel(), BorderLayout.NORTH);
        add(createTable(), BorderLayout.CENTER);
    }

    /**
     * @return JPanel
     */
    private JPanel createLabel() {
        JPanel labelPanel = new JPanel(new BorderLayout());
        JLabel label = new JLabel();
        LabelBinder.bindText(captions, label, Captions.TITLE_VALUE_DEFS);
        labelPanel.add(label, BorderLayout.CENTER);
        return labelPanel;
    }

    /**
     * @return JPanel
     */
    private JPanel createTable() {
        SortableTable valuesTable = SortableTable.create(frame,
                detailEditor, detailEditor.getPropertyTable(), bundleLoader);
        RowRenderer labelCellRenderer = new RowRenderer(viewContext, true);
        // The Is Default column is drawn with a CheckBoxEditor and added with a null editor,
        // unlike the other two columns.
        CheckBoxEditor flagCellRenderer = new CheckBoxEditor(true);
        // Names use the same NAME_FORMAT editor as the Name column of PropertyPanel's item table.
        NameCellEditor nameCellEditor = new NameCellEditor(frame, TextCellEditor.NAME_FORMAT, bundleLoader);
        PlainCellEditor labelCellEditor = new PlainCellEditor();
        // Column identifiers double as the keys of the width map below, so the two must match. The
        // header texts come from the caption keys.
        valuesTable.addColumn("Label", captions, Captions.TABLE_HEADER_LABEL,
                labelCellRenderer, labelCellEditor);
        valuesTable.addColumn("Is Default", captions, Captions.TABLE_HEADER_DEFAULT,
                flagCellRenderer, null);
        valuesTable.addColumn("Name", captions, Captions.TABLE_HEADER_NAME,
                labelCellRenderer, nameCellEditor);
        Map<String, Integer> preferredWidths = new HashMap<String, Integer>();
        // Label, Is Default and Name are given 2, 1 and 8 through the same identifiers used when
        // the columns were added.
        preferredWidths.put("Label", 2);
        preferredWidths.put("Is Default", 1);
        preferredWidths.put("Name", 8);
        valuesTable.setPreferredWidths(preferredWidths);
        // The SortableTable is returned directly as the panel with no border of its own. The
        // enclosing content panel in PropertyPanel already has a 5-pixel one.
        return valuesTable;
    }
}
