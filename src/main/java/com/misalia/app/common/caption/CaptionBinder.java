package com.misalia.app.common.caption;

import com.misalia.app.common.binding.ButtonSpec;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.common.binding.ResourceBinding;
import com.misalia.app.common.binding.SwingMlUtil;
import com.misalia.app.common.list.ObservableTreeModel;
import com.misalia.app.common.list.SelectableValue;
import com.misalia.app.common.model.ToggleCommand;
import com.misalia.app.common.ui.BooleanBinding;
import com.misalia.app.common.list.ValueAccessor;
import com.misalia.basis.i18n.context.DocumentSource;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.text.captions.AppContext;
import com.misalia.framework.ui.action.ActionSource;
import com.misalia.framework.ui.binding.BindingNode;
import com.misalia.framework.ui.i18n.MessageSource;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.JTextPane;
import javax.swing.JTree;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.text.JTextComponent;

/**
 * Binds the captions of a bundle to the components of a screen, so that each shows the text of
 * its key in the bundle's locale and shows it anew when the locale changes. The work is done by
 * {@link SwingMlUtil}'s bindings; the methods here take the component as the screens hand it in
 * (a button, a label, a border, a column, a window, tabs) and choose the binding that fits.
 * {@code LabelBinder} and {@code LabelUtil} hand their calls on to this binder.
 */
public class CaptionBinder {

    protected CaptionBinder() {
    }

    /* ---- the caption of a component, a border, a column or a window ---- */

    /**
     * Shows the caption of the key on the target: a button's or menu's text and mnemonic, a
     * label's text, a titled border's title (also the border of a component), a column's header,
     * a window's title, a text component's text.
     */
    public static void bind(MessageSource captions, Object target, String key) {
        if (target instanceof AbstractButton) {
            SwingMlUtil.makeButtonLocaleSensitive(captions, (AbstractButton) target, key);
        } else if (target instanceof JLabel) {
            SwingMlUtil.makeLabelLocaleSensitive(captions, (JLabel) target, key);
        } else if (target instanceof TitledBorder) {
            SwingMlUtil.makeBorderLocaleSensitive(captions, (TitledBorder) target, key);
        } else if (target instanceof TableColumn) {
            SwingMlUtil.makeColumnLocaleSensitive(captions, (TableColumn) target, key);
        } else if (target instanceof Frame) {
            SwingMlUtil.makeFrameLocaleSensitive(captions, (Frame) target, key);
        } else if (target instanceof Dialog) {
            SwingMlUtil.makeDialogLocaleSensitive(captions, (Dialog) target, key);
        } else if (target instanceof JTextPane) {
            SwingMlUtil.makeTextPaneLocaleSensitive(captions, (JTextPane) target, key);
        } else if (target instanceof JTextComponent) {
            captions.getDocument().addListener(new TextBinding((JTextComponent) target, captions, key));
        } else if (target instanceof JComponent && ((JComponent) target).getBorder() instanceof TitledBorder) {
            SwingMlUtil.makeBorderLocaleSensitive(captions, (TitledBorder) ((JComponent) target).getBorder(), key);
        } else if (target instanceof JPanel) {
            SwingMlUtil.applyTitledBorder((JPanel) target, captions, key);
        } else {
            throw new IllegalArgumentException("No caption can be shown on " + target);
        }
    }

    /** A message under a table: a label that shows the value (a caption follows the context's locale). */
    public static JLabel createMessageLabel(BindingNode model, Object context,
            com.misalia.app.common.binding.ValueSource<String> message) {
        JLabel label = new JLabel();
        applyLocale(context, ComponentBinder.bindText(model, label, message));
        return label;
    }

    public static void bindCaption(MessageSource captions, Object target, String key) {
        bind(captions, target, key);
    }

    public static void bindText(MessageSource captions, Object target, String key) {
        bind(captions, target, key);
    }

    public static void bindTitle(MessageSource captions, Object target, String key) {
        bind(captions, target, key);
    }

