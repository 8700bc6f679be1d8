package com.misalia.app.common.binding;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JSpinner;
import javax.swing.JToggleButton;
import javax.swing.JTree;
import javax.swing.text.JTextComponent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.misalia.app.common.events.ChangeSource;
import com.misalia.app.common.events.DataTableListener;
import com.misalia.app.common.schema.types.FieldSpec;
import com.misalia.app.common.table.DataTable;
import com.misalia.lib.core.values.ValueState;
import com.misalia.app.common.list.ItemBinding;
import com.misalia.app.common.list.RowSelection;
import com.misalia.app.common.list.SelectableTreeModel;
import com.misalia.app.common.list.SelectableValue;
import com.misalia.app.common.list.UiModelBinder;
import com.misalia.app.common.list.ValueHolder;
import com.misalia.app.common.list.WeakBindingModel;
import com.misalia.framework.ui.action.ActionSource;
import com.misalia.framework.ui.binding.BindingNode;

/**
 * Binds the screens' components to their models' values, each by
 * the kind of component and value (see {@link UiModelBinder}): the component follows the model,
 * and an edit goes back to the value. The binding is a child of the model, so its refreshes reach
 * the component. {@link Bindings}'s binders are its own; here are the further names and kinds.
 */
public class ComponentBinder extends Bindings {

    protected ComponentBinder() {
    }

    /** A button runs the action and is enabled with it. */
    public static void bind(BindingNode model, AbstractButton button, ActionSource action) {
        UiModelBinder.bindAction(model, button, action);
    }

    /**
     * A check box, radio or toggle button is selected with the flag; a plain button shows the
     * value's text.
     */
    public static void bind(BindingNode model, AbstractButton button, SelectableValue flag) {
        if (!(button instanceof JToggleButton) && flag instanceof ValueHolder) {
            UiModelBinder.bindButton(model, button, (ValueHolder) flag);
        } else {
            UiModelBinder.bindRadio(model, button, flag);
        }
    }

    /** A check box is selected with the flag, as {@link #bind(BindingNode, AbstractButton, SelectableValue)} binds it. */
    public static void bindCheckBox(BindingNode model, AbstractButton button, SelectableValue flag) {
        bind(model, button, flag);
    }

    /** A tree shows the nodes and selects the selected one. */
    public static void bind(BindingNode model, JTree tree, SelectableTreeModel nodes) {
        UiModelBinder.bindTree(model, tree, nodes);
    }

    /** A spinner steps through the rows. */
    public static void bind(BindingNode model, JSpinner spinner, RowSelection rows) {
        UiModelBinder.bindSpinner(model, spinner, rows);
    }

    /** A spinner shows the selected row, as {@link #bind(BindingNode, JSpinner, RowSelection)} binds it. */
    public static void bindSpinner(BindingNode model, JSpinner spinner, RowSelection rows) {
        UiModelBinder.bindSpinner(model, spinner, rows);
    }

    public static WeakBindingModel bindText(BindingNode model, JTextComponent component, ValueHolder value,
            boolean autoCommit) {
        return bind(model, component, value, autoCommit);
    }

    public static WeakBindingModel bindText(BindingNode model, JLabel label, ValueHolder value) {
        return bind(model, label, value);
    }

    /** A button's text follows the value. */
    public static void bindText(BindingNode model, AbstractButton button, ValueHolder value) {
        UiModelBinder.bindButton(model, button, value);
    }

    public static WeakBindingModel bindTextArea(BindingNode model, JTextComponent component, ValueHolder value) {
        return bind(model, component, value);
    }

    public static WeakBindingModel bindTextArea(BindingNode model, JTextComponent component, ValueHolder value,
            boolean autoCommit) {
        return bind(model, component, value, autoCommit);
    }

    public static WeakBindingModel bindTextField(BindingNode model, JTextComponent component, ValueHolder value) {
        return bind(model, component, value);
    }

    public static WeakBindingModel bindField(BindingNode model, JTextComponent component, ValueHolder value) {
        return bind(model, component, value);
    }

    /** A component's tool tip follows the value. */
    public static WeakBindingModel bindToolTip(BindingNode model, JComponent component, ValueHolder value) {
        return UiModelBinder.bindToolTip(model, component, value);
    }

    public static void bindButton(BindingNode model, AbstractButton button, ActionSource action) {
        bind(model, button, action);
    }

    /** A button starts the command and is enabled while the command can start. */
    public static void bindButton(BindingNode model, AbstractButton button,
            com.misalia.app.common.command.AsyncCommand<?, ?> command) {
        bind(model, button, new ActionSource() {
            @Override
            public boolean canExecute() {
                return command.canExecute();
            }

            @Override
            public void execute() {
                command.start();
            }
        });
    }

    public static void bindButtonText(BindingNode model, AbstractButton button, ValueHolder value) {
        UiModelBinder.bindButton(model, button, value);
    }

    public static void bindRadioButton(BindingNode model, AbstractButton button, SelectableValue flag) {
        UiModelBinder.bindRadio(model, button, flag);
    }

    public static void bindSelected(BindingNode model, AbstractButton button, SelectableValue flag) {
        UiModelBinder.bindRadio(model, button, flag);
    }

    public static void bindSelection(BindingNode model, JComboBox box, ItemBinding items) {
        bind(model, box, items);
    }

    public static void bindComboBox(BindingNode model, JComboBox box, ItemBinding items) {
        bind(model, box, items);
    }

    public static void bindToggleButton(BindingNode model, AbstractButton button, SelectableValue flag) {
        UiModelBinder.bindRadio(model, button, flag);
    }

    public static void bindList(BindingNode model, JList list, ItemBinding items) {
        bind(model, list, items);
    }

    /**
     * A label shows the value's text at once, and again when the table's page changes or is shown
     * again (and when the binding is refreshed, such as by the locale it is registered with).
     */
    public static WeakBindingModel create(DataTable table, JLabel label, ValueHolder value) {
        TableRefresh target = new TableRefresh();
        table.addChangeListener(target);
        return UiModelBinder.bindLabel(target, label, value);
    }

    /** Refreshes its bindings at each change of a table's page. */
    private static final class TableRefresh implements BindingNode, DataTableListener {
        private final List<BindingNode> children = new CopyOnWriteArrayList<BindingNode>();

        @Override
        public void addDependent(BindingNode child) {
            children.add(child);
            child.refresh();
        }

        @Override
        public void synchronize() {
            for (BindingNode child : children) {
                child.refresh();
            }
        }

        @Override
        public void onCellChanged(ChangeSource source, ValueState value, FieldSpec field) {
            refresh();
        }

        @Override
        public void onPrepare() {
        }

        @Override
        public void onFinish() {
            refresh();
        }

        @Override
        public void onRefresh() {
            refresh();
        }
    }
}
