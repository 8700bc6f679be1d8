/*
 * Command that opens the new-project dialog for the ViewManager. execute takes a DocumentModel
 * from createTransferView, builds a NewAppDialog with the frame, translator, locale and
 * file-chooser holder, shows it and then disposes it. canRun allows this only when the manager is
 * unlocked, its state is IDLE and its selection does not have the EMPTY flag, with the checks made
 * in that order.
 */
package com.misalia.app.uimodel.document;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

import com.misalia.app.common.model.ActionBase;
import com.misalia.app.model.core.state.ManagerState;
import com.misalia.app.model.core.state.Selection;
import com.misalia.app.model.core.state.SelectionFlag;
import com.misalia.app.swing.manager.NewAppDialog;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.util.collections.Translator;
import com.misalia.basis.util.lang.Holder;

/**
 * Shows the project creation dialog for the {@link ViewManager}.
 */
public final class SwingManagerCommand extends ActionBase {

    private final JFrame frame;

    private final ViewManager document;

    private final Translator translator;

    private final LocaleContext locale;

    /**
     * Passed to each dialog this command opens, so the dialogs share the chooser held here.
     */
    private final Holder<JFileChooser> fileChooserRef;

    public SwingManagerCommand(
            JFrame frame,
            ViewManager document,
            Translator translator,
            LocaleContext locale,
            Holder<JFileChooser> fileChooserRef) {

        this.frame = frame;
        this.document = document;
        this.translator = translator;
        this.locale = locale;
        this.fileChooserRef = fileChooserRef;
    }

    public void execute() {
        // A model is taken from the manager on each execute, before the dialog is built.
        DocumentModel model = document.createTransferView();
        NewAppDialog action =
                new NewAppDialog(
                        frame, translator, locale, model, fileChooserRef);
        action.setVisible(true);
        // A new dialog is built on every execute, so each one is disposed after setVisible returns
        // to free its window resources.
        action.dispose();
    }


    @Override
    public boolean canRun() {
        if (!document.isUnlocked())
            return false;
        if (document.getState() != ManagerState.IDLE)
            return false;
        Selection selection = document.getSelection();
        return !selection.has(
                SelectionFlag.EMPTY);
    }
}
