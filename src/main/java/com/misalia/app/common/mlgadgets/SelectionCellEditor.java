/*
 * Offers a table cell editor whose five constructors each pass their arguments, in the same order
 * and unchanged, to the matching BaseCellEditor constructor. It adds no state or behaviour of its
 * own, so what the editor shows and does rests wholly on the superclass.
 */
package com.misalia.app.common.mlgadgets;

import javax.swing.JFrame;
import javax.swing.ListCellRenderer;

import com.misalia.app.common.list.ItemBinding;
import com.misalia.app.common.list.ObservableTreeModel;
import com.misalia.framework.ui.binding.BindingNode;
import com.misalia.framework.ui.i18n.MessageSource;

/**
 * The combo box cell editor with its selection dialog ({@link BaseCellEditor}).
 */
public class SelectionCellEditor extends BaseCellEditor {

    /**
     * The shortest form; the other overloads add a list renderer, a title source with its caption
     * key, or a tree model of choices.
     */
    public SelectionCellEditor(JFrame frame, BindingNode actionContext, ItemBinding binding, Object context) {
        super(frame, actionContext, binding, context);
    }

    public SelectionCellEditor(JFrame frame, BindingNode actionContext, ItemBinding binding, Object context,
            ListCellRenderer renderer) {
        super(frame, actionContext, binding, context, renderer);
    }

    public SelectionCellEditor(JFrame frame, BindingNode actionContext, ItemBinding binding, Object context,
            MessageSource title, String key) {
        super(frame, actionContext, binding, context, title, key);
    }

    public SelectionCellEditor(JFrame frame, BindingNode actionContext, ItemBinding binding,
            ObservableTreeModel treeModel, Object context, MessageSource title, String key) {
        super(frame, actionContext, binding, treeModel, context, title, key);
    }

    /**
     * auto is handed through as is; its effect lies in BaseCellEditor.
     */
    public SelectionCellEditor(JFrame frame, BindingNode actionContext, ItemBinding binding,
            ObservableTreeModel treeModel, Object context, MessageSource title, String key, boolean auto) {
        super(frame, actionContext, binding, treeModel, context, title, key, auto);
    }
}
