/*
 * Builds the property screen as a vertical split. The top half is a sortable table over
 * itemEditor.getItemTable() with Label and Name columns. The bottom half is a scrollable area with
 * a flags row above a ValueDefinitionsPanel for itemEditor.getPropertyEditor(). The flags row
 * binds a reserved check box, a mandatory check box and a value list type combo box to the item
 * editor's primary action, secondary action and item selection. Captions come from the Captions
 * bundle through LabelBinder.
 */
package com.misalia.app.swing.property;

import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.core.util.text.TextCellEditor;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.app.common.swing.ListRenderer;
import com.misalia.core.ui.widget.RowHeightKeyListener;
import com.misalia.app.common.ui.swing.RowRenderer;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.mlgadgets.NameCellEditor;
import com.misalia.app.common.mlgadgets.PlainCellEditor;
import com.misalia.app.common.mlgadgets.SortableTable;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.uimodel.editor2.ItemEditor;

import java.awt.BorderLayout;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

/**
 * The property panel.
 */
public class PropertyPanel extends JPanel {
    private final JFrame frame;
    private final CaptionBundle captions;
    private final ItemEditor itemEditor;
    private final BundleLoader bundleLoader;
    private final ViewContext viewContext;

    /**
     * Constructor.
     *
     * @param frame         JFrame
     * @param itemEditor    ItemEditor
     * @param bundleLoader  BundleLoader
     * @param viewContext   ViewContext
     */
    public PropertyPanel(JFrame frame, ItemEditor itemEditor,
            BundleLoader bundleLoader, ViewContext viewContext) {
        this.frame = frame;
        this.itemEditor = itemEditor;
        this.bundleLoader = bundleLoader;
        // Captions, like the other fields, must be set before initLayout runs, because every
        // builder method reads them.
        this.captions = bundleLoader.getBundle(Captions.class);
        this.viewContext = viewContext;
        initLayout();
    }

    /**
     * Initializes layout.
     */
    private void initLayout() {
        setLayout(new BorderLayout());
        JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
        add(splitPane, BorderLayout.CENTER);
        // The bottom panel is built before the top one. The scroll pane lets the flags and value
        // definitions scroll when the split leaves them little room, and its own border is
        // removed.
        JScrollPane attributePanel = new JScrollPane(createBottomPanel());
        attributePanel.setBorder(BorderFactory.createEmptyBorder());
        splitPane.setTopComponent(createTopPanel());
        splitPane.setBottomComponent(attributePanel);
    }

    /**
     * Creates the property table.
     *
     * @return JPanel
     */
    private JPanel createTopPanel() {
        SortableTable propertyTable = SortableTable.create(frame,
                itemEditor, itemEditor.getItemTable(), bundleLoader);
        // One renderer instance serves both columns.
        RowRenderer labelCellRenderer = new RowRenderer(viewContext, true);
        NameCellEditor nameCellEditor =
                new NameCellEditor(frame, TextCellEditor.NAME_FORMAT, bundleLoader);
        PlainCellEditor labelCellEditor = new PlainCellEditor();
        // The first argument is the column identifier. The same strings are the keys of the width
        // map below, so renaming one means renaming the other.
        propertyTable.addColumn("Label", captions, Captions.TABLE_HEADER_LABEL,
                labelCellRenderer, labelCellEditor);
        propertyTable.addColumn("Name", captions, Captions.TABLE_HEADER_NAME,
                labelCellRenderer, nameCellEditor);
        Map<String, Integer> preferredWidths = new HashMap<String, Integer>();
        preferredWidths.put("Label", 1);
        preferredWidths.put("Name", 4);
        propertyTable.setPreferredWidths(preferredWidths);
        // A 5-pixel empty border on every side, the same as the bottom content panel's.
        propertyTable.setBorder(
                BorderFactory.createEmptyBorder(5, 5, 5, 5));
        return propertyTable;
    }

    /**
     * Creates the property settings panel at the bottom.
     *
     * @return JPanel
     */
    private JPanel createBottomPanel() {
        JPanel content = new JPanel(new BorderLayout());
        content.add(createFlagsPanel(), BorderLayout.NORTH);
        content.add(new ValueDefinitionsPanel(frame,
                itemEditor.getPropertyEditor(), bundleLoader, viewContext),
                BorderLayout.CENTER);
        content.setBorder(
                BorderFactory.createEmptyBorder(5, 5, 5, 5));
        return content;
    }

    /**
     * Creates the panel with the property flags and the value list type.
     *
     * @return JPanel
     */
    private JPanel createFlagsPanel() {
        JCheckBox reserved = new JCheckBox();
        LabelBinder.bindText(captions, reserved, Captions.TITLE_RESERVED_PROPERTY);
        // The reserved check box follows the primary action, and the mandatory one below follows
        // the secondary action. Both are enabled explicitly after binding.
        ComponentBinder.bind(itemEditor, reserved, itemEditor.getPrimaryAction());
        reserved.setEnabled(true);
        JCheckBox mandatory = new JCheckBox();
        LabelBinder.bindText(captions, mandatory, Captions.TITLE_MANDATORY_PROPERTY);
        ComponentBinder.bind(itemEditor, mandatory, itemEditor.getSecondaryAction());
        mandatory.setEnabled(true);
        JComboBox valueListTypes = new JComboBox();
        // Combo entries are drawn by a ListRenderer built from the view context.
        valueListTypes.setRenderer(new ListRenderer(viewContext));
        ComponentBinder.bind(itemEditor, valueListTypes, itemEditor.getItemSelection());
        // The label is created for the combo box and carries the value list type caption.
        JLabel label = LabelBinder.createLabel(valueListTypes, captions,
                Captions.TITLE_VALUE_LIST_TYPE);
        JPanel content = new JPanel(new BorderLayout());
        // Reserved sits at the left edge. The type panel at the right holds, in order, the type
        // label, the combo box, a 20-pixel gap and the mandatory check box.
        content.add(reserved, BorderLayout.WEST);
        RowHeightKeyListener rowHeightKeyListener = new RowHeightKeyListener(3);
        // The RowHeightKeyListener is passed as the panel's layout manager.
        JPanel typePanel = new JPanel(rowHeightKeyListener);
        content.add(typePanel, BorderLayout.EAST);
        typePanel.add(label);
        typePanel.add(valueListTypes);
        typePanel.add(Box.createHorizontalStrut(20));
        typePanel.add(mandatory);
        return content;
    }
}
