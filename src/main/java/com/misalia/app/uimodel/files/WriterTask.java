/*
 * Command that asks the bus for the repository content through ContentCommand and writes it to the
 * writer field, which must be assigned before run. It is enabled while the workspace is writable.
 */
package com.misalia.app.uimodel.files;

import com.misalia.app.common.ui.AbstractCommand;
import com.misalia.app.service.command.export.ContentCommand;

import java.io.IOException;
import java.io.Writer;

class WriterTask extends AbstractCommand {


    final Workspace owner;

    WriterTask(Workspace owner) { this.owner = owner; }


    Writer writer;


    @Override
    public boolean isEnabled() { return owner.isWritable(); }

    @Override
    protected void run() {
        ContentCommand content = owner.getBus().execute(
                new ContentCommand(owner.getRepository())
        );

        // try-with-resources closes the writer after the write and flush, so each assigned writer
        // serves a single run; an IOException is rethrown unchecked, keeping its message and
        // cause.
        try (Writer target = writer) {
            target.write(content.getResult());
            target.flush();
        }
        catch (IOException failure) { throw new RuntimeException(failure.getMessage(), failure); }
    }
}
