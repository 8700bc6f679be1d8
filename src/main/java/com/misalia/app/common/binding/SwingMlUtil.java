package com.misalia.app.common.binding;

import com.misalia.app.common.layout.AlignedFlowLayout;
import com.misalia.app.common.list.ValueAccessor;
import com.misalia.app.common.list.ObservableTreeModel;
import com.misalia.app.common.list.UiModelBinder;
import com.misalia.app.common.list.ValueHolder;
import com.misalia.app.common.swing.ComponentUtils;
import com.misalia.app.common.ui.BackgroundTask;
import com.misalia.basis.i18n.context.DocumentSource;
import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.framework.ui.action.ActionSource;
import com.misalia.framework.ui.i18n.MessageSource;
import com.misalia.framework.ui.binding.BindingNode;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Methods for generating window objects which are suitable for
 * multi-language environments.
 *
 */
public final class SwingMlUtil {
    /**
     * Only static helpers live here, so the class is never instantiated.
     */
    private SwingMlUtil() {
    }

    /**
     * Show a message dialog and return the index of the selected button.
     * This method is similar to {@link JOptionPane#showOptionDialog}, but
     * the button captions are taken from the caption source.
     *
     * @param parent      Components to display
     * @param message     Message to display
     * @param title       Titlte of dialog
     * @param optionType  Type of option(Integer).
     * @param messageType Type of message(INFORMATION_MESSAGE,ERROR_MESSAGE,...)
     * @param icon        Icon
     * @param captions    Caption source
     * @param labels      Button label list
     * @param defaultIndex Index of default button.
     */
    public static int showOptionDialog(Component parent, String message, String title,
                                       int optionType, int messageType, Icon icon, MessageSource captions, String[] labels, final int defaultIndex) {
        // A checkIndex of -1 and a null check box label keep the plain message and add no check
        // box.
        return showOptionDialogWithCheckBox(parent, message, title, optionType, messageType, icon, captions,
                                            labels, defaultIndex, -1, null);
    }

    /**
     * Show a message dialog which contains a CheckBox and return the index of the selected button.
     * This method is similar to {@link JOptionPane#showOptionDialog}, but
     * the button captions are taken from the caption source.
     *
     * @param parent        Components to display
     * @param message       Message to display
     * @param title         Title of dialog
     * @param optionType    Option type
     * @param messageType   Message type
     * @param icon          Icon
     * @param captions      captions source
     * @param labels       Button label list
     * @param defaultIndex  Index of default button
     * @param checkIndex    Index of a button to be validated/invalidated by a CheckBox.
     *                      If negative, this value is ignored(No CheckBox will appear).
     * @param checkBoxLabel Label of the CheckBox. If null then no check box is applied.
     */
    public static int showOptionDialogWithCheckBox(Component parent, String message, String title,
                                                   int optionType, int messageType, Icon icon, MessageSource captions, String[] labels,
                                                   final int defaultIndex, final int checkIndex,
                                                   final String checkBoxLabel) {
        // Captions are resolved once. These strings are both the dialog options and the values
        // mapped back to an index, so labels and captions must not be null.
        String[] buttons = new String[labels.length];
        for (int i = 0; i < labels.length; ++i)
            buttons[i] = captions.getCaption(labels[i]);
        Object initialValue = null;
        Object bodyMesage = message;
        JCheckBox checkBox = null;

        // if need, modify the message object
        if (checkIndex >= 0 && checkBoxLabel != null) {

            // With a check box, the message moves into a wrapped text pane with a 4 pixel left
            // inset, and the check box sits below it in a left-aligned row.
            JComponent pane = ComponentUtils.createWrappedTextPane(message);
            pane.setBorder(BorderFactory.createEmptyBorder(0, 4, 0, 0));

            JPanel panel = new JPanel(new BorderLayout());
            panel.add(pane, BorderLayout.CENTER);
            JPanel checkBoxPane = new JPanel(new AlignedFlowLayout(FlowLayout.LEFT));
            checkBox = new JCheckBox();
            checkBox.setText(checkBoxLabel);
            checkBoxPane.add(checkBox);
            panel.add(checkBoxPane, BorderLayout.SOUTH);
            bodyMesage = panel;
        }

        // defaultIndex must index into labels. An empty labels array or an out-of-range index
        // throws here, before any dialog is built.
        final JOptionPane pane = new JOptionPane(bodyMesage,
                                                 messageType,
                                                 optionType,
                                                 icon,
                                                 buttons,
                                                 buttons[defaultIndex]);

        // initial selection
        pane.setInitialValue(buttons[defaultIndex]);
        // parent must not be null, since its orientation is copied onto the pane.
        pane.setComponentOrientation(parent.getComponentOrientation());

        // create dialog
        final JDialog dialog = pane.createDialog(parent, title);
        // Called after createDialog so the default button already sits inside the dialog when
        // focus is requested.
        pane.selectInitialValue();

        // bind buttons
        for (int i = 0; i < labels.length; ++i) {
            // Buttons are found by caption text in the pane's component tree. A button that is not
            // found, or a negative mnemonic, leaves that button without one. When two captions are
            // equal, the first matching button receives the mnemonic for each of them.
            JButton b = findButton(pane, buttons[i]);
            int mnemonic = captions.getMnemonic(labels[i]);
            if (b != null && mnemonic >= 0)
                b.setMnemonic(mnemonic);
        }

        // bind check box
        if (checkIndex >= 0 && checkBoxLabel != null) {
            // checkIndex must be below labels.length and name a button that findButton can locate.
            // The button starts disabled, and only the check box turns it on.
            JButton b = findButton(pane, buttons[checkIndex]);
            b.setEnabled(false);
            checkBox.addActionListener(new ButtonEnabler(b, checkBox));
        }

        //Show dialog
        dialog.show();

        // close
        dialog.dispose();

        //Compute index
        Object selectedValue = pane.getValue();
        // A null value means the dialog was closed without pressing a button.
        if (selectedValue == null)
            return JOptionPane.CLOSED_OPTION;
        if (buttons == null) {
            if (selectedValue instanceof Integer)
                return ((Integer)selectedValue).intValue();
            return JOptionPane.CLOSED_OPTION;
        }
        // The chosen caption is matched back to its index; with duplicate captions the lowest
        // index wins.
        for (int i = 0, c = buttons.length; i < c; i++) {
            if (buttons[i].equals(selectedValue))
                return i;
        }
        // Any value that is not one of the captions is reported as CLOSED_OPTION.
        return JOptionPane.CLOSED_OPTION;
    }

