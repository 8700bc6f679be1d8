/*
 * Tab panel for process administration. Its top bar has a process-definition combo, a label
 * showing the default finalizer, and a button that opens the finalizer dialog. Below it is a table
 * of processes with command buttons. The constructor assigns the shared state first, then creates
 * every action, and only then lays out the panel, because the layout code reads those action
 * fields. Most buttons run CommandAction objects for ProcessCommand values built from filters the
 * model creates. "New" reuses one NewCoreDialog instance, and the finalizer label gets its text
 * from FinalizerValueSource, which reads this panel's model and resolver.
 */
package com.misalia.app.swing.admin;

import com.misalia.app.common.binding.Binding;
import com.misalia.app.common.binding.Bindings;
import com.misalia.app.common.binding.UiAction;
import com.misalia.app.common.binding.ValueSource;
import com.misalia.app.common.binding.ButtonSpec;
import com.misalia.app.common.ui.LabelUtil;
import com.misalia.app.common.mlgadgets.ComboGadget;
import com.misalia.app.common.mlgadgets.CommandAction;
import com.misalia.app.common.mlgadgets.TableGadget;
import com.misalia.app.domain.process.command.ProcessCommand;
import com.misalia.app.swing.common.TitledTabPanel;
import com.misalia.app.uimodel.processadmin.ProcessAdminContext;
import com.misalia.app.common.layout.AlignedFlowLayout;
import com.misalia.app.common.swing.CellEditApplier;
import com.misalia.app.common.toolkit.support.ColumnRenderer;
import com.misalia.basis.util.swing.Palette;
import com.misalia.basis.util.text.StringResolver;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.locale.caption.Localizer;

import java.awt.BorderLayout;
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
import javax.swing.border.Border;

/**
 * Process administration: process definition, default finalizer and the list of processes
 */
public class ProcessAdminPanel extends TitledTabPanel {

    private final JFrame frame;
    private final CaptionBundle captions;
    /**
     * Package-private, like resolver below, because FinalizerValueSource reads both through its
     * owner reference.
     */
    ProcessAdminContext model;
    private Localizer user;
    StringResolver resolver;
    private UiAction selectProcessAction;
    private UiAction newAction, openAction, closeAction, refreshAction, intakeAction, publishAction, reopenAction, purgeAction;
    private ValueSource finalizerCaption;

    public ProcessAdminPanel(JFrame frame, ProcessAdminContext model, Localizer user, StringResolver handler) {
        super(model, user, Captions.class, "panel.title.process.admin");
        // Created before model and resolver are assigned; FinalizerValueSource only stores the
        // reference and reads those fields when it computes a value.
        this.finalizerCaption = new FinalizerValueSource(this);
        this.frame = frame;
        this.model = model;
        this.user = user;
        this.resolver = handler;
        this.captions = user.getBundle(Captions.class);
        // Enabled only while the context has a loaded core with a default, per
        // OpenFinalizerAction.isExecutable.
        selectProcessAction = new OpenFinalizerAction(frame, user, handler, model);
        // One dialog instance serves every click on "new"; its run shows it and disposes it
        // afterwards.
        newAction = new NewCoreDialog(frame, model, user, handler);
        // createAction reads frame, user and model, so these calls must follow the field
        // assignments above.
        openAction = createAction(ProcessCommand.OPEN);

        closeAction = createAction(ProcessCommand.CLOSE);

        refreshAction = createAction(ProcessCommand.REFRESH);

        intakeAction = createAction(ProcessCommand.INTAKE);

        publishAction = createAction(ProcessCommand.PUBLISH);

        reopenAction = createAction(ProcessCommand.REOPEN);

        purgeAction = createAction(ProcessCommand.PURGE);

        // Last step, because buttonList and buildProcessPanel read the action fields set above.
        layoutPanels();
    }

    private UiAction createAction(ProcessCommand actionType) {
        // Each command gets its own filter from the model and is identified by the command's code.
        return new CommandAction(frame, this, user, model.createFilter(actionType), actionType.code);
    }

    protected JPanel buildContent() {
        JPanel result = new JPanel(new BorderLayout());
        // add process bar
        JPanel processPanel = buildProcessPanel();
        result.add(processPanel, BorderLayout.NORTH);
        JPanel processListPanel = buildTablePanel();
        result.add(processListPanel, BorderLayout.CENTER);
        return result;
    }

