/*
 * Builds the Swing view that edits a process definition held in a PackageFormModel. createBody
 * delegates to buildTitle, which assembles two tabs. The basic-information tab holds an info
 * panel, a cycle-unit form-list field and three option checkboxes. The packages tab is a vertical
 * split, with the package table and its Excel attach/detach buttons above and, below, the
 * data-definition and calculation settings plus an additional-keys table. Every checkbox,
 * form-list field, cell editor and table binds to the same model object, and visible text comes
 * from the Captions bundle through LabelBinder or LocalizedButton.
 */
package com.misalia.app.swing.processdef;

import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.core.text.validation.NameRules;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.core.ui.function.FileSource;
import com.misalia.basis.util.codec.Supplier;
import com.misalia.basis.ui.render.CheckBoxEditor;
import com.misalia.app.common.ui.swing.RowRenderer;
import com.misalia.app.common.dialog.FieldLabel;
import com.misalia.app.common.dialog.FileExtension;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.widget.LocalizedButton;
import com.misalia.app.common.mlgadgets.FileChooserDialog;
import com.misalia.app.common.mlgadgets.TextCellEditor;
import com.misalia.app.common.mlgadgets.NameCellEditor;
import com.misalia.app.common.mlgadgets.SortableTable;
import com.misalia.app.common.mlgadgets.LayoutUtils;
import com.misalia.app.common.mlgadgets.FormBuilder;
import com.misalia.app.common.mlgadgets.BaseCellEditor;
import com.misalia.app.common.mlgadgets.FormListField;
import com.misalia.app.common.layout.grid.ComponentSizer;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.binding.FormListProperty;
import com.misalia.app.common.ui.BooleanBinding;
import com.misalia.app.common.ui.ObservableValue;
import com.misalia.app.common.binding.PropertyProvider;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.app.swing.common.Icons;
import com.misalia.app.swing.common.MemberTablePanel;
import com.misalia.app.swing.common.AbstractCommandPanel;
import com.misalia.app.swing.common.Callback;
import com.misalia.app.uimodel.actions.PackageFormModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableCellEditor;

/**
 * Process Definition View.
 */
public class ProcessDefinitionPanel extends AbstractCommandPanel {

    /**
     * The Captions bundle taken from the loader; the source of the tab, border, checkbox, column,
     * button and dialog text.
     */
    private final CaptionBundle captions17;

    /**
     * View context handed to every FormListField this panel creates.
     */
    private final ViewContext settings;

    /**
     * Supplies the JFileChooser behind the Excel attach dialog built in createExcelTable.
     */
    private final Supplier<JFileChooser> fileChooserProvider;

    /**
     * The same object passed to the superclass as the model; all bindings and actions in this
     * panel read and write it.
     */
    private PackageFormModel definition;

    /**
     * Assigned only in createExcelTable, from the model's import action, and stays null until that
     * method runs.
     */
    private ButtonAction attachButton;

    /**
     * Assigned only in createExcelTable, from model.createFormsPanel().
     */
    private ButtonAction detachButton;

    /** The locale context that the form list fields and cells show their items in: the captions' loader. */
    private final BundleLoader formListContext;

    /**
     * Keeps the loader itself as formListContext for form-list fields and cell editors, and
     * derives captions17 from it for this package's text. The superclass gets a PropertyProvider
     * over the model's package holder. All fields are set before initialize() is called.
     */
    public ProcessDefinitionPanel(JFrame parent, PackageFormModel model, Supplier<JFileChooser> chooserProvider, FormBuilder formPanelHelper, BundleLoader captions17, ViewContext settings, Callback commands) {
        super(parent, model, formPanelHelper, captions17, Captions.class, "panel.title.process.def", new PropertyProvider(model.getPackageHolder(), captions17), settings, commands);
        this.definition = model;
        this.fileChooserProvider = chooserProvider;
        this.settings = settings;
        this.formListContext = captions17;
        this.captions17 = captions17.getBundle( Captions.class );
        initialize();
    }