    /**
     * Depth-first search, in component order, for the first JButton whose text equals label. A
     * JButton ends the search on its branch whether or not it matches, and children that are not
     * JComponents are skipped.
     */
    private static JButton findButton(JComponent pane, String label) {
        if (pane instanceof JButton) {
            if (ArrayUtil.isEqual((Object)((JButton)pane).getText(), (Object)label))
                return (JButton)pane;
            return null;
        }
        Component[] cs = pane.getComponents();
        if (cs == null || cs.length == 0) return null;
        for (Component c : cs) {
            if (c instanceof JComponent) {
                JButton b = findButton((JComponent)c, label);
                if (b != null)
                    return b;
            }
        }
        return null;
    }

    /**
     * Builds a word-wrapping text area bound to message through host. The holder is also stored
     * under the client property "MessagePanel.accessor". The area is at least 100 pixels wide and
     * has a 5 pixel empty border.
     */
    public static JComponent createMessageArea(BindingNode host, final DocumentSource documentSource,
            ValueHolder<String> message) {
        JTextArea area = new JTextArea();
        area.putClientProperty("MessagePanel.accessor", message);
        // documentSource holds only a weak reference to the binding node. Once that node is
        // collected, document changes no longer refresh the area.
        addWeakListener(documentSource, UiModelBinder.bindText(host, area, message));
        ComponentUtils.setMinimumWidth(area, 100);
        area.setLineWrap(true);
        area.setWrapStyleWord(true);
        area.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        return area;
    }

    /**
     * Create a locale-sensitive JLabel which is the label for <code>component</code>.
     *
     * @see #createLabel(MessageSource, String)
     */
    public static JLabel createLabelFor(JComponent component, MessageSource captions, String label) {
        // setLabelFor lets the label's mnemonic, if any, move focus to component.
        JLabel l = createLabel(captions, label);
        l.setLabelFor(component);
        return l;
    }

