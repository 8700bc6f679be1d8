package com.misalia.app.swing.admin;

import com.misalia.app.domain.model.process.ProcessOperation;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.gadgets.ToolbarCommand;
import com.misalia.app.common.mlgadgets.ConfigurableTable;
import com.misalia.app.common.mlgadgets.DialogAction;
import com.misalia.app.common.mlgadgets.ComboSelector;
import com.misalia.app.common.swingkit.layout.AlignedLayout;
import com.misalia.app.common.layout.form.FormLayouts;
import com.misalia.app.common.ui.swing.TranslatingRenderer;
import com.misalia.app.common.binding.ValueSource;
import com.misalia.app.common.binding.ActionBinder;
import com.misalia.app.common.binding.LabelBinding;
import com.misalia.app.swing.common.TitledGadgetPanel;
import com.misalia.app.uimodel.process.ProcessAdminUiModel;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.util.collections.Translator;
import com.misalia.framework.ui.command.Command;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.caption.CaptionBundles;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This class implements a panel for administering core processing.
 */
public class ProcessAdminPanel extends TitledGadgetPanel {
    private final JFrame parentFrame;
    private final CaptionBundle messages2;
    /**
     * This field and translator are package-private because ProcessNameSource reads them directly.
     */
    ProcessAdminUiModel model2;
    private LocaleContext context;
    Translator translator;

    // commands
    private Command selectFinalizerAction;
    private Command newAction;
    private Command openAction;
    private Command closeAction;
    private Command refreshAction;
    private Command intakeAction;
    private Command publishAction;
    private Command reopenAction;
    private Command purgeAction;

    /**
     * This is created while the panel is still being constructed. ProcessNameSource only stores
     * the reference. Its getValue() would see null model2 and translator until the constructor
     * body assigns them.
     */
    private ValueSource nameSource = new ProcessNameSource(this);

    /**
     * Constructs a ProcessAdminPanel with the specified parameters.
     *
     * @param parentFrame the parent frame.
     * @param model       the process administration model.
     * @param context     the UI context.
     * @param translator  translator used to translate locale objects.
     */
    public ProcessAdminPanel(final JFrame parentFrame, ProcessAdminUiModel model,
                             LocaleContext context, Translator translator) {
        super(model, context, Captions.class, "panel.title.process.admin");

        this.parentFrame = parentFrame;

        this.model2 = model;
        this.context = context;
        this.translator = translator;

        messages2 = CaptionBundles.forClass(Captions.class);

        // initialize commands
        selectFinalizerAction = new AssignFinalizerAction(parentFrame, context, translator, model);
        // The dialog itself is the command. It is built once here and shown again on every
        // execution.
        newAction = new FiscalPeriodDialog(parentFrame, model, context, translator);

        // Each operation gets its own DialogAction, built over a row model created for that
        // operation.
        openAction = createProcessAction(ProcessOperation.OPEN);
        closeAction = createProcessAction(ProcessOperation.CLOSE);
        refreshAction = createProcessAction(ProcessOperation.REFRESH);
        intakeAction = createProcessAction(ProcessOperation.INTAKE);
        publishAction = createProcessAction(ProcessOperation.PUBLISH);
        reopenAction = createProcessAction(ProcessOperation.REOPEN);
        purgeAction = createProcessAction(ProcessOperation.PURGE);

        // This must run after every command field above is set. The header's finalizer button and
        // the table toolbar read those fields when they are built.
        buildLayout();
    }

    /**
     * Constructs and returns a command associated with the specified process operation enum. When the command
     * is run a dialog for collecting operation parameters is displayed.
     *
     * @param processOperation a process operation enum.
     * @return the specified process operation command
     */
    private Command createProcessAction(ProcessOperation processOperation) {
        // The dialog's title key comes from the operation enum, so each operation's dialog has its
        // own title.
        return new DialogAction(parentFrame, this, context, model2.createRowModel(processOperation),
                processOperation.titleKey);
    }

    /**
     * Creates and returns a panel containing the default process fields above the period table.
     *
     * @return a panel with the default process fields and the period table.
     */
    protected JPanel createHeader() {
        JPanel headerPanel = new JPanel(new BorderLayout());
        headerPanel.add(createDefaultProcessPanel(), BorderLayout.NORTH);
        // BorderLayout gives CENTER all remaining space, so the table grows and the fields row
        // keeps its preferred height.
        headerPanel.add(createTablePanel(), BorderLayout.CENTER);

        return headerPanel;
    }

