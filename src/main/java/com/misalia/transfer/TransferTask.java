package com.misalia.transfer;

import com.misalia.client.HttpLogger;
import com.misalia.client.Session;
import com.misalia.basis.message.MessageLogs;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import com.misalia.request.TransferRequest;

/**
 * A request task that copies a stream to or from the server.
 *
 */
abstract class TransferTask extends RequestTask {

  /** The logger. */
  final Log log = LogFactory.getLog(getClass());

  /** The session that counts the server's times. */
  final Session stats;

  //~--- constructors ---------------------------------------------------------

  TransferTask(TransferRequest request) {
    super(request);
    stats = request.getSession();
  }

  //~--- methods --------------------------------------------------------------

  /**
   * Copies the source to the destination, then logs the message of the code with the number of
   * bytes copied.
   */
  void copy(InputStream source, OutputStream destination, Log log, String code) {
    final byte[] buffer = new byte[16 * 1024];
    long count = 0L;

    try {
      for (int n; (n = source.read(buffer)) != -1; ) {
        destination.write(buffer, 0, n);
        count += n;
      }
      destination.flush();
    } catch (IOException exception) {
      throw new UncheckedIOException(exception);
    }

    MessageLogs.log(log, HttpLogger.format(code, count));
  }
}