    /**
     * Creates a <code>JLabel</code> object with locale-sensitive string.
     *
     * @param captions The resource source of the string. MUST NOT be null.
     * @param label    Label of the caption. MUST NOT be null.
     * @return The label instance
     */
    public static JLabel createLabel(MessageSource captions, String label) {
        // The text is not set here; it comes from the caption binding for label.
        JLabel l = new JLabel();
        makeLabelLocaleSensitive(captions, l, label);
        l.setHorizontalAlignment(SwingConstants.LEFT);
        l.setVerticalAlignment(SwingConstants.CENTER);
        return l;
    }

    /**
     * Apply multi-langauge titled border to the panel.
     *
     * @param panel    Panel to be applied
     * @param captions Resource source.
     * @param label    Label of the text.
     */
    public static void applyTitledBorder(JPanel panel, MessageSource captions, String label) {
        // Starts with an empty title that the binding fills in. The outer empty border adds a 5
        // pixel margin around the titled frame.
        TitledBorder border = new TitledBorder("");
        makeBorderLocaleSensitive(captions, border, label);
        panel.setBorder(BorderFactory.createCompoundBorder(
            BorderFactory.createEmptyBorder(5, 5, 5, 5), border));
    }


    /**
     * Make Frame caption locale-sensitive.
     *
     * @param source   The resource source that retrieve the locale specified strings.
     * @param frame     The frame object
     * @param label     Label of text. When the locale of the <code>source</code> is changed, the
     *                 caption of the frame will be changed according to the resource entry.
     */
    public static final void makeFrameLocaleSensitive(final MessageSource source, final Frame frame,
                                                      final String label) {
        // Only frame and label are checked; a null source fails at getDocument.
        if (null == frame)
            throw new IllegalArgumentException("SwingMlUtil.makeLocaleSensitive(captionList,frame,label): Frame must not be null.");
        if (null == label)
            throw new IllegalArgumentException("SwingMlUtil.makeLocaleSensitive(captionList,frame,label): Label must not be null.");
        // The binding is added to the document directly, not through a WeakRefreshListener as in
        // addWeakListener.
        FrameTitleBinding binding = new FrameTitleBinding(frame, source, label);
        source.getDocument().addListener(binding);
    }

    /**
     * Make Dialog caption locale-sensitive.
     *
     * @param source   The resource source that retrieve the locale specified strings.
     * @param dialog   The dialog object to be registed.
     * @param label    Label of text. When the locale of the <code>source</code> is changed, the
     *                 caption of the dialog will be changed according to the resource entry.
     */
    public static final void makeDialogLocaleSensitive(final MessageSource source, final Dialog dialog,
                                                       final String label) {
        if (null == dialog)
            throw new IllegalArgumentException("SwingMlUtil.makeLocaleSensitive(captionList,dialog,label): Dialog must not be null.");
        if (null == label)
            throw new IllegalArgumentException("SwingMlUtil.makeLocaleSensitive(captionList,dialog,label): Label must not be null.");
        DialogTitleBinding binding = new DialogTitleBinding(dialog, source, label);
        source.getDocument().addListener(binding);
    }

    /**
     * Make button caption locale-sensitive.
     *
     * @param documentSource Object that retrieve the locale specified strings.
     * @param button         The AbstractButton object to be registed.
     * @param label          Label of text. When the locale of the <code>source</code> is changed,
     *                       the caption of the button will be changed according to the resource entry.
     */
    public static final void makeButtonLocaleSensitive(final MessageSource documentSource, final AbstractButton button,
                                                       final String label) {
        if (null == button)
            throw new IllegalArgumentException("SwingMlUtil.makeLocaleSensitive(captionList,button,label): Button must not be null.");
        if (null == label)
            throw new IllegalArgumentException("SwingMlUtil.makeLocaleSensitive(captionList,button,label): Label must not be null.");
        // JMenu and the menu item types are AbstractButtons too, so all menu captions are bound
        // through this method.
        ButtonBinding binding = new ButtonBinding(button, documentSource, label);
        documentSource.getDocument().addListener(binding);
    }

    /**
     * Make label caption locale-sensitive.
     *
     * @param captions Object that retrieve the locale specified strings.
     * @param jLabel   The JLabel object to be registered.
     * @param label    Label of text. When the locale of the <code>source</code> is changed,
     *                 the caption of the label will be changed according to the resource entry.
     */
    public static final void makeLabelLocaleSensitive(final MessageSource captions, final JLabel jLabel,
                                                      final String label) {
        if (null == jLabel)
            throw new IllegalArgumentException("SwingMlUtil.makeLocaleSensitive(captionList,jLabel,label): JLabel must not be null.");
        if (null == label)
            throw new IllegalArgumentException("SwingMlUtil.makeLocaleSensitive(captionList,jLabel,label): Label must not be null.");
        LabelTextBinding binding = new LabelTextBinding(jLabel, captions, label);
        captions.getDocument().addListener(binding);
    }

