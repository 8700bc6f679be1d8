package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.framework.Configuration;
import com.misalia.basis.message.OperationResult;
import com.misalia.basis.util.io.IoUtils;
import com.misalia.basis.util.io.TextEncoding;
import com.misalia.app.common.export.TableWriter;
import com.misalia.app.common.ui.BackgroundTask;
import com.misalia.app.common.ui.PropertyOwner;
import lombok.SneakyThrows;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

/**
 * Background task that writes the current document as a table to an already opened file stream and
 * reports progress through configuration messages.
 */
class WriteTask extends BackgroundTask<Integer, Object> {
  /**
   * The parent.
   */
  final FormGadgetModel owner;
  // Fields
  /**
   * The stream.
   */
  private final FileOutputStream stream;
  /**
   * The text encoding.
   */
  private final TextEncoding helper;
  /**
   * The encoding.
   */
  private final String encoding;
  /**
   * The header.
   */
  private final String header;
  // Constructors
  /**
   * Instantiates a new write task.
   *
   * @param owner1   the parent
   * @param owner    the owner
   * @param stream   the stream
   * @param context3 the context
   * @param helper   the text encoding
   * @param encoding the encoding
   * @param header   the header
   */
  WriteTask(FormGadgetModel owner1, PropertyOwner owner, FileOutputStream stream,
                   Configuration context3, TextEncoding helper, String encoding,
                   String header) {
    // The property owner goes to the base class; the form gadget model is kept separately as
    // owner.
    super(owner, context3);
    this.owner = owner1;
    this.stream = stream;
    this.helper = helper;
    this.encoding = encoding;
    this.header = header;
  }
  // Instance members
  @Override
  public void finishUi() {
    // Clears the page store once the UI step finishes.
    owner.pageStore.reset();
  }
  /**
   * SneakyThrows lets checked I/O errors from locking and writing escape without being declared.
   */
  @Override
  @SneakyThrows
  public Integer writeFile() {
    FileChannel channel = stream.getChannel();
    // Exclusive lock held for the whole write; this call blocks until no other lock overlaps.
    FileLock lock = channel.lock();
    BufferedWriter writer = null;
    try {
      byte[] bytes = helper.getPreamble();
      // The preamble goes to the raw stream before the writer wraps it, so it precedes all encoded
      // text.
      stream.write(bytes);
      writer = new BufferedWriter(new OutputStreamWriter(stream, helper.getCharset()));
      // Checked after the preamble is written, so on this failure the file already holds those
      // bytes.
      if (owner.getSupportedFormats() == null) {
        throw new IllegalStateException("Participant is not selected.");
      }
      OperationResult r = FormGadgetMessages.LOGGER.format("022",
          new Object[] {owner.getCurrentData()});
      // Announces the write for the current data before the table is produced.
      configuration.applyResult(r);
      TableWriter engine = new TableWriter(owner.currentDocument);
      // This count becomes the written argument passed to onSuccess.
      final Integer written = engine.write(writer, configuration, encoding, header);
      writer.close();
      return written;
    } catch (RuntimeException e) {
      // Failures are reported as message "038" and then rethrown, so the task still ends in error.
      logError(e);
      throw e;
    } finally {
      // Closing the writer also closes the stream and its channel, which frees the lock.
      IoUtils.closeQuietly(writer);
      // Without a writer the stream is closed directly, which also frees the lock.
      if (writer == null) {
        IoUtils.closeQuietly(stream);
      }
      // Release only while the channel is open; releasing a lock on a closed channel throws.
      if (channel.isOpen()) {
        lock.release();
      }
    }
  }
  @Override
  public void onError(Throwable thrown) {
    // The page store is cleared on failure too.
    owner.pageStore.reset();
  }
  @Override
  public void onSuccess(Integer written) {
    // Reports the written count, then the chosen encoding, then clears the page store. If
    // either report throws, the error is logged, clearing is skipped and the exception is
    // rethrown.
    try {
      OperationResult s = FormGadgetMessages.LOGGER.format("023",
          new Object[] {owner.getCurrentData(), written});
      configuration.applyResult(s);
      s = FormGadgetMessages.LOGGER.format("039",
          new Object[] {owner.options.get()});
      configuration.applyResult(s);
      owner.pageStore.reset();
    } catch (RuntimeException e) {
      logError(e);
      throw e;
    }
  }
  /**
   * Log error.
   *
   * @param e the e
   */
  private void logError(RuntimeException e) {
    OperationResult l = FormGadgetMessages.LOGGER.format("038",
        new Object[] {owner.getCurrentData(), e.getMessage()});
    configuration.applyResult(l);
  }
}
