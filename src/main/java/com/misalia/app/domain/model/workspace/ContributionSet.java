package com.misalia.app.domain.model.workspace;

import com.misalia.app.domain.model.form.StatusResolver;
import com.misalia.basis.ui.Displayable;

import java.io.Serializable;
import java.util.List;

/**
 * The workspaces that a contributor takes part in, with the submissions of each and what may be
 * done with them.
 */
public interface ContributionSet extends StatusResolver {

    /** The workspaces, each held by a reference. */
    List<?> getWorkspaces();

    List<?> getItems();

    /** The submissions of the workspace. */
    List<? extends Displayable> getSubmissions(Workspace workspace);

    boolean isAvailable(Workspace workspace);

    boolean isComplete(Workspace workspace);

    boolean canKeepActionFor(SubmissionSettings settings);

    int indexOf(Workspace workspace);

    boolean isActionsEnabled(Workspace workspace);

    /** The name of the workbook of the workspace; null where it has none. */
    String findWorkbook(Workspace workspace);

    /** Whether the workbook may be opened for the submission. */
    boolean canOpen(SubmissionSettings settings);

    /** The name of the file that the workspace's workbook is kept in on the client. */
    String getWorkbookFileName(Workspace workspace);

    /** How many submissions the workspaces hold, which the workbook's parameters name. */
    int getIncrement();
}