    /**
     * The node is wrapped in a WeakRefreshListener, so the listener reports itself dead once the
     * node has been collected.
     */
    public static final void addWeakListener(DocumentSource documentSource, BindingNode bindingNode) {
        documentSource.addListener(new WeakRefreshListener(bindingNode));
    }


    /**
     * Change caption of tabs when the change of locale.
     */
    public static final void makeTabsLocaleSensitive(final MessageSource captions, final JTabbedPane jTabbedPane,
                                                     final String[] labels) {
        // labels is indexed per tab on every update, so it needs at least as many entries as the
        // pane has tabs whenever the locale changes.
        if (null == jTabbedPane)
            throw new IllegalArgumentException("SwingMlUtil.makeLocaleSensitive(captionList,pane,label): Pane must not be null.");
        if (null == labels)
            throw new IllegalArgumentException("SwingMlUtil.makeLocaleSensitive(captionList,pane,label): Label must not be null.");
        TabbedPaneLocalizer bindObject = new TabbedPaneLocalizer(jTabbedPane, captions, labels);
        captions.getDocument().addListener(bindObject);
    }

    /**
     * Change caption of titled border when the change of locale.
     *
     * @param source CaptionSource
     * @param border Border to be applied
     * @param label  Label of caption
     */
    public static final void makeBorderLocaleSensitive(MessageSource source, TitledBorder border, String label) {
        if (null == border)
            throw new IllegalArgumentException("SwingMlUtil.makeLocaleSensitive(border,captionList,label): Border must not be null.");
        if (null == label)
            throw new IllegalArgumentException("SwingMlUtil.makeLocaleSensitive(border,captionList,label): Label must not be null.");
        TitledBorderBinding binding = new TitledBorderBinding(border, source, label);
        source.getDocument().addListener(binding);
    }

    /**
     * Make FormPanel locale sensitive.
     *
     * @param source
     * @param namePanel      Panel instance
     */
    public static final void makeNamePanelLocaleSensitive(MessageSource source, final FormPanel namePanel) {
        DocumentSource documentSource = source.getDocument();
        registerNamePanel(documentSource, namePanel);
    }

    /**
     * namePanel is checked for null, documentSource is not.
     */
    public static final void registerNamePanel(DocumentSource documentSource, FormPanel namePanel) {
        if (null == namePanel)
            throw new IllegalArgumentException(
                "SwingMlUtil.makeLocaleSensitive(localeSetting,namePanel): NamePanel must not be null.");
        LocaleBinder localeBinder = new LocaleBinder(namePanel, documentSource);
        documentSource.addListener(localeBinder);
    }


    /**
     * Set a tool tip text from <code>tooltip</code> key value
     * (suitable for multi-language
     *
     * @param source
     * @param component    Component instance.
     * @param tooltipLabel key of the tooltip text.
     */
    public final static void makeToolTipLocaleSensitive(MessageSource source, JComponent component,
                                                        String tooltipLabel) {
        // Unlike the other binders, tooltipLabel is not checked for null.
        if (null == component)
            throw new IllegalArgumentException(
                "SwingMlUtil.setLocaleSensitiveToolTip(captionList,component,label): Component must not be null.");
        ComponentToolTipBinding binding = new ComponentToolTipBinding(component, source, tooltipLabel);
        source.getDocument().addListener(binding);
    }

    /**
     * Make the identifier and caption of the column object locale-sensitive
     */
    public static final void makeColumnLocaleSensitive(final MessageSource source, final TableColumn column,
                                                       final String label) {
        if (null == column)
            throw new IllegalArgumentException("SwingMlUtil.makeLocaleSensitive(captionList,column,label): Column must not be null.");
        if (null == label)
            throw new IllegalArgumentException("SwingMlUtil.makeLocaleSensitive(captionList,column,label): Label must not be null.");

        // treat the header column name as the identifier
        column.setIdentifier(column.getHeaderValue());

        // setIdentifier above pins the identifier to the current header. Without it,
        // TableColumn.getIdentifier falls back to the header value and would change whenever the
        // binding rewrites the header.
        TableColumnHeaderBinding bindObject = new TableColumnHeaderBinding(column, source, label);
        source.getDocument().addListener(bindObject);
    }

