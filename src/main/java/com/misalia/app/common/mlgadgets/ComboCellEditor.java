package com.misalia.app.common.mlgadgets;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;
import javax.swing.table.TableCellEditor;

import com.misalia.app.common.list.ItemBinding;
import com.misalia.app.common.list.ObservableTreeModel;
import com.misalia.app.common.components.PaddedComboBox;
import com.misalia.basis.i18n.context.DocumentSource;
import com.misalia.framework.ui.binding.BindingNode;
import com.misalia.framework.ui.i18n.MessageSource;
import com.misalia.basis.i18n.messages.MessageSources;

/**
 * Table cell editor that shows a SelectItemPanel wrapping a combo box. Each new selection is
 * written into the table while editing is still active.
 */
public class ComboCellEditor extends AbstractCellEditor
        implements ActionListener, ItemListener, Serializable, TableCellEditor {

    private final JComboBox comboBox;
    private final SelectItemPanel delegate;
    private JTable table;
    /**
     * One click starts editing by default.
     */
    private int clickCount = 1;

    /**
     * Creates a new cell editor that uses a combo box.
     */
    public ComboCellEditor(JFrame frame,
            BindingNode actionContext, ItemBinding binding,
            DocumentSource localSource) {
        this(frame, actionContext, binding, null, localSource, false);
    }

    public ComboCellEditor(JFrame frame, BindingNode actionContext, ItemBinding binding,
            DocumentSource localSource, ListCellRenderer renderer) {
        this(frame, actionContext, binding, null, localSource, renderer, false);
    }

    public ComboCellEditor(JFrame frame, BindingNode actionContext, ItemBinding binding,
            ObservableTreeModel treeModel, DocumentSource localSource, boolean auto) {
        this(frame, actionContext, binding, treeModel, localSource, MessageSources.forClass(Captions.class),
                "dialog.title.selct.item", auto);
    }

    public ComboCellEditor(JFrame frame, BindingNode actionContext, ItemBinding binding,
            ObservableTreeModel treeModel, DocumentSource localSource, ListCellRenderer renderer,
            boolean export) {
        this(frame, actionContext, binding, treeModel, localSource, MessageSources.forClass(Captions.class),
                "dialog.title.selct.item", renderer, export);
    }

    /**
     * A selector of an action table's row (the design editor): it runs under the invoker, offers
     * the runner's items (the rows of the sink) and names its dialog by the captions' key.
     */
    public ComboCellEditor(JFrame frame, com.misalia.app.common.binding.BindingSource invoker,
            com.misalia.app.common.model.ListProperty sink, com.misalia.app.common.binding.SelectionProperty runner,
            com.misalia.basis.locale.caption.Localizer localizer, MessageSource captions, String key) {
        this(frame, invoker, runner, localizer.getLocaleContext(), captions, key);
    }

    public ComboCellEditor(JFrame frame, BindingNode actionContext, ItemBinding binding,
            DocumentSource localSource, MessageSource title, String key) {
        this(frame, actionContext, binding, null, localSource, title, key, false);
    }

    /**
     * Constructs a cell editor that uses a combo box.
     */
    public ComboCellEditor(JFrame frame, BindingNode actionContext, ItemBinding binding,
            ObservableTreeModel treeModel, DocumentSource localSource,
            MessageSource title, String key, boolean auto) {
        this.comboBox = new PaddedComboBox(0, 10);
        // A Swing client property that makes the combo box UI behave as a table cell editor, for
        // example in how arrow keys change the selection.
        comboBox.putClientProperty("JComboBox.isTableCellEditor", Boolean.TRUE);
        this.delegate = new SelectItemPanel(frame, actionContext, treeModel, binding, localSource,
                title, key, this.comboBox, auto);
        comboBox.addActionListener(this);
        comboBox.addItemListener(this);
    }

    public ComboCellEditor(JFrame frame, BindingNode actionContext, ItemBinding binding,
            ObservableTreeModel treeModel, DocumentSource localSource,
            MessageSource title, String key, ListCellRenderer renderer, boolean export) {
        this.comboBox = new PaddedComboBox(0, 10);
        comboBox.putClientProperty("JComboBox.isTableCellEditor", Boolean.TRUE);
        this.delegate = new SelectItemPanel(frame, actionContext, treeModel, binding, localSource,
                title, key, this.comboBox, export);
        delegate.setRenderer(renderer);
        comboBox.addActionListener(this);
        comboBox.addItemListener(this);
    }

    public void setRenderer(ListCellRenderer renderer) {
        delegate.setRenderer(renderer);
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        if (table != null) {
            if (table.getEditingRow() < 0 || table.getEditingColumn() < 0) {
                return;
            }
            if (e.getStateChange() == ItemEvent.DESELECTED) {
                return;
            }
            table.setValueAt(getCellEditorValue(), table.getEditingRow(), table.getEditingColumn());
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // JComboBox fires "comboBoxEdited" when its editor text is committed, and editing stops
        // then. Plain selection changes are handled by itemStateChanged.
        if (e.getActionCommand().equals("comboBoxEdited")) {
            this.stopCellEditing();
        }
    }

    /**
     * Returns the selected item in the <code>JComboBox</code>.
     * @return the selected item
     */
    @Override
    public Object getCellEditorValue() {
        return comboBox.getSelectedItem();
    }

    @Override
    public boolean stopCellEditing() {
        this.onEditEnd();
        if (comboBox.isEditable()) {
            comboBox.actionPerformed(new ActionEvent(this, 0, ""));
        }
        fireEditingStopped();
        return true;
    }

    @Override
    public void cancelCellEditing() {
        this.onEditEnd();
        super.cancelCellEditing();
    }

    private void onEditEnd() {
    }


    // Implementing TableCellEditor

    /**
     * Implements the <code>TableCellEditor</code> interface.
     * @param table  the <code>JTable</code> that is asking the
     *              editor to edit; can be <code>null</code>
     * @param value  the value of the cell to be edited
     * @param isSelected  true if the cell is to be rendered with
     *                    highlighting
     * @param row  the row of the cell being edited
     * @param column  the column of the cell being edited
     * @return  the component for editing
     */
    @Override
    public Component getTableCellEditorComponent(JTable table, Object value,
                boolean isSelected,
                int row, int column) {
        // The table is kept so itemStateChanged can write into it. The same panel is returned for
        // every cell.
        this.table = table;
        this.onEditRow(row);
        return delegate;
    }

    /**
     * Called each time an editor component is requested for a row. It does nothing by default.
     */
    public void onEditRow(int row) {
    }

    public void initialize() {
        delegate.removeButton();
    }

    /**
     * Specifies the number of clicks needed to start editing.
     * @param count  an int specifying the number of clicks needed to start editing
     */
    public void setClickCount(int count) {
        // There is no range check. A count of 1 or less lets every click start editing.
        this.clickCount = count;
    }

    /**
     * Returns true if <code>anEvent</code> is <b>not</b> a
     * <code>MouseEvent</code>.  Otherwise, it returns true
     * if the necessary number of clicks have occurred, and
     * returns false otherwise.
     *
     * @param   anEvent         the event
     * @return  true  if cell is ready for editing, false otherwise
     * @see #setClickCount
     * @see #shouldSelectCell
     */
    @Override
    public boolean isCellEditable(EventObject anEvent) {
        if (anEvent instanceof MouseEvent) {
            return ((MouseEvent)anEvent).getClickCount() >= clickCount;
        }
        return true;
    }
}
