package com.misalia.transfer;

import com.misalia.client.Session;
import com.misalia.client.HttpLogger;
import com.misalia.basis.server.ResponseBodyKind;
import com.misalia.basis.server.ServerObject;
import com.misalia.basis.message.MessageLogs;
import com.misalia.basis.util.io.ByteCountingStream;
import com.misalia.basis.util.io.SerializationUtil;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import lombok.SneakyThrows;

import okhttp3.Response;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import com.misalia.request.EntityPostRequest;
import com.misalia.result.EntityResult;
import com.misalia.result.Result;

/**
 * Uploads the request as a gzipped object.
 *
 */
class CompressedObjectUpload<T extends ServerObject>
  extends RequestTask {

  private static final Class selfClass = CompressedObjectUpload.class;

  //~--- static fields --------------------------------------------------------

  /** The logger. */
  private static final Log log = LogFactory.getLog(selfClass);

  //~--- fields ---------------------------------------------------------------

  /** The session. */
  private final Session session;

  /** The compressed size. */
  private final long compressedSize;

  /** The payload. */
  private final T payload;

  /** The result payload. */
  private T result;

  /** The response type for the result. */
  private ResponseBodyKind responseType;

  /** The saved task id for result processing. */
  private UUID taskId;

  //~--- constructors ---------------------------------------------------------

  /**
   * Constructor
   *
   * @param request The request.
   */
  CompressedObjectUpload(EntityPostRequest<T> request) {
    super(request);
    session = request.getSession();
    payload = request.getEntity();
    compressedSize = measureSize();
  }

  //~--- methods --------------------------------------------------------------

  /**
   * Writes a gzipped object to the output stream.
   */
  @Override
  void writeBody(OutputStream output) {
    MessageLogs.log(log, HttpLogger.format("036", payload));
    writeGzip(output);
    MessageLogs.log(log, HttpLogger.format("037", payload));
  }

  @SuppressWarnings("boxing")
  long measureSize() {
    try {
      final ByteCountingStream counter = new ByteCountingStream();

      if (false) throw (IOException)null;
      writeGzip(counter);
      return counter.getCount();
    } catch (IOException exception) {
      throw new RuntimeException(exception);
    }
  }

  /**
   * Is the payload large?
   *
   * @return whether the payload is large.
   */
  @Override
  boolean isLarge() {
    return compressedSize > Integer.MAX_VALUE;
  }

  /**
   * Write the payload to the output stream as gzipped data.
   *
   * @param output The output stream.
   */
  @SneakyThrows
  private void writeGzip(OutputStream output) {
    SerializationUtil.serialize(
      payload,
      new GZIPOutputStream(output, 16 * 1024));
  }

  @Override
  void readResponse(Response response) {
    final String elapsedStr = response.header("x-elapsed");
    final String waitedStr = response.header("x-waited");

    if (elapsedStr != null) {
      session.getPending().add(Long.parseLong(elapsedStr));
    }

    if (waitedStr != null) {
      session.getCompleted().add(Long.parseLong(waitedStr));
    }

    responseType = ResponseBodyKind.fromHeader(response.header("x-response-type"));

    if (responseType == ResponseBodyKind.b) {
      final String idStr = response.header("x-task-id");

      if (idStr != null) {
        taskId = UUID.fromString(idStr);
      }
    }
  }

  /**
   * Reads the response entity from the stream.
   *
   * @param input The stream
   */
  @Override
  @SuppressWarnings("unchecked")
  @SneakyThrows
  void readBody(InputStream input) {
    if (responseType == ResponseBodyKind.a) {
      try (final BufferedInputStream bufferedInput = new BufferedInputStream(
                                                  new GZIPInputStream(
                                                    input,
                                                    16 * 1024))) {
        result = (T)SerializationUtil.deserialize(bufferedInput);
      }
      MessageLogs.log(log, HttpLogger.format("038", result));
    }
  }

  @Override
  Result toResult() {
    return new EntityResult<T>(result, taskId);
  }
}
