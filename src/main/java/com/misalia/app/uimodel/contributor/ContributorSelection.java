package com.misalia.app.uimodel.contributor;

import com.misalia.app.common.ui.DataSource;
import com.misalia.app.common.ui.BooleanBinding;
import com.misalia.app.domain.model.process.ProcessInfo;
import com.misalia.framework.ui.binding.BindingNode;

/**
 * The processes that the contributor chooses from, and the one chosen (the process selection
 * dialog's model; {@link ProcessListModel} is it).
 */
public interface ContributorSelection extends BindingNode {

    /** The columns of the process table. */
    String PROCESS = ProcessListModel.NAME_COLUMN;
    String FISCAL_YEAR = ProcessListModel.ID_COLUMN;
    String PERIOD = ProcessListModel.START_COLUMN;
    String PROCESS_STATUS = ProcessListModel.HIDDEN_COLUMN;

    /** The process chosen; null when none is. */
    ProcessInfo getSelectedProcess();

    /** Whether the hidden processes are listed too, as a check box binds it. */
    BooleanBinding getModelListener();

    /** The processes listed. */
    DataSource getProcesses();
}
