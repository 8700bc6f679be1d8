/*
 * Opens one of two criteria dialogs, depending on which constructor built the command:
 * CriteriaDialog over a ParameterEditorUiModel, or SpecifyCriteriaDialog over the SettingsModel,
 * which must then be a CriteriaModel. Either dialog is disposed after setVisible returns, and the
 * command is executable only while the state is not busy.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.model.ActionBase;
import com.misalia.app.common.action.ModelStatus;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.util.collections.Translator;
import com.misalia.basis.util.text.StringResolver;
import com.misalia.app.uimodel.state.CriteriaModel;
import com.misalia.app.uimodel.editor.ParameterEditorUiModel;
import com.misalia.basis.util.view.ViewContext;

import javax.swing.JFrame;

public final class ShowDialogCommand extends ActionBase {
    private final JFrame frame;
    private final ModelStatus state;
    private final SettingsModel app;
    private final Translator user;
    private final LocaleContext settings;
    /** The criteria of a ledger history as the criteria dialog edits them; null over a criteria model. */
    private ParameterEditorUiModel criteria;

    public ShowDialogCommand(JFrame frame,
                             ModelStatus state,
                             SettingsModel app, Translator user, LocaleContext settings) {
        this.frame = frame;
        this.state = state;
        this.app = app;
        this.user = user;
        this.settings = settings;
    }

    /** Over criteria that the criteria dialog edits (the ledger history's). */
    public ShowDialogCommand(JFrame frame,
                             ModelStatus state,
                             ParameterEditorUiModel criteria, Translator user, LocaleContext settings) {
        // The cast picks the first constructor, since a bare null would match both overloads;
        // criteria is set afterwards, which is why that field is not final.
        this(frame, state, (SettingsModel) null, user, settings);
        this.criteria = criteria;
    }

    /**
     * Shows the criteria dialog.
     */
    public void perform() {
        if (criteria != null) {
            // The Translator is adapted to ViewContext through its translate method reference.
            CriteriaDialog criteriaDialog = new CriteriaDialog(frame, criteria, settings, (ViewContext) user::translate);
            criteriaDialog.setVisible(true);
            criteriaDialog.dispose();
            return;
        }
        // The casts throw ClassCastException unless app is a CriteriaModel and user a
        // StringResolver; app is null only with the other constructor, whose path has returned
        // above.
        SpecifyCriteriaDialog dialog = new SpecifyCriteriaDialog(
                frame,
                (CriteriaModel) app,
                settings,
                (StringResolver) user);

        dialog.setVisible(true);
        dialog.dispose();

    }

    /**
     * Tests whether this action can be executed.
     */
    @Override
    public boolean isExecutable() {
        return (! state.isBusy());

    }
}