    public static void bindLabel(MessageSource captions, JLabel label, String key) {
        bind(captions, label, key);
    }

    public static void bindLabelText(MessageSource captions, JLabel label, String key) {
        bind(captions, label, key);
    }

    public static void bindButton(MessageSource captions, AbstractButton button, String key) {
        bind(captions, button, key);
    }

    public static void bindButtonText(MessageSource captions, AbstractButton button, String key) {
        bind(captions, button, key);
    }

    public static void bindCheckBoxText(MessageSource captions, AbstractButton button, String key) {
        bind(captions, button, key);
    }

    public static void bindMenuItem(MessageSource captions, AbstractButton item, String key) {
        bind(captions, item, key);
    }

    public static void bindComponent(MessageSource captions, Object target, String key) {
        bind(captions, target, key);
    }

    public static void bindBorder(MessageSource captions, Border border, String key) {
        bind(captions, border, key);
    }

    public static void bindBorderTitle(MessageSource captions, Border border, String key) {
        bind(captions, border, key);
    }

    public static void bindHeader(MessageSource captions, TableColumn column, String key) {
        bind(captions, column, key);
    }

    public static void setColumnHeader(MessageSource captions, TableColumn column, String key) {
        bind(captions, column, key);
    }

    public static void apply(MessageSource captions, Object target, String key) {
        bind(captions, target, key);
    }

    public static void applyCaption(MessageSource captions, Object target, String key) {
        bind(captions, target, key);
    }

    public static void applyButtonText(MessageSource captions, AbstractButton button, String key) {
        bind(captions, button, key);
    }

    public static void applyBorderTitle(MessageSource captions, Border border, String key) {
        bind(captions, border, key);
    }

    public static void applyTitle(MessageSource captions, Object window, String key) {
        bind(captions, window, key);
    }

    public static void applyDialogTitle(MessageSource captions, Dialog dialog, String key) {
        bind(captions, dialog, key);
    }

    public static void caption(MessageSource captions, Object target, String key) {
        bind(captions, target, key);
    }

    public static void localize(MessageSource captions, Object target, String key) {
        bind(captions, target, key);
    }

    public static void localizeText(MessageSource captions, Object target, String key) {
        bind(captions, target, key);
    }

    public static void localizeBorder(MessageSource captions, Border border, String key) {
        bind(captions, border, key);
    }

    public static void localizeTitle(MessageSource captions, Object window, String key) {
        bind(captions, window, key);
    }

    public static void setCaption(MessageSource captions, Object target, String key) {
        bind(captions, target, key);
    }

    public static void setText(MessageSource captions, Object target, String key) {
        bind(captions, target, key);
    }

    public static void setButtonText(MessageSource captions, AbstractButton button, String key) {
        bind(captions, button, key);
    }

    public static void setCheckBoxText(MessageSource captions, AbstractButton button, String key) {
        bind(captions, button, key);
    }

    public static void setTitle(MessageSource captions, Object target, String key) {
        bind(captions, target, key);
    }

    public static void setBorderTitle(MessageSource captions, Border border, String key) {
        bind(captions, border, key);
    }

    public static void setDialogTitle(MessageSource captions, Dialog dialog, String key) {
        bind(captions, dialog, key);
    }

    /** Shows the text of the key as the component's tool tip. */
    public static void bindToolTip(MessageSource captions, JComponent component, String key) {
        SwingMlUtil.makeToolTipLocaleSensitive(captions, component, key);
    }

    /* ---- tab titles and column headers, by index ---- */

    /** Shows the caption of keys[i] as the title of tab i. */
    public static void bind(MessageSource captions, JTabbedPane tabs, String[] keys) {
        SwingMlUtil.makeTabsLocaleSensitive(captions, tabs, keys);
    }

    public static void bindAll(MessageSource captions, JTabbedPane tabs, String[] keys) {
        bind(captions, tabs, keys);
    }