    /**
     * Registers a TreeNodeRefresher built from tree and values, with no null checks.
     */
    public static final void registerTree(DocumentSource documentSource, JTree tree, ObservableTreeModel values) {
        TreeNodeRefresher l = new TreeNodeRefresher(tree, values);
        documentSource.addListener(l);
    }


    /**
     * Configure multi-language capability to the <code>basicColumns</code> TableModel. <br>
     * <br>
     * The whole columns are mapped to multi-language capable by the order of columns.
     */
    public static final void makeColumnsLocaleSensitive(final MessageSource source,
                                                        final TableColumnModel basicColumns, final String[] labels) {
        // Labels map to columns by position. More labels than columns fails at getColumn; fewer
        // labels leave the trailing columns unbound.
        for (int i = 0; i < labels.length; ++i) {
            makeColumnLocaleSensitive(source, basicColumns.getColumn(i), labels[i]);
        }
    }

    /**
     * Configure multi-language property to each <code>column</code> objects according to
     * the <code>captions</code> mapping.
     *
     * @param source
     * @param model 表定義
     * @param captions Mapping of the <code>column</code>'s caption to the multi-language key. <br>
     *                 <div style="margin-left:40px;border:solid 1px gray"> <table border="1">
     *                 <tr>
     *                 <th>index</th>
     *                 <th>Value</th>
     *                 </tr>
     *                 <tr>
     *                 <td>0</td>
     *                 <td>The caption of the <code>column</code>.</td>
     *                 </tr>
     *                 <tr>
     *                 <td>1</td>
     *                 <td>Label key of the <code>column</code></td>
     *                 </tr>
     *                 </table> </div>
     */
    public static final void makeColumnsLocaleSensitiveMapped(final MessageSource source,
                                                              final TableColumnModel model, final String[][] captions) {
        // Each row is {current header caption, label key}. Columns are matched by header value,
        // and a header with no row is left unbound.
        Map<String, String> map = toCaptionMap(captions);
        for (Enumeration<TableColumn> e = model.getColumns(); e.hasMoreElements(); ) {
            TableColumn tc = e.nextElement();
            String key = map.get(tc.getHeaderValue());
            if (key == null) continue;
            makeColumnLocaleSensitive(source, tc, key);
        }
    }

    /**
     * Bind a resource key to the text component
     */
    public static final void makeTextPaneLocaleSensitive(MessageSource captions, JTextPane pane, String key) {
        if (pane == null)
            throw new IllegalArgumentException("SwingMlUtil.makeLocaleSensitive(captionList,pane,label): Pane must not be null.");
        if (key == null)
            throw new IllegalArgumentException("SwingMlUtil.makeLocaleSensitive(captionList,pane,label): Label must not be null.");
        // pane and key are checked, captions is not.
        TextPaneBinding binding = new TextPaneBinding(pane, captions, key);
        captions.getDocument().addListener(binding);
    }

    // Menus ---------------------------------------------------------------

    /**
     * Create a locale menu. Caption of this menu will apply locale change.
     *
     * @param captions
     * @param label    String key of the caption
     * @see #createMenu(BindingNode, MessageSource, String, Object[][])
     */
    public static final JMenu createLocaleMenu(MessageSource captions, String label) {
        JMenu menu = new JMenu();
        makeButtonLocaleSensitive(captions, menu, label);
        return menu;
    }

    /**
     * Crate a locale sensitive radio menu. Caption of this menu will apply locale change.
     *
     * @param captions
     * @param label    Lable of the caption
     * @param host     UI object that holds the document.
     * @param radioAccessor
     * @see #createMenu(BindingNode, MessageSource, String, Object[][])
     */
    public static final JMenuItem createRadioMenuItem(MessageSource captions, String label, BindingNode host,
                                                      ValueAccessor radioAccessor) {
        // bindRadio links the selection to radioAccessor. The accessor is also kept under the
        // client property "UiModelHelper.Accesssor".
        JRadioButtonMenuItem menu = new JRadioButtonMenuItem();
        makeButtonLocaleSensitive(captions, menu, label);
        UiModelBinder.bindRadio(host, menu, radioAccessor);
        menu.putClientProperty("UiModelHelper.Accesssor", radioAccessor);
        return menu;
    }

