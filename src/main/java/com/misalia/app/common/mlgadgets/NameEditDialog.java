/*
 * Builds a dialog with two text fields bound to an EntryModel, the first to its key and the second
 * to its name. OK runs SaveEntryAction, which hands both values to the caller's DialogCallback and
 * hides the dialog; cancel closes the window. The title comes from the caller's message source and
 * key, and the field labels come from the package captions.
 */
package com.misalia.app.common.mlgadgets;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import com.misalia.app.common.list.UiModelBinder;
import com.misalia.app.common.binding.SwingMlUtil;
import com.misalia.app.common.swing.ComponentUtils;
import com.misalia.basis.i18n.context.DocumentSource;
import com.misalia.basis.i18n.messages.MessageSources;

/**
 * Edits a new or existing entry.
 */
public final class NameEditDialog extends ModelDialog {

    final EntryModel entryModel;
    private final com.misalia.framework.ui.i18n.MessageSource captions = MessageSources.forClass(Captions.class);
    private final com.misalia.framework.ui.i18n.MessageSource titles;
    private final String titleKey;

    public NameEditDialog(JFrame frame,
                          DocumentSource documentSource,
                          com.misalia.framework.ui.i18n.MessageSource bundle,
                          String titleKey, DialogCallback callback) {
        super(frame, true, new EntryModel(documentSource, callback), documentSource, false);
        this.titles = bundle;
        this.titleKey = titleKey;
        // Cast back because the raw ModelDialog supertype returns the model untyped.
        this.entryModel = (EntryModel)super.getModel();
        // Called after titles and titleKey are set, since the title lookup reads them.
        focusDefaultButton();
    }

    private void focusDefaultButton() {
        SwingMlUtil.makeDialogLocaleSensitive(titles, this, titleKey);
        JTextField titleField = new JTextField();
        JLabel titleLabel = SwingMlUtil.createLabelFor(titleField, captions, "title.label");
        titleField.setColumns(20);
        titleField.enableInputMethods(false);
        // Writes from the key field go through KeyProperty, which stores the Label text of the
        // input.
        UiModelBinder.bindText(entryModel, titleField, entryModel.getKeyProperty());
        JTextField factoryField = new JTextField();
        JLabel factoryLabel = SwingMlUtil.createLabelFor(factoryField, captions, "title.name");
        factoryField.setColumns(20);
        // The second field is bound through getSortMode, which returns the name property.
        UiModelBinder.bindText(entryModel, factoryField, entryModel.getSortMode());
        JPanel panel = ComponentUtils.createGridPanel(new double[] {0.1, 0.9}, new Component[][] {
            {titleLabel, titleField},
            {factoryLabel, factoryField},
        });
        panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        getContentPane().add(panel, BorderLayout.NORTH);
        ButtonBar buttonPanel = getButtonPanel();
        // SaveEntryAction only runs once both key and name are non-null.
        buttonPanel.addOkButton(new SaveEntryAction(this));
        buttonPanel.addWindowCancelButton(this);
        pack();
        ComponentUtils.centerWindow(this);
        addWindowListenerFor(titleField);
    }
}