    /**
     * The tab order fixes the indices used below: basic information is tab 0 and packages is tab
     * 1.
     */
    protected JPanel buildTitle() {

        JPanel titlePanel = new JPanel(new BorderLayout());

        // tabs
        JTabbedPane tabs = new JTabbedPane(JTabbedPane.TOP);
        // The tabs fill the whole panel, so the returned panel is only a BorderLayout wrapper
        // around them.
        titlePanel.add(tabs, BorderLayout.CENTER);

        // basic information tab
        tabs.addTab(Captions.PANEL_TITLE_BASIC_INFO, createDeleteCommand());

        // package definition tab
        tabs.addTab(Captions.PANEL_TITLE_PACKAGES, createPackagesTab());

        // label the tabs
        LabelBinder.bind(captions17, tabs, new String[] {Captions.PANEL_TITLE_BASIC_INFO, Captions.PANEL_TITLE_PACKAGES});

        // select packages tab
        tabs.getModel().setSelectedIndex(1);

        // The packages tab starts selected because setSelectedIndex(1) relies on it being added
        // second; reordering addTab calls changes which tab opens.
        return titlePanel;
    }

    /**
     * Builds the basic-information tab: info panel, a 10-pixel gap, the cycle-unit field and the
     * options box, stacked in that order. Placing the stack at BorderLayout.NORTH keeps it at its
     * preferred height at the top instead of stretching to fill the tab.
     */
    private JPanel createDeleteCommand() {
        
        JPanel optionsPanel = createTitledPanel(Captions.TITLE_PROCESS_OPTIONS);

        // The checkboxes follow the model's first, second and third flag controls in that order.
        ComponentSizer.stack(optionsPanel, new Component[] {
                createReacquireCommand(),
                closeWindow(),
                createProhibitWithdrawalCheckBox(),
        }, null);
        
        // Unlike the rest of this tab, the info panel uses the superclass captions from
        // getCaptions(), not captions17.
        JPanel top = LayoutUtils.createInfoPanel(getCaptions(), definition, definition.getPackageHolder());

        Component strut = Box.createVerticalStrut(10);

        JPanel package_panel = createCycleUnitPanel();
        
        JPanel right = new JPanel();
        ComponentSizer.stack(right, new Component[] { top, strut, package_panel, optionsPanel }, null);
        
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(right, BorderLayout.NORTH);
        return panel;
    }
    
    /**
     * Nests the borders from outside in: a 10-pixel empty margin, then the titled border, then
     * inner padding of 0 top, 10 sides and 5 bottom. The title starts as an empty string, and
     * LabelBinder.bind is given captionKey for its text.
     */
    private JPanel createTitledPanel(String captionKey) {
        JPanel panel = new JPanel();
        
        TitledBorder border = new TitledBorder("");
        LabelBinder.bind(captions17, border, captionKey);

        Border insets = BorderFactory.createEmptyBorder(10,10,10,10);
        Border padding = BorderFactory.createEmptyBorder(0,10,5,10);
        CompoundBorder compound = BorderFactory.createCompoundBorder(border, padding);
        CompoundBorder padding_around = BorderFactory.createCompoundBorder(insets, compound);
        panel.setBorder(padding_around);
        
        return panel;
    }

    /**
     * Binds the model's first flag control under the allocate-private-ledger caption.
     */
    private JCheckBox createReacquireCommand() {
        return createCheckBox(definition.getFirstFlagControl(), Captions.TITLE_ALLOCATE_PRIVATE_LEDGER);
    }

    /**
     * Binds the model's second flag control under the ledger-open-status caption.
     */
    private JCheckBox closeWindow() {
        return createCheckBox(definition.getSecondFlagControl(), Captions.TITLE_DISABLE_LEDGER_OPEN_STATUS);
    }

    private JCheckBox createProhibitWithdrawalCheckBox() {
        return createCheckBox(
                definition.getThirdFlagControl(), Captions.TITLE_PROHIBIT_WITHDRAWAL);
    }

    /**
     * Form-list field bound to the model's package list property, captioned with the
     * execution-cycle text.
     */
    private JPanel createCycleUnitPanel() {
        return createFormListPanel(definition.getPackageListPanel(), Captions.TITLE_SUBMISSION_CYCLE_PERIOD_UNIT);
    }
    
    private JCheckBox createUsePackageFormListCheckBox() {
        return createCheckBox(definition.getRequiredFlagControl(), Captions.TITLE_USE_PACKAGE_FORM_LIST);
    }

    private JCheckBox createUseFormListCheckBox() {
        return createCheckBox(
                definition.getHiddenFormsControl(), Captions.TITLE_USE_PACKAGE_FORM_LIST);
    }
    
    /**
     * Form-list field bound to the model's Excel-file property, under the data-definition
     * form-list caption.
     */
    private JPanel createDataDefinitionFormListPanel() {
        return createFormListPanel(
                definition.getExcelFilePanel(), Captions.TITLE_DATA_DEFINITION_FORM_LIST);
    }