    public static void bindTabs(MessageSource captions, JTabbedPane tabs, String[] keys) {
        bind(captions, tabs, keys);
    }

    public static void bindTabTitles(MessageSource captions, JTabbedPane tabs, String[] keys) {
        bind(captions, tabs, keys);
    }

    public static void bindTabCaptions(MessageSource captions, JTabbedPane tabs, String[] keys) {
        bind(captions, tabs, keys);
    }

    public static void applyTabTitles(MessageSource captions, JTabbedPane tabs, String[] keys) {
        bind(captions, tabs, keys);
    }

    public static void applyLabels(MessageSource captions, JTabbedPane tabs, String[] keys) {
        bind(captions, tabs, keys);
    }

    /** The caption of the key on the target, such as a window's title: see bind. */
    public static void applyLabels(MessageSource captions, Object target, String key) {
        bind(captions, target, key);
    }

    public static void localizeTabs(MessageSource captions, JTabbedPane tabs, String[] keys) {
        bind(captions, tabs, keys);
    }

    public static void setTabTitles(MessageSource captions, JTabbedPane tabs, String[] keys) {
        bind(captions, tabs, keys);
    }

    public static void setTabCaptions(MessageSource captions, JTabbedPane tabs, Object[] keys) {
        String[] texts = new String[keys.length];
        for (int i = 0; i < keys.length; i++) {
            texts[i] = (String) keys[i];
        }
        bind(captions, tabs, texts);
    }

    /** Shows the caption of keys[i] as the header of column i. */
    public static void bindHeaders(MessageSource captions, TableColumnModel columns, String[] keys) {
        SwingMlUtil.makeColumnsLocaleSensitive(captions, columns, keys);
    }

    public static void setColumnHeaders(MessageSource captions, TableColumnModel columns, String[] keys) {
        bindHeaders(captions, columns, keys);
    }

    /* ---- labels of fields ---- */

    /** A label showing the caption of the key, with no field. */
    public static JLabel createLabel(MessageSource captions, String key) {
        return SwingMlUtil.createLabel(captions, key);
    }

    /** A label showing the caption of the key, the label of the field (its mnemonic focuses it). */
    public static JLabel createLabel(JComponent field, MessageSource captions, String key) {
        return SwingMlUtil.createLabelFor(field, captions, key);
    }

    /**
     * A label that shows the message, read again each time the model changes (a hint below a
     * screen's fields).
     */
    public static JComponent createMessage(com.misalia.app.common.ui.PropertyOwner model, Object captions,
            com.misalia.app.common.ui.ObservableValue<String> message) {
        final JLabel label = new JLabel(message.getValue());
        model.addBindingListener(new com.misalia.app.common.ui.BindingListener() {
            @Override
            public void onChange(com.misalia.app.common.ui.Binding source) {
                label.setText(message.getValue());
            }
        });
        return label;
    }

    public static JLabel createLabelFor(JComponent field, MessageSource captions, String key) {
        return createLabel(field, captions, key);
    }

    public static JLabel labelFor(JComponent field, MessageSource captions, String key) {
        return createLabel(field, captions, key);
    }

    public static JLabel label(JComponent field, MessageSource captions, String key) {
        return createLabel(field, captions, key);
    }

    public static JLabel bindLabel(JComponent field, MessageSource captions, String key) {
        return createLabel(field, captions, key);
    }

    /** The label of the field, as {@link #createLabel(JComponent, MessageSource, String)}. */
    public static JLabel bind(JComponent field, MessageSource captions, String key) {
        return createLabel(field, captions, key);
    }

    /** The panel framed by a titled border that shows the caption of the key. */
    public static JPanel bindBorderTitle(JPanel panel, MessageSource captions, String key) {
        SwingMlUtil.applyTitledBorder(panel, captions, key);
        return panel;
    }

    /* ---- menus and buttons ---- */

