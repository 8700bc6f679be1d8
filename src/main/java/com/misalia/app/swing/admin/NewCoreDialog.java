/*
 * Modal dialog where the user picks a fiscal year and a period for a new core, and also the
 * UiAction behind the panel's "new" button. The constructor builds the whole window once. It has
 * two combo boxes, each bound to its field in ProcessAdminContext and shown through
 * UnitListRenderer. Its commit action is the context's create action. run shows the dialog and
 * disposes it when it closes. isExecutable makes the action available only while a core with a
 * default is loaded.
 */
package com.misalia.app.swing.admin;

import com.misalia.app.common.binding.Bindings;
import com.misalia.app.common.binding.DialogCommitAction;
import com.misalia.app.common.ui.UiAction;
import com.misalia.app.common.ui.LabelUtil;
import com.misalia.app.common.mlgadgets.GadgetDialog;
import com.misalia.app.uimodel.processadmin.ProcessAdminContext;
import com.misalia.basis.util.logging.Logger;
import com.misalia.app.common.swing.CellEditApplier;
import com.misalia.app.common.swing.UnitListRenderer;
import com.misalia.basis.util.text.StringResolver;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.locale.caption.Localizer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * Lets the user pick fiscal year and period for a new core.
 */
public final class NewCoreDialog extends GadgetDialog implements UiAction {

    private static final Class type = NewCoreDialog.class;
    private static final Logger LOG = new Logger(type);
    private final CaptionBundle captions;
    private final ProcessAdminContext context;
    private final StringResolver renderer;

    /**
     * Create modal dialog for a specific use case
     *
     * @param owner owner frame
     * @param model data accessor
     * @param user localizer to build caption bundles
     * @param renderer strings translator
     */
    public NewCoreDialog(JFrame owner, ProcessAdminContext model, Localizer user, StringResolver renderer) {
        // true makes the dialog modal, which run relies on to block until the user closes it.
        super(owner, true, model, user);
        this.captions = user.getBundle(Captions.class);
        this.context = model;
        this.renderer = renderer;
        // Runs only after captions, context and renderer are set, since the form reads all three.
        buildDialog();
    }

    private void buildDialog() {
        LabelUtil.setDialogTitle(captions, this, "dialog.title.new.core");
        JPanel content = buildForm();
        Border mainBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        content.setBorder(mainBorder);
        getContentPane().add(content, BorderLayout.CENTER);
        // Committing the dialog triggers the context's create action, which uses the bound fiscal
        // year and period.
        getControls().addAction(new DialogCommitAction(this, context.getCreateAction()));
        // The cast fixes the argument's static type to Window when the register overload is
        // chosen; this class is also a UiAction.
        getControls().register((Window) this);
        pack();
        CellEditApplier.positionWindow(this);
    }

    private JPanel buildForm() {
        JComboBox fiscalYearEditor = new JComboBox();
        // Both combos render their entries through the same StringResolver, so years and periods
        // show resolved text.
        fiscalYearEditor.setRenderer(new UnitListRenderer(renderer));
        JLabel fiscalYearCaption = LabelUtil.createLabel(fiscalYearEditor, captions, "field.caption.fiscal.year");
        // Binding makes the combo read and write context.getFiscalYear(); the period combo below
        // works the same way with getPeriod().
        Bindings.bind(context, fiscalYearEditor, context.getFiscalYear());
        JComboBox periodEditor = new JComboBox();
        periodEditor.setRenderer(new UnitListRenderer(renderer));
        JLabel periodCaption = LabelUtil.createLabel(periodEditor, captions, "field.caption.period");
        Bindings.bind(context, periodEditor, context.getPeriod());
        final Border captionBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        fiscalYearCaption.setBorder(captionBorder);
        periodCaption.setBorder(captionBorder);
        // Two rows, fiscal year then period, with weights 0.2 for the captions and 0.8 for the
        // combos.
        return CellEditApplier.createTablePanel(
                new double[]{0.2, 0.8},
                new Component[][]{
                    {fiscalYearCaption, fiscalYearEditor},
                    {periodCaption, periodEditor}
                });
    }

    /**
     * Shows the dialog and disposes it afterwards
     */
    @Override
    public void run() {
        // Blocks here while the modal dialog is open; dispose frees its native resources, and
        // Swing lets a disposed window be shown again on the next run.
        setVisible(true);
        dispose();
    }

    @Override
    public boolean isExecutable() {
        // The && short-circuits, so getCore() is only called once the context is loaded.
        return context.isLoaded() && context.getCore().getDefault() != null;
    }
}
