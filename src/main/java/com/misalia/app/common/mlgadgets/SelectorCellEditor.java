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
public class SelectorCellEditor extends MlCellEditor {

    public SelectorCellEditor(JFrame frame, BindingNode actionContext, ItemBinding binding, Object context) {
        super(frame, actionContext, binding, context);
    }

    public SelectorCellEditor(JFrame frame, BindingNode actionContext, ItemBinding binding, Object context,
            ListCellRenderer renderer) {
        super(frame, actionContext, binding, context, renderer);
    }

    public SelectorCellEditor(JFrame frame, BindingNode actionContext, ItemBinding binding, Object context,
            MessageSource title, String key) {
        super(frame, actionContext, binding, context, title, key);
    }

    public SelectorCellEditor(JFrame frame, BindingNode actionContext, ItemBinding binding,
            ObservableTreeModel treeModel, Object context, MessageSource title, String key) {
        super(frame, actionContext, binding, treeModel, context, title, key);
    }

    public SelectorCellEditor(JFrame frame, BindingNode actionContext, ItemBinding binding,
            ObservableTreeModel treeModel, Object context, MessageSource title, String key, boolean auto) {
        super(frame, actionContext, binding, treeModel, context, title, key, auto);
    }

    /**
     * The editor as the design settings panel makes it, with the options that its column offers
     * (the binding's own choices: its dialog has no member tree).
     */
    public SelectorCellEditor(JFrame frame, BindingNode actionContext, ItemBinding binding,
            com.misalia.app.common.ui.OptionSource options, Object context, MessageSource title, String key,
            boolean auto) {
        this(frame, actionContext, binding, (ObservableTreeModel) null, context, title, key, auto);
    }

    /** Makes the editor ready for its table (the design settings panel): it is ready once made. */
    public void configure() {
    }
}
