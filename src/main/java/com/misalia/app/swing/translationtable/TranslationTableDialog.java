/*
 * Builds the modal dialog that edits a label pattern translation table. A header grid lets the
 * user choose the table, see whether it is customizable and customized, create or delete the
 * custom table, and pick default or custom. Below it sits a sortable rule table with clipboard
 * buttons. Controls are bound to the ToolbarModel, whose commands and properties drive them, and
 * captions come from a CaptionBundle over Captions. The constructor fills its fields, then creates
 * the text providers and actions, and calls layoutComponents last because layout uses all of them.
 */
package com.misalia.app.swing.translationtable;

import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.widget.LocalizedButton;
import com.misalia.app.common.layout.grid.ComponentSizer;
import com.misalia.app.common.mlgadgets.BaseDialog;
import com.misalia.app.common.mlgadgets.ButtonPlacement;
import com.misalia.app.common.mlgadgets.SortableTable;
import com.misalia.app.swing.common.Icons;
import com.misalia.app.uimodel.toolbar.ToolbarModel;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.basis.util.logging.Logger;
import com.misalia.app.common.swing.ListRenderer;
import com.misalia.app.common.ui.swing.RowRenderer;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Represents the dialog for customizing the label pattern translation table(s).
 */
public final class TranslationTableDialog extends BaseDialog {

    private static final Class OWNER_CLASS =
            TranslationTableDialog.class;
    private static final Logger HELPER = new Logger(OWNER_CLASS);

    private final JFrame frame;
    private final BundleLoader resources;
    /**
     * Package-visible because the text providers and actions read captions and settings through
     * their owner reference.
     */
    final CaptionBundle captions;
    private final ViewContext tableSource;
    final ToolbarModel settings;
    private final CustomizabilityTextProvider customizabilityText;
    private final CustomizedTextProvider customizedText;
    private final SaveAction saveAction;
    private final CloseAction closeAction;

    /**
     * Constructs an instance of TranslationTableDialog with specified preference.
     *
     * @param dialogOwner a parent window
     * @param model data model
     * @param ioProvider factory object
     * @param preferences view context used by the renderers
     */
    public TranslationTableDialog(JFrame dialogOwner,
            ToolbarModel model,
            BundleLoader ioProvider,
            ViewContext preferences) {
        super(dialogOwner, true, model, ioProvider);
        frame = dialogOwner;
        resources = ioProvider;
        // captions and settings must be assigned before the actions below, whose constructors call
        // settings.getSaveAction() at once; creating the actions earlier would throw
        // NullPointerException.
        captions = new CaptionBundle(Captions.class, ioProvider);
        tableSource = preferences;
        settings = model;

        // create text providers
        customizabilityText = new CustomizabilityTextProvider(this);
        // The text providers only store this reference and read settings and captions later, when
        // compute runs.
        customizedText = new CustomizedTextProvider(this);
        // create button actions
        saveAction = new SaveAction(this);
        // Created before layoutComponents, which adds saveAction and closeAction to the button
        // bar.
        closeAction = new CloseAction(this);
        // layout some of components
        layoutComponents();
    }//TranslationTableDialog

    /**
     * Layout some of components.
     */
    private void layoutComponents() {
        // The dialog title key, "dialog.manage.translation.tables", captioned "Manage Translation
        // Tables" in English.
        String bundleName =
                Captions.DIALOG_TITLE_KEY;
        // set window title
        LabelBinder.bindTitle(captions, this, bundleName);
        // BorderLayout gives the header grid in NORTH its preferred height and lets the rule table
        // in CENTER take the remaining space.
        JPanel mainPart = new JPanel(new BorderLayout());
        JPanel headerPart = createHeaderPanel();
        mainPart.add(headerPart, BorderLayout.NORTH);
        JPanel tablePanel = createTablePanel();
        mainPart.add(tablePanel, BorderLayout.CENTER);
        // add main part panel
        getContentPane().add(mainPart, BorderLayout.CENTER);
        // only save action
        getButtonBar().addButton(captions, "button.save",
                saveAction, ButtonPlacement.DEFAULT);
        // save and close action
        getButtonBar().addButton(captions, "button.save.and.close",
                closeAction);
        // layout controls
        getButtonBar().install(this);
        // pack sizes the dialog to its components' preferred sizes before ComponentSizer applies
        // the 0.25 and 0.20 factors.
        pack();
        ComponentSizer.sizeToScreen(this, .25, .20);
    }//layoutComponents

