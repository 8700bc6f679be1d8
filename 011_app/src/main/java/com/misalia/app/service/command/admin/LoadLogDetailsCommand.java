package com.misalia.app.service.command.admin;

/**
 * Loads the details of one maintenance log entry, under the name the Contributor's log page uses.
 */
public class LoadLogDetailsCommand extends LoadLogDetails {

    public LoadLogDetailsCommand(final long logId) {
        super(logId);
    }
}
