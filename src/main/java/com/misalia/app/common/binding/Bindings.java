package com.misalia.app.common.binding;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTree;
import javax.swing.text.JTextComponent;

import com.misalia.app.common.list.ItemBinding;
import com.misalia.app.common.list.ListSelectionHelper;
import com.misalia.app.common.list.SingleSelectionListModel;
import com.misalia.app.common.list.SelectableTreeModel;
import com.misalia.app.common.list.SelectableValue;
import com.misalia.app.common.list.UiModelBinder;
import com.misalia.app.common.list.ValueHolder;
import com.misalia.app.common.list.WeakBindingModel;
import com.misalia.framework.ui.action.ActionSource;
import com.misalia.framework.ui.binding.BindingNode;

/**
 * Binds components to a model's values, each by the kind of component (see {@link UiModelBinder}):
 * the component shows the value whenever the model changes, and an edit goes back to the value.
 * An instance holds a form's bindings, each made once by its factory ({@link #resolve(Object)}).
 */
public class Bindings extends com.misalia.app.common.ui.LazyHolder {

    public Bindings() {
    }

    /** A text component edits the value's text. */
    public static WeakBindingModel bind(BindingNode model, JTextComponent component, ValueHolder value) {
        return UiModelBinder.bindText(model, component, value);
    }

    /** A text component shows the value's text, and writes an edit back only with autoCommit. */
    public static WeakBindingModel bind(BindingNode model, JTextComponent component, ValueHolder value,
            boolean autoCommit) {
        return UiModelBinder.bindText(model, component, value, autoCommit);
    }

    public static WeakBindingModel bindText(BindingNode model, JTextComponent component, ValueHolder value) {
        return UiModelBinder.bindText(model, component, value);
    }

    /** A label shows the value's text. */
    public static WeakBindingModel bind(BindingNode model, JLabel label, ValueHolder value) {
        return UiModelBinder.bindLabel(model, label, value);
    }

    public static WeakBindingModel bindLabel(BindingNode model, JLabel label, ValueHolder value) {
        return UiModelBinder.bindLabel(model, label, value);
    }

    /** A check box, toggle or radio button shows and sets the flag. */
    public static void bind(BindingNode model, AbstractButton button, SelectableValue flag) {
        UiModelBinder.bindRadio(model, button, flag);
    }

    /** A button is enabled while the condition holds, as the model's changes refresh it. */
    public static void bind(BindingNode model, AbstractButton button, EnabledCondition condition) {
        final BindingNode enabler = new BindingNode() {
            @Override
            public void synchronize() {
                button.setEnabled(!condition.isAlwaysDisabled() && condition.evaluate());
            }
        };
        model.addChild(enabler);
        enabler.refresh();
    }

    public static void bindCheckBox(BindingNode model, AbstractButton button, SelectableValue flag) {
        UiModelBinder.bindRadio(model, button, flag);
    }

    /**
     * A component's tool tip shows the binding's value (the browser): the view context is the
     * screen's model, which refreshes it, and the binding a value of it.
     */
    public static WeakBindingModel bind(com.misalia.basis.util.view.ViewContext model, javax.swing.JComponent component,
            com.misalia.app.common.ui.Binding tip) {
        return ComponentBinder.bindToolTip((BindingNode) model, component, (ValueHolder) tip);
    }

    /** A button's text shows the binding's value (the browser; the binding is a value). */
    public static void bind(BindingNode model, AbstractButton button, com.misalia.app.common.ui.Binding value) {
        UiModelBinder.bindButton(model, button, (ValueHolder) value);
    }

    /** A button's text shows the value's text (the browser). */
    public static void bind(BindingNode model, AbstractButton button, ValueProvider<?> value) {
        UiModelBinder.bindButton(model, button, value);
    }

    /** A button's text shows the value's text. */
    public static void bindButton(BindingNode model, AbstractButton button, ValueHolder value) {
        UiModelBinder.bindButton(model, button, value);
    }

    public static void bindButton(BindingNode model, AbstractButton button, ActionSource action) {
        bindAction(model, button, action);
    }

    /** A button runs the action and is enabled while the action may run. */
    public static void bindAction(BindingNode model, AbstractButton button, ActionSource action) {
        UiModelBinder.bindAction(model, button, action);
    }

    /** A button runs the page's action and is enabled while the action may run (see bindAction). */
    public static void bind(BindingNode model, AbstractButton button, UiAction action) {
        bindAction(model, button, action);
    }

    /** A list shows the items and the selection. */
    public static void bind(BindingNode model, JList list, ItemBinding items) {
        UiModelBinder.bindList(model, list, items);
    }

    public static void bindList(BindingNode model, JList list, ItemBinding items) {
        UiModelBinder.bindList(model, list, items);
    }

    /** A combo box shows the items and the selection. */
    public static void bind(BindingNode model, JComboBox box, ItemBinding items) {
        UiModelBinder.bindComboBox(model, box, items);
    }

    /** A combo box shows the list and its selection, editable while the model is. */
    public static void bind(BindingNode model, JComboBox box, SingleSelectionListModel list) {
        UiModelBinder.bindComboBox(model, box, list instanceof ItemBinding ? (ItemBinding) list
                : new ListSelectionHelper(null, list, () -> !(model instanceof com.misalia.app.common.list.UiModel)
                        || ((com.misalia.app.common.list.UiModel) model).isEditable()));
    }

    /** A combo box shows and selects the items of a selection model. */
    public static void bindComboBox(BindingNode model, JComboBox box, com.misalia.app.common.ui.SelectionModel items) {
        bind(model, box, (SingleSelectionListModel) items);
    }

    public static void bindComboBox(BindingNode model, JComboBox box, ItemBinding items) {
        UiModelBinder.bindComboBox(model, box, items);
    }

    public static void bindCombo(BindingNode model, JComboBox box, ItemBinding items) {
        UiModelBinder.bindComboBox(model, box, items);
    }

    /** A combo box shows the items and the selection of the list (bind). */
    public static void bindCombo(BindingNode model, JComboBox box, com.misalia.app.common.view.ItemSelection items) {
        bind(model, box, items);
    }

    /** A tree shows the nodes and the selection. */
    public static void bindTree(BindingNode model, JTree tree, SelectableTreeModel nodes) {
        UiModelBinder.bindTree(model, tree, nodes);
    }
}