    /**
     * Form-list field bound to the model's route property, under the calculation form-list
     * caption.
     */
    private JPanel createCalculationFormListPanel() {
        return createFormListPanel(
                definition.getRoutePanel(), Captions.TITLE_CALCULATION_FORM_LIST);
    }

    /**
     * Shared by every checkbox in this panel: the state is bound through booleanBinding on the
     * model, and the text comes from captions17 by key.
     */
    private JCheckBox createCheckBox(BooleanBinding booleanBinding, String key) {

        JCheckBox checkBox = new JCheckBox();

        ComponentBinder.bind(definition, checkBox, booleanBinding);

        LabelBinder.bind(captions17, checkBox, key);

        return checkBox;
    }

    /**
     * The caption label is added before the field, so the left-aligned flow layout shows it on the
     * left. The field gets formListContext, the whole loader, rather than the Captions bundle.
     */
    private JPanel createFormListPanel(FormListProperty formList, String key) {
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        FieldLabel label = new FieldLabel(20, 2);
        FormListField field = new FormListField(
                getFrame(), definition, formList, formListContext, label, settings);
        panel.add(LabelBinder.createLabel(label, captions17, key));
        panel.add(field);
        return panel;
    }

    /**
     * The package table sits above and the settings area below; wrapping the settings in a scroll
     * pane keeps them reachable when the divider leaves little room.
     */
    private JComponent createPackagesTab() {
        JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
        JScrollPane scroller = new JScrollPane(createBottomPanel());
        // Removes the scroll pane's own border so the bottom half has no extra frame.
        scroller.setBorder(BorderFactory.createEmptyBorder());
        split.setTopComponent(createExcelTable());
        split.setBottomComponent(scroller);
        return split;
    }

    /**
     * One column with weight 1.0 and two rows: the data-definition/calculation panel, then the
     * blank-label/name hint bound to the model.
     */
    private JPanel createBottomPanel() {
        // some little extra padding around the edges of the panel
        JPanel panel = ComponentSizer.grid(new double[] { 1.0 }, new Component[][] {
                { createDefinitionPanel() },
                { createOptionalNameField((ObservableValue) new LocalizedText(captions17, Captions.MSG_LABEL_NAME_OPTIONAL)) }
        });
        panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        return panel;
    }

    private JComponent createOptionalNameField(ObservableValue<String> caption) {
        return LabelBinder.createMessage(definition, getCaptions(), caption);
    }

    /**
     * Builds the package table together with its Excel buttons. The attach action comes from the
     * model, given the chooser dialog (cast to FileSource) and the dialog's own file source; the
     * detach action comes from model.createFormsPanel().
     */
    private JPanel createExcelTable() {

        // The accepted workbook extensions; only these three are offered in the attach dialog.
        List<FileExtension> importFormats = new ArrayList<FileExtension>();

        importFormats.add(new FileExtension("xls", "Microsoft Excel 97-2003 Books"));
        importFormats.add(new FileExtension("xlsx", "Microsoft Excel 2007- Books"));
        importFormats.add(new FileExtension("xlsm", "Microsoft Excel 2007- Macro-Enabled Books"));

        FileChooserDialog excelChooser = new FileChooserDialog(
                getFrame(),
                getCaptions(),
                captions17.getString( Captions.DIALOG_TITLE_ATTACH_EXCEL_FILE ),
                fileChooserProvider,
                importFormats
                );

        FileSource importAction = excelChooser.getFileSource();

        attachButton = definition.createImportAction((FileSource) excelChooser, importAction);
        detachButton = definition.createFormsPanel();

        List<LocalizedButton> importButtons = new ArrayList<LocalizedButton>();

        importButtons.add(null);

        importButtons.add(new LocalizedButton(captions17,
                Captions.BUTTON_ATTACH_EXCEL_FILE,
                Icons.EDIT_OBJ_ICON,
                2, attachButton) );

        importButtons.add(new LocalizedButton(captions17,
                Captions.BUTTON_DETACH_EXCEL_FILE,
                Icons.EDIT_OBJ_ICON,
                2, detachButton) );

        // The table shows the model's forms detail and receives the button list as built above,
        // null first entry included.
        SortableTable table = SortableTable.create(
                getFrame(),
                definition,
                definition.getFormsDetail(),
                importButtons,
                getCaptions()
                );

        // One renderer instance serves five of the six columns.
        RowRenderer paragraph  = new RowRenderer(getPreferences(), true);
        TextCellEditor label_editor = new TextCellEditor();
        NameCellEditor package_name_editor2 = new NameCellEditor(getFrame(), NameRules.PACKAGE_NAME, getCaptions());
        CheckBoxEditor checkbox_editor = new CheckBoxEditor(true);

        // note: column names are in english 'cause they're used as keys
        table.addColumn("Form List",
                captions17,
                Captions.TABLE_HEADER_FORM_LIST, paragraph, createFormListCellEditor(definition.getFormsListPanel()));

        table.addColumn("Package Label",
                captions17,
                Captions.TABLE_HEADER_PACKAGE_LABEL, paragraph, label_editor);

        table.addColumn("Package Name",
                captions17,
                Captions.TABLE_HEADER_PACKAGE_NAME, paragraph, package_name_editor2);

        table.addColumn("Excel File",
                captions17,
                Captions.TABLE_HEADER_EXCEL_FILE, paragraph, null);

        table.addColumn("Submission Route",
                captions17,
                Captions.TABLE_HEADER_SUBMISSION_ROUTE, paragraph, createFormListCellEditor(definition.getRouteEditPanel()));

        table.addColumn("Hide Forms",
                captions17,
                Captions.TABLE_HEADER_HIDE_FORMS, checkbox_editor, null);

        // Keys must repeat the names given to addColumn character for character; renaming a column
        // means renaming its entry here too.
        Map<String,Integer> aligners = new HashMap<String,Integer>();

        aligners.put("Form List", 4);
        aligners.put("Package Label", 2);
        aligners.put("Package Name", 4);
        aligners.put("Excel File", 2);
        aligners.put("Submission Route", 2);
        aligners.put("Hide Forms", 1);

        table.setColumnWidths(aligners);

        // some little extra padding around the edges of the panel
        table.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        return table;
    }

