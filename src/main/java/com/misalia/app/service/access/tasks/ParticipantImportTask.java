package com.misalia.app.service.access.tasks;

import com.misalia.app.domain.access.model.ParticipantData;
import com.misalia.app.tasks.editing.sheets.ParticipantImporter;
import com.misalia.basis.util.concurrent.Task;

import java.awt.datatransfer.Clipboard;

/**
 * Reads the clipboard's delimited text into the access editor's participant authority table in
 * the background, then runs the editor's follow-up: the authority sheet's importer for that editor.
 */
public class ParticipantImportTask extends ParticipantImporter implements Task {

    public ParticipantImportTask(final ParticipantData data, final Clipboard clipboard, final Runnable followUp) {
        super(data, clipboard, followUp);
    }
}
