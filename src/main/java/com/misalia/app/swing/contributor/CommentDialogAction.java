package com.misalia.app.swing.contributor;

import com.misalia.app.common.ui.AbstractCommand;
import com.misalia.app.uimodel.contributor.ContributorWorkspace;
import com.misalia.app.uimodel.contributor.ProcessListModel;
import com.misalia.app.uimodel.display.RecordPickerViewModel;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.util.view.ViewContext;

import javax.swing.JFrame;

/**
 * CommentDialogAction opens the contributor dialog for the process list of the model
 * and applies the selected process afterwards.
 */
public final class CommentDialogAction extends AbstractCommand {
    private final JFrame frame;
    private final ContributorWorkspace contributorModel;
    private final ViewContext translator;
    private final BundleLoader registry;
    private final boolean acceptanceMode;

    /**
     * Constructor
     * @param frame main frame
     * @param contributorModel contributor model
     * @param acceptanceMode true, if acceptance mode
     * @param translator view context for translation
     * @param registry bundle loader
     */
    public CommentDialogAction(final JFrame frame,
                               final ContributorWorkspace contributorModel,
                               final boolean acceptanceMode,
                               final ViewContext translator,
                               final BundleLoader registry) {
        this.frame = frame;
        this.contributorModel = contributorModel;
        this.acceptanceMode = acceptanceMode;
        this.translator = translator;
        this.registry = registry;
    }

    /**
     * Shows the contributor dialog and applies the selected process to the model.
     */
    public void perform() {
        ProcessListModel processList = contributorModel.getProcessList();
        // Only the acceptance mode dialog gets the record picker; the submission dialog receives
        // null.
        RecordPickerViewModel viewModel = (acceptanceMode ? contributorModel.getRecordPicker()
                : null);
        ContributorDialog dialog = new ContributorDialog(frame, processList, viewModel, registry, translator);
        dialog.setVisible(true);
        // If isShown() is still true after setVisible returns, no process is applied.
        if (dialog.isShown()) {
            dialog.dispose();
            return;
        }
        // Reads the choice from the same process list the dialog was given.
        contributorModel.applyProcess(processList.getSelectedProcess());
        dialog.dispose();
    }

    @Override
    public boolean canExecute() {
        // Whether the dialog may open is decided by the model.
        return contributorModel.canOpenDialog();
    }
}
