package com.misalia.app.swing.admin;

import com.misalia.app.common.binding.ActionBase;
import com.misalia.app.uimodel.process.ProcessAdminUiModel;
import com.misalia.app.uimodel.process.ProcessDefinitionModel;
import com.misalia.basis.i18n.context.LocaleContext;
import com.misalia.basis.util.translation.Translator;

import javax.swing.JFrame;

/**
 * This class implements the action for invoking the finalizer assignment dialog.
 */
public final class AssignFinalizerAction extends ActionBase {
    private final JFrame frame;
    private final LocaleContext context;
    private final Translator translator;
    private final ProcessAdminUiModel model;

    /**
     * Constructs an AssignFinalizerAction instance with the specified parameters.
     *
     * @param frame      the parent frame.
     * @param context    the UI context.
     * @param translator used to translate locale objects.
     * @param model      the encapsulated UI model.
     */
    public AssignFinalizerAction(JFrame frame, LocaleContext context,
                                 Translator translator, ProcessAdminUiModel model) {
        this.frame = frame;
        this.context = context;
        this.translator = translator;
        this.model = model;
    }

    /**
     * Returns true if the assignment dialog can be constructed.
     *
     * @return true if the assignment dialog can be constructed.
     */
    @Override
    public boolean canExecute() {
        // The action is enabled only while the model is active and a process definition is
        // selected. This matches FiscalPeriodDialog.canExecute().
        return model.isActive() && model.getDefinitionSource().getSelectedValue() != null;
    }

    /**
     * Creates an AssignFinalizerDialog instance and displays it.
     */
    protected void performAction() {
        // A fresh definition model is built on each run. The local name shadows the field, so the
        // field is reached through this.model.
        ProcessDefinitionModel model = this.model.createProcessModel();
        // A new dialog is built on every run and disposed once setVisible returns.
        AssignFinalizerDialog dialog = new AssignFinalizerDialog(frame, model, context, translator);
        dialog.setVisible(true);
        dialog.dispose();
    }
}
