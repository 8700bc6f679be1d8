/*
 * Builds a dialog that edits a ReportModel through a FormDesignPanel, with preview, validate, exit
 * and confirm buttons. The constructor stores the owner, localizer, model and resolver and loads
 * the caption bundle before buildLayout runs, because the layout and all four actions read these
 * package-visible fields back through the dialog. Closing the window is left to
 * FormDesignWindowListener instead of the default close behaviour. Callers read the outcome
 * through isConfirmed once the dialog is hidden.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.binding.UiAction;
import com.misalia.app.common.binding.WindowAction;
import com.misalia.app.common.components.LabelUtil;
import com.misalia.app.common.mlgadgets.ButtonPlacement;
import com.misalia.app.common.mlgadgets.ModelDialog;
import com.misalia.app.swing.common.DialogHeader;
import com.misalia.app.uimodel.ledger.ReportModel;
import com.misalia.core.domain.i18n.CaptionBundle;
import com.misalia.core.domain.i18n.Localizer;
import com.misalia.core.domain.report.ReportBase;
import com.misalia.core.ui.swing.CellEditApplier;
import com.misalia.core.ui.values.StringResolver;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JFrame;

public class FormDesignDialog<T extends ReportBase> extends ModelDialog {

    final JFrame owner;
    final Localizer context;
    final ReportModel model;
    final StringResolver units;
    final CaptionBundle captions;
    FormDesignPanel panel;

    /**
     * Preview and validate are wrapped in WindowAction together with this dialog; okAction keeps
     * its own type so isConfirmed can read its flag.
     */
    private final UiAction previewAction = new WindowAction(this, new PreviewAction(this));
    private final UiAction validateAction = new WindowAction(this, new ValidateAction(this));
    private final CancelAction cancelAction = new CancelAction(this);
    final ConfirmAction okAction = new ConfirmAction(this);

    /** A dialog for specifying the transformation from a source ledger to
     * the model of a simple report.
     */
    public FormDesignDialog(JFrame owner, Localizer context, ReportModel model,
            StringResolver units) {
        super(owner, true, model, context);
        this.owner = owner;
        this.context = context;
        this.model = model;
        this.units = units;
        // The same Captions bundle is used by the panel and the actions, so keys such as
        // button.preview and msg.no.error.detected resolve from it.
        this.captions = context.getCaptions(Captions.class);
        // Must come last in the constructor: buildLayout reads captions, owner, model, context and
        // units.
        buildLayout();
    }

    private void buildLayout() {
        LabelUtil.localize(captions, this, "dialog.title.form.design.simple");
        // panel is assigned here, not in the constructor, and ConfirmAction reads it when it runs.
        panel = new FormDesignPanel(owner, model, context, units);
        panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        getContentPane().add(
                new DialogHeader(context).createComponent(), BorderLayout.NORTH);
        // Preview goes at the leading edge of the button bar, validate is a secondary button, and
        // exit is the cancel button driven by cancelAction.
        getButtonBar().addButton(captions, "button.preview", previewAction, ButtonPlacement.LEADING).setIcon(Icons.PREVIEW);
        getButtonBar().addSecondaryButton(captions, "button.validate", validateAction).setIcon(Icons.VALIDATE);
        getButtonBar().addCancelButton(captions, "button.exit", cancelAction).setIcon(Icons.EXIT);
        // okAction has no button of its own here and is handed to the button bar as its confirm
        // action.
        getButtonBar().setConfirmAction(okAction);
        getContentPane().add(panel, BorderLayout.CENTER);
        // Runs after the header, buttons and panel are all added.
        CellEditApplier.fitToScreen(this, 0.025);
        // With DO_NOTHING_ON_CLOSE, closing the window does nothing by itself; only
        // FormDesignWindowListener reacts to it.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new FormDesignWindowListener(this));
    }

    /** Tell whether the dialog was confirmed.
     *
     * @return true in case of confirmation, false otherwise
     */
    public boolean isConfirmed() {
        // Only the confirm action's flag counts here, so cancelling leaves this false.
        return okAction.wasConfirmed();
    }

}
