/*
 * Exports the manager's project to text with ExportProjectTask and writes it to the writer field,
 * which must be assigned before execute. canRun requires a project. The writer is flushed and then
 * closed even when the write fails, and an IOException from write, flush or close is rethrown as a
 * RuntimeException that carries its message.
 */
package com.misalia.app.uimodel.document;

import java.io.IOException;
import java.io.Writer;

import com.misalia.app.common.model.ActionBase;
import com.misalia.app.request.tasks.project.ExportProjectTask;

class WriteOutputTask extends ActionBase {

    final ViewManager document;

    Writer writer;

    WriteOutputTask(ViewManager document) {
        super();
        this.document = document;
    }

    @Override
    public boolean canRun() {
        return document.hasProject();
    }

    public void execute() {
        ExportProjectTask task = new ExportProjectTask(document.getProject());
        task = document.getExecutor().execute(task);
        // write the exported text and close the writer
        try {
            try {
                writer.write(task.getResult());
                writer.flush();
            } finally {
                writer.close();
            }
        } catch (IOException ex) {
            throw new RuntimeException(ex.getMessage(), ex);
        }

    }
}
