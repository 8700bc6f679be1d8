/*
 * Dialog for creating a new application in one of three ways: from scratch with a chosen type,
 * from an application definition file, or from a backup file, with every control bound to a
 * DocumentModel. The constructor sets the fields, builds one FileChooserAction per file source and
 * then lays out the window. The package-visible fields captions, fileChooserHolder and model are
 * read by FileChooserAction and DialogCloseAction. The button panel gets DialogCloseAction, whose
 * canExecute follows the model's canCreate, plus the dialog itself.
 */
package com.misalia.app.swing.manager;

import com.misalia.app.common.binding.Bindings;
import com.misalia.app.common.binding.ModelAction;
import com.misalia.app.common.control.OptionValue;
import com.misalia.app.common.list.ValueHolder;
import com.misalia.app.common.ui.LabelUtil;
import com.misalia.app.common.mlgadgets.ModelDialog;
import com.misalia.app.common.mlgadgets.MultilingualPanels;
import com.misalia.app.common.components.FileExtensionFilter;
import com.misalia.app.common.controls.SizedComboBox;
import com.misalia.app.uimodel.admin.DocumentModel;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.basis.util.text.StringResolver;
import com.misalia.basis.util.icon.IconLoader;
import com.misalia.basis.util.lang.LazyValue;
import com.misalia.basis.util.codec.Pair;
import com.misalia.app.common.layout.AlignedFlowLayout;
import com.misalia.app.common.swing.CellEditApplier;
import com.misalia.app.common.swing.UnitListRenderer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * View/Widget part of the new application dialog.
 */
public final class ImportAppDefDialog extends ModelDialog<DocumentModel> {

    /**
     * Captions for the Captions class, also used by FileChooserAction for the chooser title and
     * button text.
     */
    final CaptionBundle captions;
    private final StringResolver formatter;
    /**
     * Lazy holder of the file chooser; FileChooserAction gets the chooser from it each time it
     * runs.
     */
    final LazyValue<JFileChooser> fileChooserHolder;
    private final ModelAction fromDefFileAction;
    private final ModelAction fromBackupAction;

    /**
     * Model as returned by the base class, kept in a field so the actions in this package can
     * reach it directly.
     */
    final DocumentModel model;

    public ImportAppDefDialog(JFrame parent, StringResolver formatter, Localizer captionFactory, DocumentModel model
            , LazyValue<JFileChooser> fileChooserHolder) {
        super(parent, true, model, captionFactory, false);
        this.formatter = formatter;
        this.captions = captionFactory.getCaptions(Captions.class);
        this.fileChooserHolder = fileChooserHolder;

        // Taken from super.getModel() rather than the argument, so this field matches whatever the
        // base class holds.
        this.model = super.getModel();

        // Both actions must exist before buildLayout, because createFieldRow binds each one to its
        // select button; each is enabled through the matching option value of the model.
        this.fromDefFileAction = new FileChooserAction(
                this, "dialog.title.import.app.def"
                , new FileExtensionFilter("apd", "fusion_place application definition files")
                , model.getDefFileOption());
        this.fromBackupAction = new FileChooserAction(
                this, "dialog.title.import.backup"
                , new FileExtensionFilter("fpbackup", "fusion_place application backup files")
                , model.getBackupOption());

        this.buildLayout();
    }

    private void buildLayout() {
        LabelUtil.applyCaption(this.captions, this, "dialog.title.new.app");
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(this.createTopPanel(), BorderLayout.NORTH);
        Pair<JLabel, JComponent> typePanel = this.createTypeRow();
        Pair<JLabel, JComponent> defFilePanel = this.createFieldRow(this.model.getDefFileValue(), this.fromDefFileAction, "title.app.def.file");
        Pair<JLabel, JComponent> backupPanel = this.createFieldRow(this.model.getBackupValue(), this.fromBackupAction, "title.app.backup.file");

        // Three columns weighted 0.2, 0.2 and 0.6 and six rows: each option's radio button sits
        // alone in its row, followed by an indented row of a 20-pixel strut, the label and the
        // field, so each field lines up under its option. The null cells stay empty.
        JPanel optionsPanel = CellEditApplier.createGrid(new double[]{0.2, 0.2, 0.6}
                , new Component[][]{
                        {this.createFromScratchButton(), null, null}
                        , {Box.createHorizontalStrut(20), typePanel.first, typePanel.second}
                        , {this.createFromDefButton(), null, null}
                        , {Box.createHorizontalStrut(20), defFilePanel.first, defFilePanel.second}
                        , {this.createFromBackupButton(), null, null}
                        , {Box.createHorizontalStrut(20), backupPanel.first, backupPanel.second}
                });
        // The border starts with empty text; its title comes from the caption key applied next.
        TitledBorder tborder = new TitledBorder("");
        LabelUtil.applyCaption(this.captions, tborder, "title.creation.method");
        optionsPanel.setBorder(tborder);
        // Adds 10 pixels of empty space on each side alongside the titled border.
        CellEditApplier.addBorder(optionsPanel, BorderFactory.createEmptyBorder(10, 10, 10, 10));
        panel.add(optionsPanel, BorderLayout.SOUTH);
        this.getContentPane().add(panel, BorderLayout.CENTER);

        // The dialog's own entry is registered after DialogCloseAction, the action that hides the
        // dialog and starts creation.
        this.getButtonPanel().register(new DialogCloseAction(this));
        this.getButtonPanel().register(this);

        // Packed after all content is added so the window fits it, then centred on the screen.
        this.pack();
        CellEditApplier.centerOnScreen(this);
    }

