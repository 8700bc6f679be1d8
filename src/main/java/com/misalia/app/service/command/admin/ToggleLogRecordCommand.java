package com.misalia.app.service.command.admin;

/**
 * Deletes the maintenance log up to the selected entry, for the Contributor's log page.
 */
public class ToggleLogRecordCommand extends SetLogEnabled {

    public ToggleLogRecordCommand(final long sequence, final boolean purge) {
        super(sequence, purge);
    }
}
