/*
 * Runner that writes a project to a file while holding an exclusive lock on the file's channel.
 * beforeExecute opens the stream, takes the lock and shows message 001. compute serializes the
 * project, empties the file, writes the result, shows 002 and closes the stream in every case.
 * postProcess drops the stream, channel and lock references, and onResult shows 003 with the path.
 * Errors in compute and onResult are shown as 004 with the exception text and rethrown.
 */
package com.misalia.app.uimodel.document;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.common.mlgadgets.ExceptionUtil;
import com.misalia.app.model.core.project.Project;
import com.misalia.app.request.tasks.file.SerializeProjectTask;
import com.misalia.app.uimodel.editor.ActionRunner;
import com.misalia.basis.locale.label.LabelScheme;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageListener;
import com.misalia.basis.util.io.DigestUtil;

import lombok.SneakyThrows;

class FileSaveTask extends ActionRunner {

  final FileActions owner;
  private final Project model;
  private final File file;
  private final LabelScheme scheme;
  /**
   * Set in beforeExecute and used in compute, so the runner must call them in that order.
   */
  private FileOutputStream stream;
  private FileChannel channel;
  private FileLock lock;

  FileSaveTask(FileActions owner,
               SettingsModel parent, Project model, LabelScheme scheme, File fileName, MessageListener l) {
    super(parent, parent.getTaskFactory(), l, true);
    this.owner = owner;
    this.model = model;
    this.scheme = scheme;
    this.file = fileName;
  }

  private FileOutputStream submitTask() {
    try {
      // The stream opens in append mode so existing content stays until serialization has run.
      return new FileOutputStream(file, true);
    } catch (FileNotFoundException ex) {
      throw ExceptionUtil.wrap(ex);
    }
  }

  /**
   * Lombok's SneakyThrows lets the IOException from channel.lock propagate without a throws
   * clause.
   */
  @Override
  @SneakyThrows
  protected void beforeExecute() {
    stream = submitTask();
    channel = stream.getChannel();
    // the file stays locked until compute() closes the stream
    lock = channel.lock();
    Message message = ManagerLog.logger.format("001", new Object[]{scheme});
    handler.show(message);
  }

  @Override
  @SneakyThrows
  protected Object compute() {
    try {
      SerializeProjectTask task = new SerializeProjectTask(model);
      task = owner.getExecutor().execute(task, handler);
      // Truncating only after serialization succeeds is what replaces the old content. Because the
      // stream was opened for appending, the write that follows goes to the end of the file, which
      // is now offset 0.
      channel.truncate(0);
      owner.getExecutor().write(task.getResult(), stream, handler);
      Message message = ManagerLog.logger.format("002", new Object[]{scheme});
      handler.show(message);
      return null;
    } catch (RuntimeException ex) {
      reportError(ex);
      throw ex;
    } finally {
      DigestUtil.closeQuietly(stream);
      if (channel.isOpen())
        lock.release();
    }
  }

  @Override
  protected Object postProcess(Object task) {
    // Clears references that compute has already closed, so the closed stream, channel and lock
    // are not kept by this task.
    stream = null;
    channel = null;
    lock = null;
    return task;
  }

  @Override
  public void onResult(Object param) {
    try {
      Message message = ManagerLog.logger.format("003", new Object[]{file.getAbsolutePath()});
      handler.show(message);
    } catch (RuntimeException ex) {
      reportError(ex);
      throw ex;
    }
  }

  private void reportError(RuntimeException ex) {
    Message text = ManagerLog.logger.format("004", new Object[]{ex.getMessage()});
    handler.show(text);
  }
}