    private JPanel buildProcessPanel() {
        JPanel result = new JPanel(new AlignedFlowLayout(0));
        result.setBorder(BorderFactory.createEtchedBorder());
        JComboBox coreDefinition = new JComboBox();
        CellEditApplier.setWidth(coreDefinition, 100);
        // The gadget fills the 100-pixel-wide combo from the model's process definitions.
        ComboGadget gadget = new ComboGadget(frame, model, model.getProcessDefinitions(), user, coreDefinition, resolver);
        JLabel coreDefinitionCaption = LabelUtil.createLabel(gadget, captions, "field.caption.process.def");
        JLabel defaultFinalizer = new JLabel();
        // The label's text comes from finalizerCaption, and LabelUtil.localize is then applied to
        // this binding.
        Binding controller = Bindings.bind(model, defaultFinalizer, finalizerCaption);
        LabelUtil.localize(user, controller);
        CellEditApplier.setWidth(defaultFinalizer, 100);
        defaultFinalizer.setBorder(CellEditApplier.FIELD_BORDER);
        JLabel defaultFinalizerCaption = LabelUtil.createLabel(defaultFinalizer, captions, "field.caption.default.finalizer");
        JButton selectFinalizerButton = new JButton();
        // The button follows selectProcessAction, including its isExecutable state as exposed
        // through the binding.
        Bindings.bind(model, selectFinalizerButton, selectProcessAction);
        LabelUtil.setButtonText(captions, selectFinalizerButton, "button.select.default.finalizer");
        result.add(coreDefinitionCaption);
        result.add(gadget);
        result.add(Box.createHorizontalStrut(10));
        result.add(defaultFinalizerCaption);
        result.add(defaultFinalizer);
        result.add(selectFinalizerButton);
        Border mainBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        result.setBorder(mainBorder);
        return result;
    }

    private JPanel buildTablePanel() {
        // The table's buttons come from buttonList, so the action fields must exist before this
        // call.
        TableGadget processList = TableGadget.create(frame, model, model.getProcessList(), buttonList(), user);
        ColumnRenderer processListRenderer = new ColumnRenderer(resolver, Palette.STANDARD);
        // Four columns, fiscal year, period, status and finalizer, all drawn by one ColumnRenderer
        // with the standard palette.
        processList.addColumn(ProcessAdminContext.FISCAL_YEAR,
                captions, "table.header.fiscal.year", processListRenderer, null);
        processList.addColumn(ProcessAdminContext.PERIOD,
                captions, "table.header.period", processListRenderer, null);
        processList.addColumn(ProcessAdminContext.PROCESS_STATUS,
                captions, "table.header.process.status", processListRenderer, null);
        processList.addColumn(ProcessAdminContext.FINALIZER,
                captions, "table.header.finalizer", processListRenderer, null);
        JPanel buttonPanel = new JPanel(new BorderLayout());
        JPanel buttonPanelSubpanel = processList.getButtonPanel();
        // The gadget's button panel sits at the right (EAST) of a strip placed above the table.
        buttonPanel.add(buttonPanelSubpanel, BorderLayout.EAST);
        JPanel tablePanel = new JPanel(new BorderLayout());
        tablePanel.add(buttonPanel, BorderLayout.NORTH);
        tablePanel.add(processList, BorderLayout.CENTER);
        return tablePanel;
    }

    private List<ButtonSpec> buttonList() {
        // The list mixes ButtonSpec entries with nulls, which are passed to TableGadget.create as
        // they stand, in this order.
        return Arrays.asList(
                new ButtonSpec(captions, "button.new", newAction),
                new ButtonSpec(captions, "button.open", openAction),
                new ButtonSpec(captions, "button.close", closeAction),
                new ButtonSpec(captions, "button.reopen", reopenAction),
                null,
                null,
                new ButtonSpec(captions, "button.refresh", refreshAction),
                new ButtonSpec(captions, "button.intake", intakeAction),
                new ButtonSpec(captions, "button.publish", publishAction),
                null,
                null,
                new ButtonSpec(captions, "button.purge", purgeAction));
    }

    @Override
    protected JComponent createContentPane() {
        return buildContent();
    }
}
