/*
 * Gives a cell editor a set of constructors, each passing its arguments unchanged to the matching
 * BaseCellEditor constructor. The class adds no fields or behaviour of its own, so all editing and
 * dialog handling come from BaseCellEditor.
 */
package com.misalia.app.common.mlgadgets;

import javax.swing.JFrame;
import javax.swing.ListCellRenderer;

import com.misalia.app.common.list.ItemBinding;
import com.misalia.app.common.list.ObservableTreeModel;
import com.misalia.app.common.list.SingleSelectionListModel;
import com.misalia.framework.ui.binding.BindingNode;
import com.misalia.framework.ui.i18n.MessageSource;

/**
 * The combo box cell editor with its selection dialog ({@link BaseCellEditor}).
 */
public class ColumnEditor extends BaseCellEditor {

    /**
     * The simplest form, over an item binding with no renderer, title or tree model.
     */
    public ColumnEditor(JFrame frame, BindingNode actionContext, ItemBinding binding, Object context) {
        super(frame, actionContext, binding, context);
    }

    /** The editor over the column's choices (see {@link com.misalia.app.common.binding.ColumnSource}). */
    public ColumnEditor(JFrame frame, BindingNode actionContext, SingleSelectionListModel choices, Object context) {
        super(frame, actionContext, choices, context);
    }

    /**
     * Same as the binding form, with the list renderer handed on for BaseCellEditor to use.
     */
    public ColumnEditor(JFrame frame, BindingNode actionContext, ItemBinding binding, Object context,
            ListCellRenderer renderer) {
        super(frame, actionContext, binding, context, renderer);
    }

    /**
     * The title source and key are passed on together.
     */
    public ColumnEditor(JFrame frame, BindingNode actionContext, ItemBinding binding, Object context,
            MessageSource title, String key) {
        super(frame, actionContext, binding, context, title, key);
    }

    /**
     * The tree model comes before the context here, unlike the argument order of the other
     * constructors.
     */
    public ColumnEditor(JFrame frame, BindingNode actionContext, ItemBinding binding,
            ObservableTreeModel treeModel, Object context, MessageSource title, String key) {
        super(frame, actionContext, binding, treeModel, context, title, key);
    }

    /**
     * Same as the tree-model form, with the auto flag passed on unchanged.
     */
    public ColumnEditor(JFrame frame, BindingNode actionContext, ItemBinding binding,
            ObservableTreeModel treeModel, Object context, MessageSource title, String key, boolean auto) {
        super(frame, actionContext, binding, treeModel, context, title, key, auto);
    }
}