    private JPanel createTopPanel() {
        // Multilingual section over the model's list source, the same helper AppBasicInfoPanel
        // uses for its info section.
        return MultilingualPanels.createPanel(this.getLocalizer(), this.model, this.model.getListSource());
    }

    private JComponent createFromDefButton() {
        return this.createRadioButton("title.create.from.def.file"
                , this.model.getDefFileOption());
    }

    private JComponent createFromBackupButton() {
        return this.createRadioButton("title.create.from.backup"
                , this.model.getBackupOption());
    }

    private JComponent createFromScratchButton() {
        return this.createRadioButton("title.create.from.scratch"
                , this.model.getScratchOption());
    }

    /**
     * Each radio sits in its own left-aligned flow panel inside its grid cell; no ButtonGroup is
     * used here, the bound OptionValue carries the selection.
     */
    private JComponent createRadioButton(String labelKey, OptionValue wv) {
        JRadioButton button = new JRadioButton();
        Bindings.bind(this.model, button, wv);
        LabelUtil.applyCaption(this.captions, button, labelKey);
        JPanel radioPanel = new JPanel(new AlignedFlowLayout(FlowLayout.LEFT));
        radioPanel.add(button);
        return radioPanel;
    }

    /**
     * Builds a label and a panel holding a 50-column text field bound to the given value holder
     * plus a search-icon button bound to the action; the label is tied to the field. Used for both
     * the definition file and the backup rows.
     */
    private Pair<JLabel, JComponent> createFieldRow(ValueHolder<String> def, ModelAction action, String labelKey) {
        JTextField defFileField = new JTextField();
        defFileField.setColumns(50);
        defFileField.setBorder(BorderFactory.createEtchedBorder());
        LabelUtil.register(this.getLocalizer(), Bindings.bind(this.model, defFileField, def));
        ImageIcon selectIcon = IconLoader.load(this.getClass(), "s.gif", "Search");
        JButton selectButton = new JButton(selectIcon);
        Bindings.bind(this.model, selectButton, action);
        CellEditApplier.addBorder(defFileField, BorderFactory.createEmptyBorder(2, 2, 2, 2));
        CellEditApplier.addBorder(selectButton, BorderFactory.createEmptyBorder(2, 2, 2, 2));
        JPanel defFilePanel = new JPanel(new BorderLayout());
        defFilePanel.add(defFileField, BorderLayout.CENTER);
        defFilePanel.add(selectButton, BorderLayout.EAST);
        JLabel label = LabelUtil.createLabel(defFileField, this.captions, labelKey);
        return new Pair<>(label, defFilePanel);
    }

    private Pair<JLabel, JComponent> createTypeRow() {
        // Same SizedComboBox and renderer setup as AppBasicInfoPanel, bound here to the model's
        // items and rendered with the formatter from the constructor.
        JComboBox comboBox = new SizedComboBox(20, 0);
        Bindings.bind(this.model, comboBox, this.model.getItems());
        comboBox.setRenderer(new UnitListRenderer(this.formatter));

        JPanel comboBoxPanel = new JPanel(new BorderLayout());
        // Placing the combo in WEST keeps it at its preferred width instead of filling the cell.
        comboBoxPanel.add(comboBox, BorderLayout.WEST);
        CellEditApplier.addBorder(comboBox, BorderFactory.createEmptyBorder(2, 2, 2, 2));
        JLabel label = LabelUtil.createLabel(comboBox, this.captions, "title.app.type");
        return new Pair<>(label, comboBoxPanel);
    }
}