    /**
     * A menu with the caption of the key, filled from the rows of items as
     * {@link SwingMlUtil#createMenu} reads them: null for a separator, {item}, {key, command},
     * {anything, submenu}.
     */
    public static JMenu createMenu(BindingNode host, MessageSource captions, String key, Object[][] items) {
        return SwingMlUtil.createMenu(host, captions, key, items);
    }

    public static JMenu buildMenu(BindingNode host, MessageSource captions, String key, Object[][] items) {
        return createMenu(host, captions, key, items);
    }

    public static JPopupMenu createPopupMenu(BindingNode host, MessageSource captions, Object[][] items) {
        return SwingMlUtil.createPopupMenu(host, captions, items);
    }

    public static void fillMenu(JMenu menu, BindingNode host, MessageSource captions, Object[][] items) {
        SwingMlUtil.populateMenu(menu, host, captions, items);
    }

    public static void addItems(JMenu menu, BindingNode host, MessageSource captions, Object[][] items) {
        fillMenu(menu, host, captions, items);
    }

    /** A menu with the caption of the key and no items yet. */
    public static JMenu createEmptyMenu(MessageSource captions, String key) {
        return SwingMlUtil.createLocaleMenu(captions, key);
    }

    public static JMenu createSubMenu(MessageSource captions, String key) {
        return createEmptyMenu(captions, key);
    }

    public static JMenu menu(MessageSource captions, String key) {
        return createEmptyMenu(captions, key);
    }

    /** A menu item with the caption of the key that runs the command of the host. */
    public static JMenuItem createMenuItem(MessageSource captions, String key, BindingNode host, ActionSource command) {
        return SwingMlUtil.createMenuItem(captions, key, host, command);
    }

    public static JMenuItem createItem(MessageSource captions, String key, BindingNode host, ActionSource command) {
        return createMenuItem(captions, key, host, command);
    }

    /** A check item with the caption of the key over the flag (see {@link #createMenuItem(MessageSource, String, BindingNode, BooleanBinding)}). */
    public static JMenuItem createItem(MessageSource captions, String key, BindingNode host, BooleanBinding toggle) {
        return createMenuItem(captions, key, host, toggle);
    }

    public static JMenuItem menuItem(MessageSource captions, String key, BindingNode host, ActionSource command) {
        return createMenuItem(captions, key, host, command);
    }

    /** A check box menu item with the caption of the key, checked as the value says. */
    public static JMenuItem createCheckBoxItem(MessageSource captions, String key, BindingNode host, ValueAccessor value) {
        return SwingMlUtil.createCheckBoxMenuItem(captions, key, host, value);
    }

    public static JMenuItem checkBoxMenuItem(MessageSource captions, String key, BindingNode host, ValueAccessor value) {
        return createCheckBoxItem(captions, key, host, value);
    }

    /** A check box menu item with the caption of the key that shows and toggles the flag. */
    public static JMenuItem createCheckBoxItem(MessageSource captions, String key, BindingNode host, SelectableValue flag) {
        return menuItem(captions, key, host, flag);
    }

    /** A toggle command's item runs the command, as any command's item does. */
    public static JMenuItem createMenuItem(MessageSource captions, String key, BindingNode host, ToggleCommand command) {
        return createMenuItem(captions, key, host, (ActionSource) command);
    }

    /** A check box menu item with the caption of the key that shows and sets the toggle. */
    public static JMenuItem createMenuItem(MessageSource captions, String key, BindingNode host, BooleanBinding toggle) {
        return menuItem(captions, key, host, toggle);
    }

    /** A check box menu item with the caption of the key that shows and toggles the flag. */
    public static JMenuItem menuItem(MessageSource captions, String key, BindingNode host, SelectableValue flag) {
        JCheckBoxMenuItem item = new JCheckBoxMenuItem();
        SwingMlUtil.makeButtonLocaleSensitive(captions, item, key);
        ComponentBinder.bind(host, item, flag);
        return item;
    }

