package com.misalia.app.uimodel.contributor;

import com.misalia.app.domain.model.process.ProcessInfo;

/**
 * The processes that the Contributor's submit action lets the contributor choose from, and the one
 * chosen.
 */
public interface ProcessModel extends ContributorSelection {

    /** The process chosen; null when none is. */
    default ProcessInfo getSelection() {
        return getSelectedProcess();
    }
}
