/*
 * Lets the user manage license contracts and the moratorium settings. One ContractListModel holds
 * the state, and every field, checkbox, table and button is bound to it. The constructor builds
 * the model, wires the reset, grant-import and delete commands, and stores the context. prepare()
 * reloads the contracts and only then builds the layout, so it must be called once, before the
 * dialog is shown. Closing the window goes through a LicenseCheckDialog tracker instead of closing
 * directly. A JFileChooser for the grant import is created on a background thread and handed over
 * through a shared AsyncValue.
 */
package com.misalia.app.swing.system;

import com.formdev.flatlaf.extras.FlatSVGIcon;
import com.misalia.app.common.binding.ActionBinder;
import com.misalia.app.common.action.ActionButtonAdapter;
import com.misalia.app.common.binding.ValueSource;
import com.misalia.app.common.files.FileTypeFilter;
import com.misalia.app.common.binding.ButtonSpec;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.mlgadgets.BaseDialog;
import com.misalia.app.common.mlgadgets.ConfigurableTable;
import com.misalia.app.common.mlgadgets.DialogAction;
import com.misalia.app.common.mlgadgets.FileGrantAction;
import com.misalia.app.common.model.RowTableModel;
import com.misalia.app.common.layout.form.FormLayouts;
import com.misalia.app.common.ui.swing.TranslatingRenderer;
import com.misalia.app.swing.common.CellEditingStopper;
import com.misalia.app.uimodel.options.ContractListModel;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.util.concurrent.AsyncValue;
import com.misalia.basis.util.input.InputSource;
import com.misalia.basis.util.collections.Translator;
import com.misalia.client.session.TaskFactory;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.caption.CaptionBundles;
import com.misalia.framework.ui.command.Command;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.KeyboardFocusManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public final class LicenseDialog extends BaseDialog {
    /**
     * The icons are loaded once per class from classpath SVG resources and scaled to 16 by 16
     * pixels for the buttons.
     */
    private static final Icon IMPORT_ICON = new FlatSVGIcon(LicenseDialog.class.getClassLoader().getResource("icons/import.svg")).derive(16, 16);
    private static final Icon RESET_ICON = new FlatSVGIcon(LicenseDialog.class.getClassLoader().getResource("icons/reset.svg")).derive(16, 16);
    private static final Icon TRASH_ICON = new FlatSVGIcon(LicenseDialog.class.getClassLoader().getResource("icons/trash.svg")).derive(16, 16);
    private final JFrame owner;
    private final Translator settings;
    private final CaptionBundle captions;
    final ContractListModel model;
    /**
     * This listener is detached in removeNotify.
     */
    private CellEditingStopper focusListener;
    /**
     * Filled by the thread started in buildLayout and read by the FileGrantAction, so building the
     * chooser does not hold up opening the dialog.
     */
    private final AsyncValue<JFileChooser> fileChooserCache = new AsyncValue();
    private final Command importAction;
    private final Command grantAction;
    private final Command deleteAction;
    private final LocaleContext store;

    LicenseDialog(JFrame owner, TaskFactory licenseContext, LocaleContext store, Translator settings) {
        // The model is built in the super() call with a button adapter for the owner frame. It is
        // read back below as the ContractListModel shared by all bindings.
        super(owner, true, new ContractListModel(licenseContext, ActionButtonAdapter.forFrame(owner), store), store);
        this.owner = owner;
        this.settings = settings;
        this.captions = CaptionBundles.forClass(Captions.class);
        this.model = (ContractListModel)super.getModel();
        // The translator is set before any table or field is created, so renderers and bound
        // values see it from the start.
        this.model.setTranslator(settings);
        this.importAction = new DialogAction(owner, this, store, this.model.createTableModel());
        // The grant command wraps a file source that uses the shared chooser cache and shows only
        // files with the "fgrant" extension. The model turns that source into its import command.
        this.grantAction = this.model.createImportAction((InputSource)new FileGrantAction(owner, store, this.captions.getCaption("button.accept.grant2"), this.fileChooserCache, new FileTypeFilter("fgrant", "orbit_ledger License Grant Files")));
        this.deleteAction = this.model.getDeleteAction();
        // The context is assigned last, but it is first read in buildLayout, which prepare() runs
        // after construction.
        this.store = store;
    }

    public void prepare() {
        // Contracts are reloaded before the layout is built, so the bound table and fields start
        // with current data.
        this.model.reloadContracts();
        this.buildLayout();
    }

    private void buildLayout() {
        CaptionBinder.bindCaption(this.captions, this, "dialog.title.license.management");
        JPanel mainPanel = new JPanel(new BorderLayout());
        this.getContentPane().add(mainPanel, "Center");
        mainPanel.add(this.createInfoPanel(), "North");
        // Tab placement 1 is JTabbedPane.TOP.
        JTabbedPane tabs = new JTabbedPane(1);
        // The tabs are added with caption keys as placeholder titles. bindTabCaptions then
        // replaces them in index order, so the key array must list the tabs in the order they are
        // added.
        tabs.addTab("title.license", this.createLicensePanel());
        tabs.addTab("title.moratorium", this.createMoratoriumPanel());
        CaptionBinder.bindTabCaptions(this.captions, tabs, new String[]{"title.license", "title.moratorium"});
        tabs.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5), tabs.getBorder()));
        mainPanel.add(tabs, "Center");
        mainPanel.add(this.createBottomPanel(), "South");
        // The tracker gets this dialog, the owner frame, the captions, the title key, the model
        // and the locale context. It is registered in the lifecycle and also handles closing
        // through the window listener.
        LicenseCheckDialog tracker = new LicenseCheckDialog(this, this.owner, this, this.captions, "dialog.title.license.management", this.model, this.store);
        this.getLifecycle().register(tracker);
        // Mode 0 is DO_NOTHING_ON_CLOSE. The close button does nothing by itself, and
        // LicenseWindowListener passes the event to tracker.requestClose().
        this.setDefaultCloseOperation(0);
        this.addWindowListener(new LicenseWindowListener(this, tracker));
        FormLayouts.sizeToScreen(this, 0.025);
        // The file chooser is created on a separate thread and handed over when ready.
        new Thread(() -> this.fileChooserCache.set(new JFileChooser())).start();
    }

    private JPanel createMoratoriumPanel() {
        JPanel panel = new JPanel(new BorderLayout());
        JTextArea keyArea = new JTextArea();
        keyArea.setLineWrap(true);
        keyArea.setWrapStyleWord(true);
        JScrollPane scrollPane = new JScrollPane(keyArea);
        scrollPane.setBorder(BorderFactory.createEmptyBorder());
        // The key text area is bound to the model's description field but is not registered as an
        // editor, unlike the explanation area below.
        ActionBinder.bindText(this.model, keyArea, this.model.getDescriptionField());
        JPanel keyPanel = this.createLabeledPanel(scrollPane, "title.moratorium.key");
        keyPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        panel.add(keyPanel, "Center");
        JTextArea explArea = new JTextArea();
        // The explanation area edits the status field and is registered with the UI context. It is
        // five rows high with word wrapping.
        CaptionBinder.registerEditor(this.getUiContext(), ActionBinder.bindText(this.model, explArea, this.model.getStatusField()));
        FormLayouts.applyWidth(explArea, 100);
        explArea.setLineWrap(true);
        explArea.setWrapStyleWord(true);
        explArea.setRows(5);
        JScrollPane explScroll = new JScrollPane(explArea);
        explScroll.setBorder(BorderFactory.createEmptyBorder());
        JPanel explPanel = this.createLabeledPanel(explScroll, "title.explanation");
        explPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        panel.add(explPanel, "South");
        return panel;
    }

    private JPanel createLabeledPanel(JComponent innerPanel, String textKey) {
        JLabel keyLabel = new JLabel();
        CaptionBinder.bindCaption(this.captions, keyLabel, textKey);
        // FlowLayout alignment 0 is LEFT, so each caption sits at the left edge above its
        // component.
        JPanel headerPanel = new JPanel(new FlowLayout(0));
        headerPanel.add(keyLabel);
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(headerPanel, "North");
        panel.add(innerPanel);
        return panel;
    }

    private JPanel createInfoPanel() {
        JTextField startNoField = new JTextField();
        // This field is captioned "customer given name" but bound to the starting-period field.
        // The labels below are created from their fields, pairing each label with its component.
        CaptionBinder.registerEditor(this.getUiContext(), ActionBinder.bindText(this.model, startNoField, this.model.getStartingPeriodField()));
        JLabel customNameLabel = CaptionBinder.createLabel(startNoField, this.captions, "title.customer.given.name");
        JTextField systemKeyField = new JTextField();
        CaptionBinder.registerEditor(this.getUiContext(), ActionBinder.bindText(this.model, systemKeyField, this.model.getContractIdField()));
        JLabel systemKeyLabel = CaptionBinder.createLabel(systemKeyField, this.captions, "title.system.key");
        // The reset button runs importAction, the DialogAction built over the model's table model.
        JButton resetButton = new JButton(RESET_ICON);
        CaptionBinder.bindCaption(this.captions, resetButton, "button.reinitialize.system");
        ActionBinder.bindButton(this.model, resetButton, this.importAction);
        JTextField initializedDateField = new JTextField();
        // Alignment 4 is SwingConstants.RIGHT. The initialized-date text, bound to the note field,
        // is drawn right-aligned.
        initializedDateField.setHorizontalAlignment(4);
        CaptionBinder.registerEditor(this.getUiContext(), ActionBinder.bindText(this.model, initializedDateField, this.model.getNoteField()));
        FormLayouts.applyWidth(initializedDateField, 100);
        JLabel initializedDateLabel = CaptionBinder.createLabel(initializedDateField, this.captions, "title.initialized.date");
        // The grid has two rows of five cells with column weights 0.1, 0.6, 0.1, 0.1 and 0.2. The
        // second row is padded with empty boxes so both rows fill all five columns.
        JPanel panel = FormLayouts.createGrid(new double[]{0.1, 0.6, 0.1, 0.1, 0.2}, new Component[][]{{customNameLabel, startNoField, Box.createHorizontalStrut(5), initializedDateLabel, initializedDateField}, {systemKeyLabel, systemKeyField, resetButton, Box.createHorizontalBox(), Box.createHorizontalBox()}});
        panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 10));
        return panel;
    }

    private JPanel createLicensePanel() {
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(this.createLicenseTable(), "Center");
        ArrayList<ButtonSpec> buttons = new ArrayList<ButtonSpec>();
        // Both buttons use icon style argument 2. The grant button imports a grant file through
        // grantAction, and the trash button runs the model's delete command.
        buttons.add(new ButtonSpec(this.captions, "button.accept.grant", IMPORT_ICON, 2, this.grantAction));
        buttons.add(new ButtonSpec(this.captions, "button.delete.license", TRASH_ICON, 2, this.deleteAction));
        JPanel buttonPanel = CaptionBinder.createButtonPanel(this.model, buttons, null);
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        panel.add(buttonPanel, "East");
        panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        return panel;
    }

    private ConfigurableTable createLicenseTable() {
        // The table's selection model is cast to RowTableModel, as ConfigurableTable.create
        // expects.
        ConfigurableTable table = ConfigurableTable.create(this.owner, this.model, (RowTableModel) this.model.getSelectionModel(), this.getUiContext());

        table.getTable().setRowSelectionAllowed(true);
        table.bindTitle(this.captions, "title.licenses");
        TranslatingRenderer translating = new TranslatingRenderer(this.settings);
        // Each local name serves both as the column identifier and as the key in widthHints, so a
        // column must be added under the same string that it is weighted by.
        String noName = "Contract ID";
        table.addColumn(noName, this.captions, "table.header.contract.global.id", translating, null);
        String startingName = "Starting Period";
        table.addColumn(startingName, this.captions, "table.header.starting.period", translating, null);
        String expiringName = "Expiring Period";
        table.addColumn(expiringName, this.captions, "table.header.ending.period", translating, null);
        String statusName = "status";
        table.addColumn(statusName, this.captions, "table.header.status", translating, null);
        String descriptionName = "description";
        table.addColumn(descriptionName, this.captions, "table.header.description", translating, null);
        Map<String, Integer> widthHints = new HashMap<String, Integer>();
        widthHints.put(noName, 3);
        widthHints.put(startingName, 1);
        widthHints.put(expiringName, 1);
        widthHints.put(statusName, 1);
        // Description gets weight 15, five times the contract ID's 3 and fifteen times each of the
        // three one-weight columns. The weights add up to 21.
        widthHints.put(descriptionName, 15);
        table.setColumnWeights(widthHints);
        return table;
    }

    private JComponent createKeyPanel() {
        // The bottom text area shows the model's status text field.
        return this.createTextArea(this.model.getStatusTextField());
    }

    private JComponent createTextArea(ValueSource<String> source) {
        JTextArea area = new JTextArea();
        CaptionBinder.registerEditor(this.getUiContext(), ActionBinder.bindText(this.model, area, source));
        FormLayouts.applyWidth(area, 100);
        area.setLineWrap(true);
        area.setWrapStyleWord(true);
        area.setRows(8);
        JScrollPane scrollPane = new JScrollPane(area);
        scrollPane.setBorder(BorderFactory.createEmptyBorder());
        // The caret is moved to the start after binding, so a long bound text opens scrolled to
        // its first line instead of its end.
        area.setCaretPosition(0);
        return scrollPane;
    }

    private JPanel createBottomPanel() {
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(this.createKeyPanel(), "Center");
        panel.add(this.createDisableCheckPanel(), "South");
        return panel;
    }

    private JPanel createDisableCheckPanel() {
        JCheckBox noCheckBox = new JCheckBox();
        // The checkbox is bound to the model's check option and captioned as disabling license
        // checking.
        ActionBinder.bindCheckBox(this.model, noCheckBox, this.model.getCheckOption());
        CaptionBinder.bindCaption(this.captions, noCheckBox, "title.disable.license.checking");
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(new JSeparator(), "North");
        panel.add(noCheckBox, "West");
        panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
        return panel;
    }

    @Override
    public void removeNotify() {
        // The listener is removed from the global KeyboardFocusManager before the peer is
        // released, so the manager does not keep referring to this dialog after it leaves the
        // screen. The field is then cleared.
        KeyboardFocusManager.getCurrentKeyboardFocusManager().removePropertyChangeListener("permanentFocusOwner", this.focusListener);
        this.focusListener = null;
        super.removeNotify();
    }
}
