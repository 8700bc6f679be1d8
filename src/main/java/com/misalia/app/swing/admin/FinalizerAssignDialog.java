/*
 * Modal dialog for choosing the default finalizer of a process. The constructor loads the caption
 * bundle and keeps the model and string resolver. It then calls buildDialog, which titles the
 * window, builds a one-row form around a ComboGadget over the model's definitions, and wires a
 * commit action to the model's commit action. It refreshes the model, sizes the window and
 * positions it. OpenFinalizerAction creates, shows and disposes one instance per use.
 */
package com.misalia.app.swing.admin;

import com.misalia.app.common.binding.DialogCommitAction;
import com.misalia.app.common.ui.LabelUtil;
import com.misalia.app.common.mlgadgets.ComboGadget;
import com.misalia.app.common.mlgadgets.GadgetDialog;
import com.misalia.app.uimodel.processadmin.ProcessAdminUiModel;
import com.misalia.basis.util.logging.Logger;
import com.misalia.app.common.swing.CellEditApplier;
import com.misalia.basis.util.text.StringResolver;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.locale.caption.Localizer;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * Enables to set default finalizer for the given process
 */
public final class FinalizerAssignDialog extends GadgetDialog {

    private static final Class type = FinalizerAssignDialog.class;
    private static final Logger LOG = new Logger(type);
    private final CaptionBundle captions;
    private final ProcessAdminUiModel model;
    private final StringResolver handler;

    /**
     * Build modal dialog to assign default finalizer for selected process
     *
     * @param owner owner frame
     * @param model data accessor
     * @param user localizer to build caption bundles
     * @param handler strings translator
     */
    public FinalizerAssignDialog(JFrame owner, ProcessAdminUiModel model, Localizer user, StringResolver handler) {
        // The second argument, true, makes the dialog modal, so setVisible(true) blocks its caller
        // until the dialog closes.
        super(owner, true, model, user);
        this.captions = user.getBundle(Captions.class);
        this.model = model;
        this.handler = handler;
        // Called after every field is assigned, because buildDialog and buildForm read captions,
        // model and handler.
        buildDialog();
    }

    private void buildDialog() {
        LabelUtil.setDialogTitle(captions, this, "dialog.title.assign.finalizer");
        JPanel content = buildForm();
        Border mainBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        content.setBorder(mainBorder);
        getContentPane().add(content, BorderLayout.CENTER);
        // The commit button runs the model's commit action through DialogCommitAction, which also
        // receives this dialog.
        getControls().addAction(new DialogCommitAction(this, model.getCommitAction()));
        getControls().register(this);
        // The refresh runs before pack, so any data it puts into the bound combo is present when
        // the preferred size is computed.
        model.refresh();
        // pack must follow adding the content, and positionWindow must follow pack, so the
        // window's final size is used for placement.
        pack();
        CellEditApplier.positionWindow(this);
    }

    private JPanel buildForm() {
        JComboBox defaultFinalizerEditor = new JComboBox();
        // The gadget wraps the plain combo box and fills it from model.getDefinitions(), using the
        // owner frame, localizer and resolver.
        ComboGadget gadget = new ComboGadget(getOwnerFrame(), model, model.getDefinitions(), getLocalizer(), defaultFinalizerEditor, handler);
        JLabel finalizerCaption = LabelUtil.createLabel(gadget, captions, "field.caption.default.finalizer");
        Border finalizerCaptionBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        finalizerCaption.setBorder(finalizerCaptionBorder);
        // Column weights 0.2 and 0.8 give the caption a narrow column and the gadget a wide one,
        // in a single row.
        return CellEditApplier.createTablePanel(
                new double[]{0.2, 0.8},
                new Component[][]{
                    {finalizerCaption, gadget}
                });
    }
}
