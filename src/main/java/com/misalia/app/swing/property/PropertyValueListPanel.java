/*
 * Shows the property value list for one PropertyPanelModel: a separator and header label above a
 * two-column table in a scroll pane. PropertyValueTable uses the package-visible valueModel and
 * createValueEditor, and it builds its editor during its own constructor. TableHierarchyListener
 * detaches the table from the table model when this panel leaves the component hierarchy.
 */
package com.misalia.app.swing.property;

import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.layout.form.FormLayouts;
import com.misalia.app.common.ui.swing.TranslatingRenderer;
import com.misalia.app.uimodel.labels2.PropertyPanelModel;
import com.misalia.basis.util.collections.Translator;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.caption.CaptionBundles;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumnModel;

/*
 * プロパティの値定義のUI表示本体.
 */
public final class PropertyValueListPanel extends JPanel {
    private final JFrame frame;
    private final CaptionBundle captions;
    final PropertyPanelModel valueModel;
    private final Translator context;

    public PropertyValueListPanel(JFrame owner, PropertyPanelModel model, Translator translator) {
        frame = owner;
        valueModel = model;
        captions = CaptionBundles.forClass(Captions.class);
        context = translator;
        // Must follow the field assignments, because creating the table calls back into
        // createValueEditor, which reads frame, valueModel and captions.
        initLayout();
    }

    private void initLayout() {
        setLayout(new BorderLayout());
        add(createTitleBar(), BorderLayout.NORTH);
        add(createValueTable(), BorderLayout.CENTER);
    }

    private JPanel createTitleBar() {
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(new JSeparator(), BorderLayout.NORTH);
        panel.add(createHeaderLabel(), BorderLayout.CENTER);
        return panel;
    }

    private JPanel createHeaderLabel() {
        JPanel panel = new JPanel(new GridLayout(1, 2));
        JLabel label = new JLabel();
        CaptionBinder.bindText(captions, label, "title.property.values");
        panel.add(label);
        return panel;
    }

    private JPanel createValueTable() {
        JPanel panel = new JPanel(new BorderLayout());
        PropertyValueTable table = new PropertyValueTable(this, valueModel.getTableModel());
        addHierarchyListener(new TableHierarchyListener(this, table));
        TableColumnModel columns = table.getColumnModel();
        // Columns 0 and 1 are the property and value columns, and both get the translating
        // renderer below.
        CaptionBinder.bindHeader(captions, columns.getColumn(0), "table.header.property");
        CaptionBinder.bindHeader(captions, columns.getColumn(1), "table.header.value");
        TranslatingRenderer renderer = new TranslatingRenderer(context, true);
        columns.getColumn(0).setCellRenderer(renderer);
        columns.getColumn(1).setCellRenderer(renderer);
        // With both row and column selection disallowed, JTable paints no cell as selected. The
        // single-selection model still tracks a row for the listener added below.
        table.setColumnSelectionAllowed(false);
        table.setRowSelectionAllowed(false);
        table.setShowHorizontalLines(false);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.getSelectionModel().addListSelectionListener(new RowSelectionListener(this, table));
        // Registers the table as a model listener, so modelChanged copies the model's selected row
        // into the table.
        valueModel.addListener(table);
        FormLayouts.configureTable(table);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
        // Because the table fills the viewport height, the background color from the look-and-feel
        // key below also shows in the empty area beneath the rows.
        table.setFillsViewportHeight(true);
        table.setPreferredScrollableViewportSize(table.getPreferredSize());
        table.setBackground(UIManager.getColor("Fp.Table.blankColor"));
        panel.add(new JScrollPane(table), BorderLayout.CENTER);
        return panel;
    }

    /**
     * PropertyValueTable calls this once in its constructor and hands the resulting editor to
     * every editable row.
     */
    final TableCellEditor createValueEditor() {
        PropertyValueEditor editor = new PropertyValueEditor(this, frame, valueModel, valueModel.getSelector(), captions.getLocaleContext(),
                captions, "dialog.title.select.property.value");
        editor.setClickCount(2);
        return editor;
    }

}
