/*
 * Gives read access to a workflow record cell, its process information and the submitter's process
 * status.
 */
package com.misalia.app.approval.workflow;

import com.misalia.app.document.model.CellId;
import com.misalia.app.common.process.ProcessInfo;

public interface Context {
    CellId getRecord();
    ProcessInfo getProcess();
    ProcessStatus getSubmitter();
}