    public static JMenuItem checkBoxMenuItem(MessageSource captions, String key, BindingNode host, SelectableValue flag) {
        return menuItem(captions, key, host, flag);
    }

    /** A column of buttons, one a spec (null for a gap), each captioned and bound to its command. */
    public static JPanel createButtonPanel(BindingNode host, List<? extends ButtonSpec> buttons, Dimension buttonSize) {
        return SwingMlUtil.createButtonPanelFromList(host, new ArrayList<ButtonSpec>(buttons), buttonSize);
    }

    /* ---- bindings that follow the locale ---- */

    /**
     * Registers the binding with the locale of the context (a locale context, a caption bundle, a
     * bundle loader, a localizer), so that it refreshes when the locale changes; the context
     * holds the binding weakly. Returns the binding.
     */
    public static <T extends BindingNode> T register(Object context, T binding) {
        SwingMlUtil.addWeakListener(documentOf(context), binding);
        return binding;
    }

    public static <T extends BindingNode> T registerBinding(Object context, T binding) {
        return register(context, binding);
    }

    /** Registers a field with its panel's captions, so a change of language refreshes it. */
    public static <T extends BindingNode> T bindField(Object context, T binding) {
        return register(context, binding);
    }

    public static <T extends BindingNode> T bind(Object context, T binding) {
        return register(context, binding);
    }

    public static <T extends BindingNode> T registerEditor(Object context, T binding) {
        return register(context, binding);
    }

    public static <T extends BindingNode> T bindContext(Object context, T binding) {
        return register(context, binding);
    }

    public static <T extends BindingNode> T localize(Object context, T binding) {
        return register(context, binding);
    }

    public static <T extends BindingNode> T bindLocale(Object context, T binding) {
        return register(context, binding);
    }

    public static <T extends BindingNode> T attach(Object context, T binding) {
        return register(context, binding);
    }

    public static <T extends BindingNode> T applyLocale(Object context, T binding) {
        return register(context, binding);
    }

    /** Registers a field that its panel's captions refresh when the language changes. */
    public static <T extends BindingNode> T applyCaptions(Object context, T binding) {
        return register(context, binding);
    }

    public static <T extends BindingNode> T bindCaptions(Object context, T binding) {
        return register(context, binding);
    }

    public static <T extends BindingNode> T applyResources(Object context, T binding) {
        return register(context, binding);
    }

    public static <T extends BindingNode> T addBinding(Object context, T binding) {
        return register(context, binding);
    }

    /** Shows the tree's nodes anew when the locale of the context changes. */
    public static void registerTree(Object context, JTree tree, ObservableTreeModel values) {
        SwingMlUtil.registerTree(documentOf(context), tree, values);
    }

    public static void bindTree(Object context, JTree tree, ObservableTreeModel values) {
        registerTree(context, tree, values);
    }

    public static void applyLabels(Object context, JTree tree, ObservableTreeModel values) {
        registerTree(context, tree, values);
    }

    /** Where the locale of a context is held and its change heard. */
    public static DocumentSource documentOf(Object context) {
        if (context instanceof DocumentSource) {
            return (DocumentSource) context;
        } else if (context instanceof MessageSource) {
            return ((MessageSource) context).getDocument();
        } else if (context instanceof BundleLoader) {
            return ((BundleLoader) context).getLocaleContext();
        } else if (context instanceof Localizer) {
            return ((Localizer) context).getLocaleContext();
        } else if (context instanceof AppContext) {
            return ((AppContext) context).getLocaleContext();
        }
        throw new IllegalArgumentException("No locale is held by " + context);
    }

    /** The text of the key as the text of a text component. */
    private static final class TextBinding extends ResourceBinding {

        TextBinding(JTextComponent component, MessageSource captions, String key) {
            super(component, captions, new String[] {key});
        }

        @Override
        protected void apply(Object component, MessageSource captions, String[] keys) {
            ((JTextComponent) component).setText(captions.text(keys[0]));
        }
    }
}
