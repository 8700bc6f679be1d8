package com.misalia.app.service.command.design;

import com.misalia.app.domain.entity.route.RouteParticipants;
import com.misalia.app.logic.design.commands.ClipboardImportTask;

import java.awt.datatransfer.Clipboard;

/**
 * Reads a route's participant table from the clipboard into the route, as the route page's paste
 * action does ({@link ClipboardImportTask}); the callback runs once it is read.
 */
public class ParticipantImporter extends ClipboardImportTask {

    public ParticipantImporter(final RouteParticipants route, final Clipboard clipboard, final Runnable onImported) {
        super(route == null ? null : route.getRoute(), clipboard, onImported);
    }
}
