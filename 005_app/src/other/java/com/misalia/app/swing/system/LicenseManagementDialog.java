/*
 * Builds a dialog over a ContractModel for viewing and changing licenses. One tab holds system
 * details, a purchased-license table, user counts, a prepurchase table with notes and a column of
 * buttons; a second tab holds the moratorium key and its explanation. The constructor sets up only
 * the model and the refresh, export and import commands, and the tabs are built only by reload,
 * which loads contracts first and then lays out the dialog. Selecting a row in one table clears
 * the other table's selection through a shared flag. A focus listener registered while building is
 * removed again in removeNotify.
 */
package com.misalia.app.swing.system;

import com.misalia.app.common.binding.Bindings;
import com.misalia.app.common.binding.Command;
import com.misalia.app.common.binding.FrameUtil;
import com.misalia.app.common.binding.RowList;
import com.misalia.app.common.binding.ValueProperty;
import com.misalia.app.common.files.ExtensionFileFilter;
import com.misalia.app.common.mlgadgets.ConfirmingAction;
import com.misalia.app.common.mlgadgets.ModelDialog;
import com.misalia.app.common.mlgadgets.OpenFileAction;
import com.misalia.app.common.mlgadgets.SaveFileAction;
import com.misalia.app.common.mlgadgets.TablePanel;
import com.misalia.app.common.widget.CommandButtonSpec;
import com.misalia.app.common.widget.LabelUtil;
import com.misalia.app.swing.common.Icons;
import com.misalia.app.uimodel.account.ContractModel;
import com.misalia.client.config.ClientConfig;
import com.misalia.core.text.caption.CaptionBundle;
import com.misalia.core.text.caption.Localizer;
import com.misalia.core.util.cache.InstanceCache;
import com.misalia.core.util.function.StringResolver;
import com.misalia.core.util.logging.AppLogger;
import com.misalia.core.util.swing.AlignedFlowLayout;
import com.misalia.core.util.swing.CellEditApplier;
import com.misalia.core.util.swing.FocusTracker;
import com.misalia.core.util.value.CriteriaHolder;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.KeyboardFocusManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

public final class LicenseManagementDialog extends ModelDialog
{
    private static final Class ownerClass = LicenseManagementDialog.class;
    private static final AppLogger logger = new AppLogger(ownerClass);

    private final JFrame frame;
    private final StringResolver context;
    private final CaptionBundle captions;

    /**
     * The ContractModel handed to the super constructor, kept with its own type so the builders
     * below can reach its properties, lists and actions.
     */
    final ContractModel model;

    /**
     * Listens on the global KeyboardFocusManager; it is kept in a field so removeNotify can
     * unregister this same instance, otherwise the global manager would keep a reference to the
     * dialog after it is removed.
     */
    private FocusTracker focusGuard;

    /**
     * One holder is given to both the save and the open file actions, so both draw their
     * JFileChooser from the same cache.
     */
    final InstanceCache<JFileChooser> fileChooserHolder = new InstanceCache<JFileChooser>();
    
    /**
     * These three commands are created in the constructor, so they already exist when reload
     * builds the buttons that run them.
     */
    private final Command reinitAction;
    private final Command extractAction;
    private final Command acceptAction;

    public LicenseManagementDialog(JFrame parent, ClientConfig config, Localizer localizer,
            StringResolver context)
    {
        // The model is built before this object exists, so it can use only the constructor
        // arguments; FrameUtil.contextOf derives its second argument from the parent frame.
        super(parent, true, new ContractModel(config, FrameUtil.contextOf(parent)), localizer);

        frame = parent;

        this.context = context;

        captions = localizer.getBundle(Captions.class);
        // The cast holds because the super constructor was given a ContractModel.
        model = (ContractModel)super.getModel();
        // The same resolver is also passed to every LicenseCellRenderer made in
        // createLicenseTable.
        model.setFormatter(context);

        // Maps a license entry to a name such as license_Main_Q1_12M_300P.frequest for the export
        // action.
        final StringResolver fileNamer = new LicenseFileNamer(this);

        // Wraps the model's refresh action; this is the command behind the reinitialize-system
        // button.
        reinitAction = new ConfirmingAction(frame, this, localizer, model.createRefreshAction());

        // The export goes through a SaveFileAction filtered to the frequest extension, with
        // fileNamer supplying the name and frequest passed again as the last argument.
        extractAction = model.createExportAction(new SaveFileAction(frame, localizer,
                captions.getText("button.extract.order2"),
                fileChooserHolder, new ExtensionFileFilter("frequest",
                "fusion_place License Request Files"), fileNamer, "frequest"));

        // The import reads through an OpenFileAction filtered to the fgrant extension and shares
        // the same chooser holder as the export.
        acceptAction = model.createImportAction(new OpenFileAction(frame, localizer,
                captions.getText("button.accept.grant2"),
                fileChooserHolder, new ExtensionFileFilter("fgrant",
                "fusion_place License Grant Files")));
    }

