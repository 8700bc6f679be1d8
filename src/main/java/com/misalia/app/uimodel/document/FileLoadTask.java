/*
 * Runner that reads a file into text, parses it into ProjectData with the given scheme and format,
 * and hands the project to the owning ViewManager. compute calls submitTask, which shows messages
 * 005 and 006 through handler around the read and then runs ParseProjectTask through the owner's
 * executor. onResult casts the computed value and calls onLoaded, which shows 007 and calls
 * setCreatedProject.
 */
package com.misalia.app.uimodel.document;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.common.mlgadgets.ExceptionUtil;
import com.misalia.app.model.core.project.ProjectData;
import com.misalia.app.request.tasks.file.ParseProjectTask;
import com.misalia.app.uimodel.editor.ActionRunner;
import com.misalia.basis.locale.label.LabelFormat;
import com.misalia.basis.locale.label.LabelScheme;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageListener;
import com.misalia.basis.util.io.DigestUtil;

class FileLoadTask extends ActionRunner {
    private final LabelScheme scheme;
    private final LabelFormat format;
    private final File file;
    final FileActions owner;

    FileLoadTask(
            FileActions owner,
            SettingsModel parent,
            File file,
            LabelScheme scheme, LabelFormat format, MessageListener listener
    ) {
        super(parent, parent.getTaskFactory(), listener, true);
        this.owner = owner;
        this.file = file;
        this.scheme = scheme;
        this.format = format;
    }

    private FileInputStream openStream() {
        try {
            // FileNotFoundException is checked, so it is wrapped by ExceptionUtil.wrap and
            // rethrown unchecked out of compute.
            return new FileInputStream(file);
        } catch (FileNotFoundException ex) {
            throw ExceptionUtil.wrap(ex);
        }
    }

    protected ProjectData submitTask() {
        Message message = ManagerLog.logger.format("005", new Object[]{file.getAbsolutePath()});
        handler.show(message);

        FileInputStream stream = openStream();
        String text;
        try {
            // The whole stream is read into one String through the owner's executor, which is
            // given the file length and the progress handler.
            text = owner.getExecutor().read(stream, file.length(), handler);
        } finally {
            // The stream is closed even when reading fails, and before parsing starts.
            DigestUtil.closeQuietly(stream);
        }
        message = ManagerLog.logger.message("006");
        handler.show(message);

        ParseProjectTask parser = new ParseProjectTask(scheme, format, text);
        parser = owner.getExecutor().execute(parser, handler);
        return parser.getResult();
    }

    public void onLoaded(ProjectData model) {
        try {
            Message message = ManagerLog.logger.message("007");
            handler.show(message);
            // A null parse result passes null to setCreatedProject instead of failing on
            // getProject.
            owner.document.setCreatedProject(model == null ? null : model.getProject());
        } catch (RuntimeException ex) {
            // The failure is shown as message 008 with the exception text, then rethrown so the
            // caller still sees it.
            reportError(ex);
            throw ex;
        }
    }

    private void reportError(RuntimeException ex) {
        Message text = ManagerLog.logger.format("008", new Object[]{ex.getMessage()});
        handler.show(text);
    }

    @Override
    public void onResult(Object param) {
        onLoaded((ProjectData) param);
    }

    @Override
    protected Object compute() {
        return submitTask();
    }
}
