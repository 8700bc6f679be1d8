package com.misalia.app.common.mlgadgets;

import com.misalia.app.common.binding.ButtonSpec;
import com.misalia.app.common.binding.SwingMlUtil;
import com.misalia.app.common.list.TableColumnSpec;
import com.misalia.app.common.model.SelectionValueModel;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.framework.ui.binding.BindingNode;
import com.misalia.framework.ui.caption.CaptionBundle;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * A table of a model's rows (a {@link SelectionValueModel}), with the buttons of the actions on
 * them: the columns added show the rows' values by column name, selecting a row selects it in the
 * model, and the table follows the model's changes.
 */
public class TableGadget extends JPanel {

    private final SelectionValueModel rows;
    private final JTable table;
    private JPanel buttonPanel;
    private final List<String> columns = new ArrayList<String>();
    private final Rows model = new Rows();

    private TableGadget(final BindingNode owner, final SelectionValueModel rows) {
        super(new BorderLayout());
        this.rows = rows;
        table = new JTable(model);
        table.setAutoCreateColumnsFromModel(false);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.getSelectionModel().addListSelectionListener(event -> {
            if (!event.getValueIsAdjusting() && !model.refreshing) {
                rows.setSelectedIndex(table.getSelectedRow());
            }
        });
        add(new JScrollPane(table), BorderLayout.CENTER);
        owner.addChild(model);
    }

    /**
     * The table of the rows, with a button for each spec (a null spec leaves a gap between groups of
     * buttons, see {@link SwingMlUtil#createButtonPanelFromList}), bound to the model.
     */
    public static TableGadget create(final JFrame frame, final BindingNode owner, final SelectionValueModel rows,
            final List<ButtonSpec> buttons, final Localizer localizer) {
        final TableGadget gadget = new TableGadget(owner, rows);
        gadget.buttonPanel = SwingMlUtil.createButtonPanelFromList(owner, buttons, null);
        return gadget;
    }

    /** Adds the column of the rows' values under the name, headed by the caption of the key. */
    public void addColumn(final String name, final CaptionBundle captions, final String headerKey,
            final TableCellRenderer renderer, final TableCellEditor editor) {
        final TableColumn column = new TableColumn(columns.size());
        columns.add(name);
        column.setHeaderValue(captions.getCaption(headerKey));
        column.setCellRenderer(renderer);
        column.setCellEditor(editor);
        table.addColumn(column);
        model.fireTableStructureChanged();
    }

    /** The buttons of the actions, for the page to place. */
    public JPanel getButtonPanel() {
        return buttonPanel;
    }

    public JTable getTable() {
        return table;
    }

    /** The rows as the table reads them; the model's changes reach it. */
    private final class Rows extends AbstractTableModel implements BindingNode {

        boolean refreshing;

        @Override
        public int getRowCount() {
            return rows.getSize();
        }

        @Override
        public int getColumnCount() {
            return columns.size();
        }

        @Override
        public String getColumnName(final int column) {
            return columns.get(column);
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object getValueAt(final int row, final int column) {
            final TableColumnSpec format = rows.getFormat();
            final String name = columns.get(column);
            for (int i = 0; i < format.getColumnCount(); i++) {
                if (name.equals(format.getColumnName(i))) {
                    return format.getValueAt(rows.getElementAt(row), i);
                }
            }
            return null;
        }

        @Override
        public void synchronize() {
            refreshing = true;
            try {
                fireTableDataChanged();
                final int selected = rows.getSelectedIndex();
                if (selected >= 0 && selected < getRowCount()) {
                    table.setRowSelectionInterval(selected, selected);
                } else {
                    table.clearSelection();
                }
            } finally {
                refreshing = false;
            }
        }
    }
}
