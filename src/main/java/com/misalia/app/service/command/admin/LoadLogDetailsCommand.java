package com.misalia.app.service.command.admin;

/**
 * Loads the details of one maintenance log entry, for the Contributor's log page.
 */
public class LoadLogDetailsCommand extends LoadLogDetails {

    public LoadLogDetailsCommand(final long logId) {
        super(logId);
    }
}