    /**
     * Builds a new editor on each call, bound to the given model property and showing items
     * through the loader context.
     */
    private TableCellEditor createFormListCellEditor(FormListProperty bindable) {
        return new BaseCellEditor(getFrame(),
                definition,
                bindable,
                formListContext);
    }

    /**
     * Stacks the data-definition and calculation boxes above a filler panel, with the
     * additional-keys panel at the bottom. Each box pairs a checkbox with a form-list field.
     */
    private JPanel createDefinitionPanel() {
        
        JPanel panel = new JPanel(new BorderLayout());
        
        JPanel definitionPanel = new JPanel();

        JPanel dataDefinitionPanel = createTitledPanel(Captions.TITLE_DATA_DEFINITION_METHOD);
        ComponentSizer.stack(dataDefinitionPanel, new Component[] {
                createUsePackageFormListCheckBox(),
                createDataDefinitionFormListPanel() }, null);
        
        JPanel calculationPanel = createTitledPanel(Captions.TITLE_CALCULATION_METHOD);
        ComponentSizer.stack(calculationPanel, new Component[] {
                createUseFormListCheckBox(),
                createCalculationFormListPanel() }, null);
        
    	// Passed both as the last stacked component and as the final stack argument, where the
    	// other stack calls in this class pass null.
    	JPanel filler = new JPanel();
    	
    	ComponentSizer.stack(definitionPanel, new Component[] {
    			dataDefinitionPanel,
    			calculationPanel,
    			filler
    		}, filler);

    	panel.add(definitionPanel, BorderLayout.CENTER);
    	
    	// A left-aligned flow panel keeps the additional-keys panel at its preferred width instead
    	// of spanning the south edge.
    	JPanel bottomPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    	bottomPanel.add(createAdditionalKeysPanel());
		panel.add(bottomPanel, BorderLayout.SOUTH);
    	
        // some little extra padding around the edges of the panel
        panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        return panel;
    }

	/**
	 * Caption label on top and the member table filling the rest.
	 */
	private JPanel createAdditionalKeysPanel() {
		JPanel panel = new JPanel(new BorderLayout());
		JLabel title = new JLabel();
		LabelBinder.bind(captions17, title, Captions.TITLE_ADDITIONAL_KEYS);
		panel.add(title, BorderLayout.NORTH);
		{
			panel.add(createAdditionalKeysTable(), BorderLayout.CENTER);
		}
		return panel;
	}

	/**
	 * Member table over the model's forms model, using the superclass captions and preferences.
	 */
	private JPanel createAdditionalKeysTable() {
		return new MemberTablePanel(getFrame(),
				definition.getFormsModel(), getCaptions(), getPreferences());
	}

    /**
     * The superclass receives the two-tab panel from buildTitle as this view's body.
     */
    @Override
    protected JComponent createBody() {
        return buildTitle();
    }
}
