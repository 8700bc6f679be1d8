/*
 * Background data task that loads a record from a file. compute reads the whole file through the
 * file bus and parses it with ParseCommand for the given system and settings. onResult then hands
 * the parsed value to the workspace as its current record. Progress and failures are published as
 * catalog status messages to the inherited store.
 */
package com.misalia.app.uimodel.files;

import com.misalia.app.common.framework.Configuration;
import com.misalia.basis.message.OperationResult;
import com.misalia.base.config.system.Settings;
import com.misalia.base.config.system.SystemInfo;
import com.misalia.app.data.model.record.FileRecord;
import com.misalia.app.common.mlgadgets.Exceptions;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.service.command.backup.ParseCommand;
import com.misalia.app.uimodel.editor.DataTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

class FileReadTask extends DataTask {


    final FileActions owner;

    private final File file;

    private final SystemInfo system;
    private final Settings settings;


    FileReadTask(
            FileActions owner, PropertyOwner parent, File file,
            SystemInfo system, Settings settings, Configuration configuration
    ) {
        super(parent, owner.owner.getBus(), configuration, true);
        this.owner = owner;

        this.file = file;

        this.system = system;
        this.settings = settings;
    }


    /**
     * A missing file becomes an unchecked exception through Exceptions.wrap, so compute aborts
     * before any read.
     */
    private FileInputStream openInput() {
        try { return new FileInputStream(file); }
        catch (FileNotFoundException failure) { throw Exceptions.wrap(failure); }
    }

    protected FileRecord sendCommand() {
        // Status messages bracket the read and the parse, so the store shows which stage is
        // running.
        OperationResult status = Messages.catalog.format("005", file.getAbsolutePath());
        store.publish(status);

        FileInputStream inputStream = openInput();
        // The bus read receives the stream, the file's byte length and the store, and returns the
        // content as one string.
        String content = owner.getBus().read(inputStream, file.length(), store);

        status = Messages.catalog.get("006");
        store.publish(status);

        ParseCommand command = owner.getBus().send(
                new ParseCommand(system, settings, content), this.store
        );
        return command.getResult();
    }

    public void writeResult(FileRecord result) {
        try {
            OperationResult status = Messages.catalog.get("007");
            store.publish(status);

            // A null record clears the workspace's current record instead of failing.
            owner.owner.setCurrentRecord((result == null) ? (null) : (result.getValue()));
        }
        catch (RuntimeException failure) {
            reportError(failure);
            throw failure;
        }
    }


    private void reportError(RuntimeException failure) {
        OperationResult status = Messages.catalog.format("008", failure.getMessage());
        this.store.publish(status);
    }

    @Override
    public void onResult(Object result) { writeResult((FileRecord) result); }

    @Override
    protected Object compute() { return sendCommand(); }
}