    /**
     * Contracts are loaded before the layout is built, so the tables and fields are built over
     * loaded data and the fixed column headers read entries that already exist. Each call runs
     * initLayout, which also starts a LicenseStartupThread.
     */
    public void reload()
    {
        model.loadContracts();
        
        initLayout();
    }

    /**
     * Assembles the tabs, sets up one path for closing and starts the startup thread last; the
     * model has to be loaded, because the license tables read contract entries 0 to 2 for their
     * headers.
     */
    private void initLayout()
    {
        LabelUtil.setTitle(captions, this, "dialog.title.license.management");

        JTabbedPane tabWrapper = new JTabbedPane(JTabbedPane.TOP);
        this.getContentPane().add(tabWrapper, BorderLayout.CENTER);

        JPanel tab1 = createLicenseTab();
        // Tabs are added with caption keys as titles; setTabCaptions then replaces them using the
        // same keys, listed in tab order.
        tabWrapper.addTab("title.licenses.and.user.counts", tab1);
        JPanel tab2 = createMoratoriumTab();
        tabWrapper.addTab("title.moratorium", tab2);

        LabelUtil.setTabCaptions(captions, tabWrapper, new String[]{
                    "title.licenses.and.user.counts",
                    "title.moratorium"});

        // Adds a 5-pixel empty margin outside the tab pane's own border.
        tabWrapper.setBorder(
                BorderFactory.createCompoundBorder(
                BorderFactory.createEmptyBorder(5, 5, 5, 5),
                tabWrapper.getBorder()));
        this.getContentPane().add(tabWrapper, BorderLayout.CENTER);

        // One FlagDialog serves as both the command panel's close action and the window listener's
        // target, so the close button and the window's close box take the same path.
        FlagDialog flagDialog = new FlagDialog(this,
                frame,
                this,
                captions,
                "dialog.title.license.management",
                model);

        getCommandPanel().setCloseAction(flagDialog);

        // JDialog's default would hide the window at once; doing nothing leaves closing entirely
        // to the listener added next.
        this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

        // Closing the window is handed to the close action
        this.addWindowListener(new CloseWindowListener(this, flagDialog));

        CellEditApplier.fitToScreen(this, 0.025);

        // Started last, once every component and binding exists.
        new LicenseStartupThread(this).start();
    }

    /**
     * The system panel goes on top, the tables fill the stretching centre, and the option to
     * disable license checking sits at the bottom.
     */
    private JPanel createLicenseTab()
    {
        JPanel licensePanel = new JPanel(new BorderLayout());

        licensePanel.add(createSystemPanel(), BorderLayout.NORTH);
        licensePanel.add(createLicenseTablesPanel(), BorderLayout.CENTER);
        licensePanel.add(createDisableCheckPanel(), BorderLayout.SOUTH);

        return licensePanel;
    }

    /**
     * The key area is placed in CENTER so it takes the spare height, while the explanation area
     * sits in SOUTH at five rows.
     */
    private JPanel createMoratoriumTab()
    {
        JPanel moratoriumPanel = new JPanel(new BorderLayout());

        JTextArea moratoriumKeyArea = new JTextArea();
        moratoriumKeyArea.setLineWrap(true);
        moratoriumKeyArea.setWrapStyleWord(true);

        JScrollPane moKeyScroll = new JScrollPane(moratoriumKeyArea);
        moKeyScroll.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        Bindings.bindTextArea(model, moratoriumKeyArea, model.getContractNameField());

        JPanel keyLabeledPanel = createLabeledPanel(moKeyScroll, "title.moratorium.key");
        keyLabeledPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        moratoriumPanel.add(keyLabeledPanel, BorderLayout.CENTER);

        JTextArea moratoriumExplanationArea = new JTextArea();
        LabelUtil.register(getBindings(), Bindings.bindTextArea(model, moratoriumExplanationArea, model.getContractNameText()));
        CellEditApplier.setPreferredWidth(moratoriumExplanationArea, 100);
        moratoriumExplanationArea.setLineWrap(true);
        moratoriumExplanationArea.setWrapStyleWord(true);
        moratoriumExplanationArea.setRows(5);

        JScrollPane moExplScroll = new JScrollPane(moratoriumExplanationArea);
        moExplScroll.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

        JPanel explLabeledPanel = createLabeledPanel(moExplScroll, "title.explanation");
        explLabeledPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        moratoriumPanel.add(explLabeledPanel, BorderLayout.SOUTH);

        return moratoriumPanel;
    }