    /**
     * Crate a locale sensitive check box menu. Caption of this menu will apply locale change.
     *
     * @param captions
     * @param label    Label of the caption
     * @param host     UI object that holds the document.
     * @param radioAccessor
     * @see #createMenu(BindingNode, MessageSource, String, Object[][])
     */
    public static final JMenuItem createCheckBoxMenuItem(MessageSource captions, String label, BindingNode host,
                                                         ValueAccessor radioAccessor) {
        // Also bound with bindRadio, and stores the accessor under the same client property key as
        // radio items.
        JCheckBoxMenuItem menu = new JCheckBoxMenuItem();
        makeButtonLocaleSensitive(captions, menu, label);
        UiModelBinder.bindRadio(host, menu, radioAccessor);
        menu.putClientProperty("UiModelHelper.Accesssor", radioAccessor);
        return menu;
    }

    /**
     * Creates a locale sensitive menu. <br>
     * Caption of this menu will apply locale changes.
     *
     * @param host      The object that holds and provides the document entity that the menu is applied to.
     * @param captions
     * @param label          Label of the caption
     * @param resource       Specifies the configuration of the menu.
     * @see #populateMenuItems(MenuSink, BindingNode, MessageSource, Object[][])
     */
    public static final JMenu createMenu(BindingNode host, MessageSource captions, String label, Object[][] resource) {
        JMenu menu = new JMenu();
        makeButtonLocaleSensitive(captions, menu, label);
        populateMenuItems(new JMenuSink(menu), host, captions, resource);
        return menu;
    }

    /**
     * Creates a locale-sensitive popup menu.
     *
     * @param captions
     * @param host   Document holder object
     * @param structure Menu structure information.
     */
    public static final JPopupMenu createPopupMenu(BindingNode host, MessageSource captions, Object[][] structure) {
        JPopupMenu menu = new JPopupMenu();
        // The popup itself gets no caption binding; only the items it receives are localized.
        populateMenuItems(new PopupMenuSink(menu), host, captions, structure);
        return menu;
    }

    /**
     * Populate menu items to the specified menu.
     * <p>
     * This method calls {@link JMenu#addSeparator()} method to add a separator.
     *
     * @param menu           Menu object
     * @param host      The object that holds the document entity that the menu is applied to.
     * @param captions
     * @param structure      Specifies the configuration of the menu.
     * @see #createMenu(BindingNode, MessageSource, String, Object[][])
     * @see #populateMenuItems(MenuSink, BindingNode, MessageSource, Object[][])
     */
    public static final void populateMenu(JMenu menu, BindingNode host, final MessageSource captions,
                                          Object[][] structure) {
        populateMenuItems(new JMenuSink(menu), host, captions, structure);
    }

    /**
     * Each row of structure works like this: null adds a separator; {JMenuItem} adds that item as
     * it is; {String label, ActionSource} creates a bound item; {anything, JMenu} adds the
     * submenu. Empty rows, or rows with three or more fields, throw IllegalArgumentException, and
     * the i in the messages is the row index.
     */
    private static final void populateMenuItems(MenuSink menu, BindingNode host, MessageSource captions,
                                                Object[][] structure) {
        for (int i = 0; i < structure.length; i++) {
            Object[] m = structure[i];
            if (m == null) {
                menu.addSeparator();
            } else if (m.length == 1) {
                if (m[0] instanceof JMenuItem == false) {
                    throw new IllegalArgumentException("JMenuItem expected. line=" + i + ", # of fields:" + m.length);
                }
                menu.addItem((JMenuItem)m[0]);
            } else if (m.length == 2) {
                if (m[1] instanceof ActionSource) {
                    // m[0] must be a String label here, or the cast throws ClassCastException.
                    menu.addItem(createMenuItem(captions, (String)m[0], host, (ActionSource)m[1]));
                } else if (m[1] instanceof JMenu) {
                    // For a submenu the first field is not read.
                    menu.addItem((JMenu)m[1]);
                } else if (m[1] instanceof BackgroundTask) {
                    // A task's item starts it; the task itself declines while it may not run.
                    final BackgroundTask<?, ?> task = (BackgroundTask<?, ?>)m[1];
                    menu.addItem(createMenuItem(captions, (String)m[0], host, new ActionSource() {
                        @Override
                        public void execute() {
                            task.start();
                        }
                    }));
                } else {
                    throw new IllegalArgumentException(
                        "The second field must contain IUiCommand(for menu item) or JMenu(for sub menu).");
                }
            } else {
                throw new IllegalArgumentException("Each line must have 2 fields. line=" + i + ", # of fields:"
                                                   + m.length);
            }
        }
    }

