/*
 * Builds the title-and-name form for an object that is both Labelled and Named, and offers small
 * table and clipboard helpers. createForm makes two accessors that hold the target weakly.
 * buildForm lays out a text field bound to the label and a locale-sensitive name panel bound to
 * the name, and the finished panel keeps both accessors as client properties. readClipboard turns
 * text on the clipboard into a Reader, clipboardReader wraps it as a Provider, and
 * ClipboardImportTask opens it for each import.
 */
package com.misalia.app.common.mlgadgets;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.io.Reader;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;

import com.misalia.app.common.binding.FieldValueBinding;
import com.misalia.app.common.binding.FormPanel;
import com.misalia.app.common.binding.SwingMlUtil;
import com.misalia.app.common.swing.ComponentUtils;
import com.misalia.app.common.list.UiModelBinder;
import com.misalia.app.common.list.ValueHolder;
import com.misalia.basis.i18n.context.DocumentSource;
import com.misalia.basis.content.items.Labelled;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.content.items.Named;
import com.misalia.basis.util.codec.Provider;
import com.misalia.framework.ui.binding.BindingNode;
import com.misalia.framework.ui.i18n.MessageSource;
import com.misalia.basis.i18n.messages.MessageSources;

public class FormUtil
{
    private static ValueHolder createLabelAccessor(Labelled target)
    {
        return new WeakLabelAccessor(target);
    }

    private static FieldValueBinding<LocalizedString> createNameAccessor(Named target)
    {
        return new WeakNameAccessor(target);
    }

    public static JPanel createForm(DocumentSource resources, BindingNode node, Labelled target)
    {
        ValueHolder labelAccessor = createLabelAccessor(target);
        // target must also implement Named, or this cast throws ClassCastException.
        FieldValueBinding<LocalizedString> nameAccessor = createNameAccessor((Named) target);
        JPanel panel = buildForm(resources, node, labelAccessor, nameAccessor);
        // Client properties hold strong references to both accessors for as long as the panel
        // lives, while the accessors themselves hold the target only weakly.
        panel.putClientProperty("UiUtil.LabelAccessor", labelAccessor);
        panel.putClientProperty("UiUtil.NameAccessor", nameAccessor);
        return panel;
    }

    private static JPanel buildForm(DocumentSource resources, BindingNode node, ValueHolder labelAccessor, FieldValueBinding<LocalizedString> nameAccessor) {
        JPanel form = new JPanel(new GridBagLayout(), true);
        // createEmptyBorder takes top, left, bottom and right in that order, so paddingX sets the
        // top and bottom insets and paddingY sets the sides.
        form.setBorder(BorderFactory.createEmptyBorder(paddingX, paddingY, paddingX, paddingY));
        MessageSource captions = MessageSources.get(Captions.class);
        JTextField titleField = new JTextField();
        // Input methods are turned off here once, and FieldFocusHandler turns them off again on
        // each focus gain.
        titleField.enableInputMethods(false);
        titleField.addFocusListener(new FieldFocusHandler(titleField));
        titleField.setColumns(20);
        JLabel titleLabel = SwingMlUtil.createLabelFor(titleField, captions, "title.label");
        UiModelBinder.bindText(node, titleField, labelAccessor);
        Component nameField = null;
        FormPanel nameFieldPanel = FormPanel.createGeneralForm();
        SwingMlUtil.makeNamePanelLocaleSensitive(captions, nameFieldPanel);
        MlGadgetsHelper.attachNameModel(node, nameFieldPanel, nameAccessor);
        nameField = nameFieldPanel;
        JLabel nameLabel = SwingMlUtil.createLabelFor(nameFieldPanel, captions, "title.name");
        // Two columns weighted about 0.1 for labels and 0.9 for fields, and three rows: title, a
        // 5-pixel vertical gap, then name.
        ComponentUtils.layoutGrid(form, new double[] {
            0.10000000000000001D, 0.90000000000000002D
        }, new Component[][] {
            {
                titleLabel, titleField
            }, {
                Box.createVerticalStrut(5), Box.createVerticalStrut(5)
            }, {
                nameLabel, nameField
            }
        });
        JPanel formPanel = new JPanel(new BorderLayout());
        // Placed in the north so the form keeps its preferred height when the outer panel grows.
        formPanel.add(form, "North");
        return formPanel;
    }

    public static void selectRow(JTable table, int row) {
        // A negative row means clear the selection; any active cell edit is cancelled first, so
        // the cancel happens even when the early return below then skips everything else.
        if (row < 0 && table.getCellEditor() != null)
            table.getCellEditor().cancelCellEditing();
        int minSelectionIndex = table.getSelectionModel().getMinSelectionIndex();
        int maxSelectionIndex = table.getSelectionModel().getMaxSelectionIndex();
        // Leaves the model untouched when exactly that one row is already selected; for row -1
        // with nothing selected, both indexes are -1, so the method returns here after cancelling
        // any edit.
        if (minSelectionIndex == row && maxSelectionIndex == row)
            return;
        if (row < 0)
            table.getSelectionModel().clearSelection();
        else
        table.getSelectionModel().setSelectionInterval(row, row);
    }

    // Reports the problem and returns null when the clipboard holds no text.
    public static Reader readClipboard(Clipboard clipboard, Notifier display) {
        // FormUtil.class is passed as the requestor argument of getContents.
        Transferable contents = clipboard.getContents(FormUtil.class);
        if (contents == null) {
            display.show(MessageCodes.logger.message("005"));
            return null;
        }
        // An empty clipboard and non-text contents report different message codes.
        if (!contents.isDataFlavorSupported(STRING_FLAVOR)) {
            display.show(MessageCodes.logger.message("006"));
            return null;
        }
        try {
            // The caller owns the returned Reader and has to close it, as ClipboardImportTask does
            // with try-with-resources.
            return STRING_FLAVOR.getReaderForText(contents);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /**
     * The returned provider ignores its source argument and always reads the clipboard.
     */
    public static <S> Provider<Reader, S> clipboardReader(Clipboard clipboard, Notifier display) {
        // The clipboard is read each time the provider is called, not when the provider is
        // created, so every call sees the current contents.
        return source -> readClipboard(clipboard, display);
    }

    public FormUtil()
    {
    }

    /**
     * Public and mutable, so a new value affects only forms built afterwards.
     */
    public static int paddingX = 10;

    public static int paddingY = 10;

    private static final DataFlavor STRING_FLAVOR;

    static
    {
        STRING_FLAVOR = DataFlavor.stringFlavor;
    }
}
