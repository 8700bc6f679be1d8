/*
 * Lets the user pick a process in a dialog and applies the choice to the workspace model. Each run
 * builds a new process model, and in single mode the dialog starts from the current process,
 * otherwise from none. canExecute delegates to the model's canSelectProcess.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.binding.BaseAction;
import com.misalia.app.uimodel.contributor.ContributorWorkspace;
import com.misalia.app.uimodel.contributor.ProcessModel;
import com.misalia.app.uimodel.process.ProcessSelection;
import com.misalia.basis.text.captions.AppContext;
import com.misalia.basis.presentation.view.PointOfView;

import javax.swing.JFrame;

public final class SubmitAction extends BaseAction
{
    private final JFrame frame;
    private final ContributorWorkspace model;
    private final PointOfView translator;
    private final AppContext resourceFactory;
    private final boolean singleMode;

    public SubmitAction(JFrame frame,
                        ContributorWorkspace model,
                        boolean singleMode, PointOfView translator,
                        AppContext resourceFactory)
    {
        this.frame = frame;
        this.model = model;
        this.singleMode = singleMode;
        this.translator = translator;
        this.resourceFactory = resourceFactory;
    }

    public void perform()
    {
        ProcessModel processModel = this.model.createProcessModel();
        ProcessSelection processSelection = (this.singleMode ? this.model.getCurrentProcess() : null);
        ProcessSelectionDialog processDialog =
            new ProcessSelectionDialog(this.frame,
                    processModel, processSelection,
                    this.resourceFactory, this.translator);

        processDialog.setVisible(true);
        // When isShown still reports true after the dialog returns, no selection is applied; the
        // dialog is disposed on both paths.
        if (processDialog.isShown())
        {
            processDialog.dispose();
            return;
        }

        // apply the dialog's selection to the model
        this.model.applySelection(processModel.getSelection());

        processDialog.dispose();
    }

    @Override
    public boolean canExecute()
    {
        return this.model.canSelectProcess();
    }
}
