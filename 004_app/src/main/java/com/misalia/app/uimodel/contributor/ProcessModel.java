package com.misalia.app.uimodel.contributor;

import com.misalia.app.domain.model.process.ProcessInfo;

/**
 * The processes that 009's submit action lets the contributor choose from, and the one chosen.
 */
public interface ProcessModel extends ContributorSelection {

    /** The process chosen (= {@link #getSelectedProcess()}). */
    default ProcessInfo getSelection() {
        return getSelectedProcess();
    }
}