    /**
     * Creates and returns a panel for displaying the default process definition and its finalizer. It also
     * contains a button for starting an assignment dialog box.
     *
     * @return the default process panel.
     */
    private JPanel createDefaultProcessPanel() {
        JPanel container = new JPanel(new AlignedLayout(FlowLayout.LEFT));
        container.setBorder(BorderFactory.createEmptyBorder());

        JComboBox list = new JComboBox();
        // The combo and the name label both have a fixed width of 100, so changing text does not
        // move the components after them.
        FormLayouts.setFixedWidth(list, 100);
        ComboSelector selector = new ComboSelector(parentFrame, model2,
                model2.getDefinitionList(), context, list, translator);

        JLabel selectorLabel = CaptionBinder.createLabel((JComponent) selector,
                messages2, "field.caption.process.def");

        JLabel nameLabel = new JLabel();
        // The label's text comes from nameSource, which translates the model's selection or falls
        // back to padding.
        LabelBinding nameBinder = ActionBinder.bindLabel(model2, nameLabel, nameSource);
        CaptionBinder.bindLocale(context, nameBinder);
        FormLayouts.setFixedWidth(nameLabel, 100);

        JLabel updaterLabel = CaptionBinder.createLabel(nameLabel,
                messages2, "field.caption.default.finalizer");

        JButton button = new JButton();
        // The button runs selectFinalizerAction, which opens the finalizer assignment dialog.
        ActionBinder.bindButton(model2, button, selectFinalizerAction);
        CaptionBinder.bindCaption(messages2, button, "button.select.default.finalizer");

        // Components are added in left-to-right order: the definition selector, a 10-pixel gap,
        // the finalizer caption and name, then the button.
        container.add(selectorLabel);
        container.add(selector);
        container.add(Box.createHorizontalStrut(10));
        container.add(updaterLabel);
        container.add(nameLabel);
        container.add(button);

        container.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        return container;
    }

    /**
     * Creates and returns a panel containing a table displaying the periods and their processed results. It also
     * displays a toolbar for administering the processing of periods.
     *
     * @return the main table panel.
     */
    private JPanel createTablePanel() {
        // The toolbar commands are created before the table, so the command fields must already be
        // set.
        ConfigurableTable table = ConfigurableTable.createWithToolbar(parentFrame, model2,
                model2.getRows(), createToolbarButtons(), context);
        table.getTable().setRowSelectionAllowed(true);

        // One translating renderer is shared by all four columns.
        TranslatingRenderer renderer = new TranslatingRenderer(translator);

        // Column keys are the model's constants. Columns are added in this order.
        table.addColumn(ProcessAdminUiModel.COLUMN_KEY_1, messages2,
                "table.header.fiscal.year", renderer, null);
        table.addColumn(ProcessAdminUiModel.COLUMN_KEY_2, messages2,
                "table.header.period", renderer, null);
        table.addColumn(ProcessAdminUiModel.COLUMN_KEY_3, messages2,
                "table.header.process.status", renderer, null);
        table.addColumn(ProcessAdminUiModel.COLUMN_KEY_4, messages2,
                "table.header.finalizer", renderer, null);

        JPanel north = new JPanel(new BorderLayout());
        // The toolbar sits right-aligned above the table.
        north.add(table.getToolbar(), BorderLayout.EAST);

        JPanel center = new JPanel(new BorderLayout());
        center.add(north, BorderLayout.NORTH);
        center.add(table, BorderLayout.CENTER);

        return center;
    }

    /**
     * Creates and returns a list of the toolbar commands for the table displaying periods in this panel.
     *
     * @return a list of toolbar commands.
     */
    private List<ToolbarCommand> createToolbarButtons() {
        // build toolbar commands
        return Arrays.asList(
                new ToolbarCommand(messages2, "button.new", newAction),
                new ToolbarCommand(messages2, "button.open", openAction),
                new ToolbarCommand(messages2, "button.close", closeAction),
                new ToolbarCommand(messages2, "button.reopen", reopenAction),
                null,
                null,
                new ToolbarCommand(messages2, "button.refresh", refreshAction),
                new ToolbarCommand(messages2, "button.intake", intakeAction),
                new ToolbarCommand(messages2, "button.publish", publishAction),
                null,
                null,
                new ToolbarCommand(messages2, "button.purge", purgeAction));
    }

    /**
     * Returns a panel containing the fields and table of this panel.
     *
     * @return a panel containing the fields and table.
     */
    @Override
    protected JComponent createBody() {
        // The header panel, which holds the fields and the table, forms the whole body.
        return createHeader();
    }
}