    /**
     * Creates panel showing table informations.
     *
     * @return a created panel
     */
    private JPanel createHeaderPanel() {
        // create components in table information panel
        // 1
        JComboBox tableSelector = new JComboBox();
        // The combo box draws its items through the ViewContext, and its selection is bound to
        // settings.getTableSelection().
        tableSelector.setRenderer(new ListRenderer(tableSource));
        ComponentBinder.bindComboBox(settings,
                tableSelector, settings.getTableSelection());
        JLabel tableToReferLabel =
                LabelBinder.createLabel(tableSelector, captions,
                Captions.TRANSLATION_TABLE_KEY);
        // 2
        JTextField customizableField = new JTextField();
        customizableField.setColumns(8);
        ComponentBinder.bindTextField(settings,
                customizableField, customizabilityText);
        // Wraps the field's current border so its outline stays, adding 2 px of padding top and
        // bottom and 5 px left and right inside it.
        customizableField.setBorder(
                BorderFactory.createCompoundBorder(
                customizableField.getBorder(),
                BorderFactory.createEmptyBorder(2, 5, 2, 5)));
        JLabel customizableLabel =
                LabelBinder.createLabel(customizableField, captions,
                Captions.CUSTOMIZABILITY_KEY);
        // 3
        JTextField customizedField = new JTextField();
        customizedField.setColumns(8);
        ComponentBinder.bindTextField(settings,
                customizedField, customizedText);
        // Replaces the field's border with padding only, so unlike customizableField it draws no
        // outline.
        customizedField.setBorder(
                BorderFactory.createEmptyBorder(2, 5, 2, 5));
        // 4
        JButton createButton = new JButton();
        // The create and delete buttons are bound to the ToolbarModel commands; only their
        // captions come from Captions.
        ComponentBinder.bindButton(settings,
                createButton,
                settings.getCreateCustomTableCommand());
        LabelBinder.bindButtonText(captions, createButton,
                Captions.CREATE_CUSTOM_TABLE_BUTTON_KEY);
        // 5
        JButton deleteButton = new JButton();
        ComponentBinder.bindButton(settings,
                deleteButton,
                settings.getDeleteCustomTableCommand());
        LabelBinder.bindButtonText(captions, deleteButton,
                Captions.DELETE_CUSTOM_TABLE_BUTTON_KEY);
        // 6
        JLabel tableToEditLabel =
                new JLabel();
        LabelBinder.bindLabelText(captions, tableToEditLabel,
                Captions.TABLE_TO_VIEW_FIELD_KEY);
        // 7
        JRadioButton usesDefaultTableButton = new JRadioButton();
        LabelBinder.bindButtonText(captions, usesDefaultTableButton,
                Captions.DEFAULT_TABLE_BUTTON_KEY);
        // No ButtonGroup is made here; the two radio buttons are linked only through their
        // bindings to getUseDefaultTable() and getUseCustomTable().
        ComponentBinder.bindToggleButton(settings,
                usesDefaultTableButton, settings.getUseDefaultTable());
        // 8
        JRadioButton usesCustomTableButton = new JRadioButton();
        LabelBinder.bindButtonText(captions, usesCustomTableButton,
                Captions.CUSTOM_TABLE_BUTTON_KEY);
        ComponentBinder.bindToggleButton(settings,
                usesCustomTableButton, settings.getUseCustomTable());
        // layout components
        JPanel tableInformationPart = new JPanel();
        // One weight per grid column, matching the six cells of each row below; the weights sum to
        // 1.0, and the spacer column's 0.80 is eight times each field column's 0.10.
        double[] columnWeights = {0.00, //tableToReferLabel
            0.10, //customizableField
            0.10, //customizedField
            0.80, //spacer
            0.00, //createButton
            0.00 //deleteButton
        };
        // One weight per component row; row 1 holds the 20 px struts between the selector row and
        // the customizability row, and the last row has the largest weight, 0.80.
        double[] rowWeights = {
            0.00, //first row
            0.20, //vertical spacer
            0.00, //third row
            0.80 //spacer
        };
        // The rows hold the table selector, a 20 px vertical gap, the customizability field with
        // the status and create/delete buttons, and the default/custom radio choice. Null cells
        // stay empty, and horizontal boxes fill the unused columns.
        Component[][] components = {
            {tableToReferLabel, tableSelector, null, null,
                Box.createHorizontalBox(), null},
            {Box.createVerticalStrut(20),
                Box.createVerticalStrut(20),
                null, null, null, null},
            {customizableLabel,
                customizableField, customizedField,
                Box.createHorizontalBox(),
                createButton, deleteButton},
            {tableToEditLabel,
                usesDefaultTableButton, usesCustomTableButton,
                Box.createHorizontalBox(),
                Box.createHorizontalBox(),
                Box.createHorizontalBox()}
        };
        ComponentSizer.layoutGrid(tableInformationPart,
                columnWeights, rowWeights, components);
        tableInformationPart.setBorder(
                BorderFactory.createEmptyBorder(5, 5, 5, 5));
        return tableInformationPart;
    }//createHeaderPanel

    /**
     * Create panel containing table showing Pre/Post Label Pattern.
     *
     * @return a panel contains table showing Pre/Post Label Pattern
     */
    private JPanel createTablePanel() {
        // Four slots are passed: two leading nulls, then the clipboard export and import buttons
        // bound to the copy and paste commands.
        List buttons = new ArrayList();
        buttons.add(null);
        buttons.add(null);
        buttons.add(new LocalizedButton(captions,
                Captions.TO_CLIPBOARD_BUTTON_KEY,
                Icons.EXPORT_ICON, 2, settings.getCopyToClipboardCommand()));
        buttons.add(new LocalizedButton(captions,
                Captions.FROM_CLIPBOARD_BUTTON_KEY,
                Icons.IMPORT_ICON, 2, settings.getPasteFromClipboardCommand()));
        // The table is built over settings.getRuleTable() with that button list; both columns
        // added below share one RowRenderer.
        SortableTable tablePart = SortableTable.create(
                frame, settings,
                settings.getRuleTable(),
                buttons,
                resources);
        // set header captions
        RowRenderer renderer = new RowRenderer(tableSource, true);
        // The first argument is the column id that columnWidths keys on below, so the two strings
        // must match exactly.
        tablePart.addColumn("Pre Label Pattern",
                captions,
                Captions.PRE_LABEL_HEADER_KEY,
                renderer, null);
        tablePart.addColumn("Post Label Pattern",
                captions,
                Captions.POST_LABEL_HEADER_KEY,
                renderer, null);
        // Both columns get the same weight, 1, keyed by the ids given to addColumn.
        Map columnWidths = new HashMap();
        columnWidths.put("Pre Label Pattern", 1);
        columnWidths.put("Post Label Pattern", 1);
        tablePart.setColumnWeights(columnWidths);
        tablePart.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        return tablePart;
    }//createTablePanel
}// TranslationTableDialog
