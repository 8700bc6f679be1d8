package com.misalia.app.common.mlgadgets;

import javax.swing.JFrame;
import javax.swing.ListCellRenderer;

import com.misalia.app.common.list.Condition;
import com.misalia.app.common.list.ItemBinding;
import com.misalia.app.common.list.ListSelectionHelper;
import com.misalia.app.common.list.ObservableTreeModel;
import com.misalia.app.common.list.SingleSelectionListModel;
import com.misalia.app.common.list.UiModel;
import com.misalia.framework.ui.binding.BindingNode;
import com.misalia.framework.ui.i18n.MessageSource;

/**
 * The screens' combo box cell editor over a list of items, with a button that opens a selection
 * dialog ({@link ComboCellEditor}); it takes the locale context under any of its names. Subclasses
 * hear the row being edited in selectRow.
 */
public class BaseCellEditor extends ComboCellEditor {

    public BaseCellEditor(JFrame frame, BindingNode actionContext, ItemBinding binding, Object context) {
        super(frame, actionContext, binding, SortableTable.documentOf(context));
    }

    /**
     * The combo box shows a list with its selected item (a model's choice or selection source),
     * editable while the model is.
     */
    public BaseCellEditor(JFrame frame, BindingNode actionContext, SingleSelectionListModel choices, Object context) {
        this(frame, actionContext, itemsOf(actionContext, choices), context);
    }

    private static ItemBinding itemsOf(BindingNode actionContext, SingleSelectionListModel choices) {
        return actionContext instanceof UiModel ? new ListSelectionHelper((UiModel) actionContext, choices)
                : new ListSelectionHelper(null, choices, Condition.TRUE);
    }

    /** The combo box shows the items with the renderer. */
    public BaseCellEditor(JFrame frame, BindingNode actionContext, ItemBinding binding, Object context,
            ListCellRenderer renderer) {
        super(frame, actionContext, binding, SortableTable.documentOf(context), renderer);
    }

    /** The selection dialog's title is the caption of the key. */
    public BaseCellEditor(JFrame frame, BindingNode actionContext, ItemBinding binding, Object context,
            MessageSource title, String key) {
        super(frame, actionContext, binding, SortableTable.documentOf(context), title, key);
    }

    /** The selection dialog shows the items as the tree. */
    public BaseCellEditor(JFrame frame, BindingNode actionContext, ItemBinding binding,
            ObservableTreeModel treeModel, Object context, MessageSource title, String key) {
        super(frame, actionContext, binding, treeModel, SortableTable.documentOf(context), title, key, false);
    }

    /** auto: the selection dialog opens by itself. */
    public BaseCellEditor(JFrame frame, BindingNode actionContext, ItemBinding binding,
            ObservableTreeModel treeModel, Object context, MessageSource title, String key, boolean auto) {
        super(frame, actionContext, binding, treeModel, SortableTable.documentOf(context), title, key, auto);
    }

    /** Sets the number of clicks that start editing ({@link #setClickCount(int)}). */
    public void setClickCountToStart(int count) {
        setClickCount(count);
    }

    /** Sets the number of clicks that start editing ({@link #setClickCount(int)}). */
    public void setStartClickCount(int count) {
        setClickCount(count);
    }

    @Override
    public void onEditRow(int row) {
        selectRow(row);
        commitValue(row);
    }

    /** Takes the row being edited (the ledger definition's dimension editor overrides this); nothing by default. */
    public void commitValue(int row) {
    }

    /** The row being edited; nothing by default. */
    public void selectRow(int row) {
        selectIndex(row);
    }

    public void selectIndex(int row) {
        applySelection(row);
    }

    public void applySelection(int row) {
        setPermission(row);
    }

    /** The next step with the same row (the form designer's permission editor overrides it). */
    public void setPermission(int row) {
        applyIndex(row);
    }

    /** The next step with the same row (the parameter editor overrides it). */
    public void applyIndex(int row) {
        setSelection(row);
    }

    /** The last step with the same row (the member table's selector overrides it); nothing by default. */
    public void setSelection(int row) {
    }
}