    /**
     * Creates a locale sensitive menu item. <br>
     * Caption of this menu will apply locale changes.
     * Selecting this menu will cause to the execution of the <code>command</code>.
     *
     * @param captions
     * @param label          Label of the caption
     * @param host      The object that holds and provides document entity that the menu is applied to.
     * @param command        Command to be executed when fire this menu item.
     * @see #createMenu(BindingNode, MessageSource, String, Object[][])
     */
    public static final JMenuItem createMenuItem(MessageSource captions, String label, BindingNode host,
                                                 ActionSource command) {
        // The command is also stored under the client property "UiModelHelper.Command".
        JMenuItem menuItem = new JMenuItem();
        makeButtonLocaleSensitive(captions, menuItem, label);
        UiModelBinder.bindAction(host, menuItem, command);
        menuItem.putClientProperty("UiModelHelper.Command", command);
        return menuItem;
    }

    // Menus(end) ---------------------------------------------------------------

    /**
     * Create a button panel that applys multi-language.
     *
     * @param host      ModelBinder which uses the created button.
     * @param list           Button list. A null element inserts a vertical gap.
     * @param buttonSize     Size of button. Pass null if there is no size spcification.
     * @see SwingMlUtil#createButtonPanelFromList
     */
    public static final JPanel createButtonPanel(BindingNode host, ButtonSpec[] list, Dimension buttonSize) {
        return createButtonPanelFromList(host, Arrays.asList(list), buttonSize);
    }

    /**
     * Create a button panel that applys multi-language.
     *
     * @param host      ModelBinder which uses the created button.
     * @param list           Button list. A null element inserts a vertical gap.
     * @param buttonSize     Size of button. Pass null if there is no size spcification.
     * @see SwingMlUtil#createButtonPanel
     */
    public static final JPanel createButtonPanelFromList(BindingNode host, List<ButtonSpec> list, Dimension buttonSize) {
        // A null entry becomes a 5 pixel vertical strut in place of a button.
        Component[] buttons = new Component[list.size()];
        for (int i = 0; i < list.size(); ++i) {
            ButtonSpec button = list.get(i);
            if (button == null) {
                buttons[i] = Box.createVerticalStrut(5);
            } else {
                JButton b = new JButton();
                buttons[i] = b;
                UiModelBinder.bindAction(host, b, button.command);
                makeButtonLocaleSensitive(button.captions, b, button.label);
                b.setIcon(button.icon);
                b.setHorizontalAlignment(button.horizontalAlignment);
                // buttonSize only sets the preferred size of real buttons; struts keep their own
                // size.
                if (buttonSize != null) {
                    buttons[i].setPreferredSize(buttonSize);
                }
            }
        }

        // There are n entries plus n-1 spacer rows, so 3 entries give 5 rows. An empty list gives
        // a length of -1 and throws NegativeArraySizeException. A null entry between two buttons
        // places three 5 pixel struts in a row.
        Component[][] cs = new Component[list.size() * 2 - 1][1];
        int cnt = 0;
        for (int i = 0; i < buttons.length; ++i) {
            if (i > 0) {
                // spacer between buttons
                cs[cnt++][0] = Box.createVerticalStrut(5);
            }
            cs[cnt++][0] = buttons[i];
        }

        JPanel bp = new JPanel(new BorderLayout());
        // A single grid column with weights {1.0}. Placing it at NORTH keeps the rows at their
        // preferred height at the top of the panel.
        bp.add(ComponentUtils.createGridPanel(new double[] {1.0}, cs), BorderLayout.NORTH);
        return bp;
    }


    /**
     * Row i maps captions[i][0] to captions[i][1]. A later row with the same caption replaces an
     * earlier one, and every row needs at least two entries.
     */
    private static Map<String, String> toCaptionMap(String[][] captions) {
        Map<String, String> map = new HashMap<String, String>();
        for (int i = 0; i < captions.length; ++i) {
            map.put(captions[i][0], captions[i][1]);
        }
        return map;
    }
}