    /**
     * Puts a left-aligned caption label above the input; the input goes to BorderLayout's default
     * CENTER slot and gets the remaining space.
     */
    private JPanel createLabeledPanel(JComponent input, String title)
    {
        JLabel labelComponent = new JLabel();
        LabelUtil.setCaption(captions, labelComponent, title);

        JPanel labelWrapper = new JPanel(new FlowLayout(FlowLayout.LEFT));
        labelWrapper.add(labelComponent);

        JPanel wrapper = new JPanel(new BorderLayout());
        wrapper.add(labelWrapper, BorderLayout.NORTH);
        wrapper.add(input);

        return wrapper;
    }

    /**
     * Builds a two-row weighted grid: customer name and initialized date on the first row, system
     * key and the reinitialize button on the second.
     */
    private JPanel createSystemPanel()
    {
        JTextField customerNameField = new JTextField();
        // The customer-name field is bound to the property from getNumberOfUsersField and the key
        // field to getContractIdField, and both bindings are registered with the dialog's
        // bindings.
        LabelUtil.register(getBindings(), Bindings.bindTextField(model, customerNameField, model.getNumberOfUsersField()));
        JLabel customerNameLabel = LabelUtil.createLabel(customerNameField, captions, "title.customer.given.name");

        JTextField keyField = new JTextField();
        LabelUtil.register(getBindings(), Bindings.bindTextField(model, keyField, model.getContractIdField()));
        JLabel keyLabel = LabelUtil.createLabel(keyField, captions, "title.system.key");

        JButton createKeyButton = new JButton();
        LabelUtil.setCaption(captions, createKeyButton, "button.reinitialize.system");
        // The button runs reinitAction, the ConfirmingAction wrapper built in the constructor.
        Bindings.bindButton(model, createKeyButton, reinitAction);

        JTextField initialDateField = new JTextField();
        initialDateField.setHorizontalAlignment(SwingConstants.RIGHT);
        LabelUtil.register(getBindings(), Bindings.bindTextField(model, initialDateField, model.getStartingPeriodField()));
        CellEditApplier.setPreferredWidth(initialDateField, 100);
        JLabel initialDateLabel = LabelUtil.createLabel(initialDateField, captions, "title.initialized.date");

        // The five weights, 0.1, 0.6, 0.1, 0.1 and 0.2, give the name and key fields the largest
        // share; each row supplies five components, so a strut spaces the date pair from the name
        // field and empty boxes pad the second row.
        JPanel metaPanel = CellEditApplier.createWeightedGrid(new double[]{0.1, 0.6, 0.1, 0.1, 0.2},
                new Component[][]
                {
                    {customerNameLabel, customerNameField, Box.createHorizontalStrut(5), initialDateLabel, initialDateField},
                    {keyLabel, keyField, createKeyButton, Box.createHorizontalBox(), Box.createHorizontalBox()}
                });

        metaPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 10));

        return metaPanel;
    }

    /**
     * Stacks the purchased table, the user counts, the license note, the prepurchase table and the
     * prepurchase note from top to bottom, with the command buttons along the east side.
     */
    private JPanel createLicenseTablesPanel()
    {
        JPanel wrapPanel = new JPanel(new BorderLayout());

        JPanel tablePanel = new JPanel();
        tablePanel.setLayout(new BoxLayout(tablePanel, BoxLayout.PAGE_AXIS));
        wrapPanel.add(tablePanel, BorderLayout.CENTER);

        // The purchased table shows the model's contract list and the prepurchase table its member
        // list; only the key for the first column header differs between them.
        TablePanel registeredTable = createLicenseTable(
                model.getContractList(),
                "title.purchased.licenses",
                "table.header.contract.global.id");

        TablePanel unregisteredTable = createLicenseTable(
                model.getMemberList(),
                "title.prepurchase.licenses",
                "table.header.local.key");

        JTable registeredJTable = registeredTable.getTable();
        JTable unregisteredJTable = unregisteredTable.getTable();

        // The tracker watches the prepurchase table; being registered on the current
        // KeyboardFocusManager, it hears each permanent focus change in the application until
        // removeNotify takes it off.
        KeyboardFocusManager keyFocusMan = KeyboardFocusManager.getCurrentKeyboardFocusManager();
        focusGuard = new FocusTracker(unregisteredJTable, keyFocusMan);
        keyFocusMan.addPropertyChangeListener("permanentFocusOwner",
                focusGuard);

        // Create a flag that suppresses redundant change events
        CriteriaHolder<Boolean> suppressionFlag = CriteriaHolder.of(Boolean.FALSE);

        // Each listener clears the other table when its own selection becomes non-empty. Example:
        // picking row 2 of the purchased table sets the flag and clears the prepurchase selection;
        // that table's listener then sees an empty selection and returns, and the finally block
        // sets the flag back to false.
        registeredJTable.getSelectionModel().addListSelectionListener(
                new TableSelectionListener(this,
                registeredJTable.getSelectionModel(), unregisteredJTable, suppressionFlag));

        unregisteredJTable.getSelectionModel().addListSelectionListener(
                new TableSelectionListener(this,
                unregisteredJTable.getSelectionModel(), registeredJTable, suppressionFlag));

        tablePanel.add(registeredTable);

        JPanel adminPanel = createUserCountPanel();
        tablePanel.add(adminPanel);

        /*
         * Remarks
         */
        tablePanel.add(createLicenseNoteArea());
        tablePanel.add(unregisteredTable);
        // Keeps 5 pixels between the prepurchase table and its note.
        tablePanel.add(Box.createVerticalStrut(5));
        tablePanel.add(createPrepurchaseNoteArea());

        /*
         * Create the command panel
         */
        List<CommandButtonSpec> acs = new ArrayList<CommandButtonSpec>();

        // New, delete and confirm run actions supplied by the model, while extract and accept run
        // the file commands built in the constructor; the null entries sit between these groups.
        acs.add(new CommandButtonSpec(captions, "button.new.license", Icons.ADD, 2, model.getFirstAction()));
        acs.add(new CommandButtonSpec(captions, "button.delete.license", Icons.DELETE, 2, model.getSecondAction()));
        acs.add(null);
        acs.add(new CommandButtonSpec(captions, "button.confirm.license", Icons.CONFIRM, 2, model.getThirdAction()));
        acs.add(new CommandButtonSpec(captions, "button.extract.order", Icons.EXPORT, 2, extractAction));
        acs.add(null);
        acs.add(new CommandButtonSpec(captions, "button.accept.grant", Icons.IMPORT, 2, acceptAction));

        JPanel actionPanel = LabelUtil.createButtonPanel(model, acs, null);

        actionPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        wrapPanel.add(actionPanel, BorderLayout.EAST);

        wrapPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        return wrapPanel;
    }

    /**
     * Called once for each table, so each table gets its own combo boxes, cell editors and
     * renderer, while both tables bind their combos to the same period models of the model.
     */
    private TablePanel createLicenseTable(RowList rows,
            String titleId,
            String topHeaderId)
    {
        final TablePanel localTable = TablePanel.create(frame,
                model,
                rows,
                getBindings());

        localTable.setTitle(captions, titleId);

        // Only the Starting Period and Expiring Period columns get editors, each a combo box bound
        // to a period model; every other column passes null.
        final JComboBox startingPeriodCombo = new JComboBox();
        Bindings.bindComboBox(model, startingPeriodCombo, model.getStartingPeriodModel());
        final DefaultCellEditor spce = new DefaultCellEditor(startingPeriodCombo);

        final JComboBox expiringPeriodCombo = new JComboBox();
        Bindings.bindComboBox(model, expiringPeriodCombo, model.getExpiringPeriodModel());
        final DefaultCellEditor epce = new DefaultCellEditor(expiringPeriodCombo);

        // One renderer, built from the dialog's resolver, draws every column of this table.
        LicenseCellRenderer numericRenderer = new LicenseCellRenderer(context);

        localTable.addColumn("Contract ID", captions, topHeaderId, numericRenderer, null);
        localTable.addColumn("Number of Users", captions, "table.header.num.of.users", numericRenderer, null);
        localTable.addColumn("Starting Period", captions, "table.header.starting.period", numericRenderer, spce);
        localTable.addColumn("Duration", captions, "table.header.duration", numericRenderer, null);
        localTable.addColumn("Expiring Period", captions, "table.header.expiring.period", numericRenderer, epce);
        localTable.addColumn("Total Points", captions, "table.header.total.points", numericRenderer, null);
        localTable.addColumn("Status", captions, "table.header.status", numericRenderer, null);
        // Each fixed header is read once, here, through toString of model entries 0, 1 and 2, so a
        // null entry would throw NullPointerException while the table is built.
        localTable.addFixedColumn("Consumption 0th Month", model.getContractAt(0).toString(), numericRenderer, null);
        localTable.addFixedColumn("Consumption 1st Month", model.getContractAt(1).toString(), numericRenderer, null);
        localTable.addFixedColumn("Consumption 2nd Month", model.getContractAt(2).toString(), numericRenderer, null);

        // Create fractions for columns
        Map<String, Integer> fractions = new HashMap<String, Integer>();

        // The keys repeat the column identifiers given above, and the ten weights add up to 25.
        fractions.put("Contract ID", 3);
        fractions.put("Number of Users", 3);
        fractions.put("Starting Period", 3);
        fractions.put("Expiring Period", 3);
        fractions.put("Duration", 2);
        fractions.put("Total Points", 3);
        fractions.put("Status", 2);
        fractions.put("Consumption 0th Month", 2);
        fractions.put("Consumption 1st Month", 2);
        fractions.put("Consumption 2nd Month", 2);

        localTable.setColumnWeights(fractions);

        return localTable;
    }

    /**
     * The note under the purchased table shows getExpiringPeriodText, and the one under the
     * prepurchase table shows getConsumptionText.
     */
    private JComponent createLicenseNoteArea()
    {
        return createTextArea(model.getExpiringPeriodText());
    }

    private JComponent createPrepurchaseNoteArea()
    {
        return createTextArea(model.getConsumptionText());
    }

    /**
     * Wraps a five-row, word-wrapping text area bound to ref in an etched scroll pane, and
     * registers the binding with the dialog's bindings.
     */
    private JComponent createTextArea(ValueProperty<String> ref)
    {
        JTextArea textArea = new JTextArea();
        LabelUtil.register(getBindings(), Bindings.bindTextArea(model, textArea, ref));
        CellEditApplier.setPreferredWidth(textArea, 100);
        textArea.setLineWrap(true);
        textArea.setWrapStyleWord(true);
        textArea.setRows(5);

        JScrollPane wrapper = new JScrollPane(textArea);
        wrapper.setBorder(BorderFactory.createEtchedBorder());

        // Show the text from its beginning
        textArea.setCaretPosition(0);

        return wrapper;
    }

    /**
     * Two label and field pairs go into a 2 by 2 grid, filled row by row: active user count first,
     * then user count.
     */
    private JPanel createUserCountPanel()
    {
        JTextField inFocusUserCountField = new JTextField();
        inFocusUserCountField.setHorizontalAlignment(SwingConstants.RIGHT);
        // The active-user field shows getDurationText, and the user-count field below shows
        // getStartPeriodText.
        LabelUtil.register(getBindings(), Bindings.bindTextField(model, inFocusUserCountField, model.getDurationText()));
        CellEditApplier.setPreferredWidth(inFocusUserCountField, 100);

        JLabel inFocusUserCountLabel = LabelUtil.createLabel(inFocusUserCountField, captions, "title.active.user.count");

        JTextField userCountField = new JTextField();
        userCountField.setHorizontalAlignment(SwingConstants.RIGHT);
        LabelUtil.register(getBindings(), Bindings.bindTextField(model, userCountField, model.getStartPeriodText()));
        CellEditApplier.setPreferredWidth(userCountField, 100);

        JLabel userCountLabel = LabelUtil.createLabel(userCountField, captions, "title.user.count");

        JPanel grid = new JPanel(new GridLayout(2, 2));

        grid.add(inFocusUserCountLabel);
        grid.add(inFocusUserCountField);
        grid.add(userCountLabel);
        grid.add(userCountField);

        JPanel loc = new JPanel(new AlignedFlowLayout(0));
        loc.add(grid);

        return loc;
    }

    /**
     * The checkbox is bound to model.getSelectionModel(), and a separator above it sets it apart
     * from the tables.
     */
    private JPanel createDisableCheckPanel()
    {
        final JCheckBox disableCheckBox = new JCheckBox();
        Bindings.bindCheckBox(model, disableCheckBox, model.getSelectionModel());
        LabelUtil.setCaption(captions, disableCheckBox, "title.disable.license.checking");

        JPanel wrapPanel = new JPanel(new BorderLayout());
        wrapPanel.add(new JSeparator(), BorderLayout.NORTH);
        wrapPanel.add(disableCheckBox, BorderLayout.WEST);
        wrapPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));

        return wrapPanel;
    }

    /**
     * Unregisters focusGuard and clears the field. If reload never ran, the field is null, and the
     * KeyboardFocusManager takes no action for a null listener.
     */
    @Override
    public void removeNotify()
    {
        KeyboardFocusManager.getCurrentKeyboardFocusManager().removePropertyChangeListener("permanentFocusOwner",
                focusGuard);

        focusGuard = null;

        super.removeNotify();
    }
}
