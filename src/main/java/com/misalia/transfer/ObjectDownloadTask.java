/*
 * Downloads the finished result object of a server task identified by a UUID. addHeaders sends the
 * task id and asks for response kind a, and readResponse adds the elapsed and waited headers to
 * the session. readBody then unzips and deserializes the body into a T, which toResult wraps in a
 * ValueResult. ServerCall uses this task after an upload that returned no entity inline.
 */
package com.misalia.transfer;

import com.misalia.client.Session;
import com.misalia.client.HttpLogger;
import com.misalia.basis.server.ResponseBodyKind;
import com.misalia.basis.server.ServerObject;
import com.misalia.basis.message.MessageLogs;
import com.misalia.basis.util.io.SerializationUtil;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

import lombok.SneakyThrows;

import okhttp3.Headers;
import okhttp3.Response;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import com.misalia.request.IdGetRequest;
import com.misalia.result.Result;
import com.misalia.result.ValueResult;

class ObjectDownloadTask<T extends ServerObject>
  extends RequestTask {

  private static final Class selfClass = ObjectDownloadTask.class;

  //~--- static fields --------------------------------------------------------

  /** The logger. */
  private static final Log log = LogFactory.getLog(selfClass);

  //~--- fields ---------------------------------------------------------------

  /** The session. */
  private final Session session;

  /** A saved result. */
  private T result;

  /** The task id. */
  private final UUID taskId;

  //~--- constructors ---------------------------------------------------------

  /**
   * Constructor.
   *
   * @param request The request
   */
  ObjectDownloadTask(IdGetRequest request) {
    super(request);
    session = request.getSession();
    // The id stays fixed for the task's lifetime and is sent in the x-task-id header.
    taskId = request.getUuid();
  }

  //~--- methods --------------------------------------------------------------

  @Override
  void addHeaders(Headers.Builder builder) {
    builder.add("x-task-id", taskId.toString());
    // CompressedObjectUpload.readBody also treats kind a as an inline gzipped serialized object,
    // the same format decoded here.
    builder.add("x-response-type", ResponseBodyKind.a.toString());
  }

  @Override
  void readResponse(Response response) {
    final String elapsedStr = response.header("x-elapsed");
    final String waitedStr = response.header("x-waited");

    if (elapsedStr != null) {
      // parseLong rejects a header value that is not a decimal long with NumberFormatException.
      session.getPending().add(Long.parseLong(elapsedStr));
    }

    if (waitedStr != null) {
      session.getCompleted().add(Long.parseLong(waitedStr));
    }
  }

  /**
   * Reads the gzipped result object.
   *
   * @param body the response body.
   */
  @SuppressWarnings("unchecked")
  @Override
  @SneakyThrows
  void readBody(InputStream body) {
    try (final BufferedInputStream bufferedInput = new BufferedInputStream(
                                                  new GZIPInputStream(
                                                    body,
                                                    16 * 1024))) {
      // The cast to T is unchecked because of erasure, so an object of another class is caught
      // only when the caller uses it as T.
      result = (T)SerializationUtil.deserialize(bufferedInput);
    }
    MessageLogs.log(log, HttpLogger.format("038", result));
  }

  @Override
  Result toResult() {
    // Holds null if readBody has not run.
    return new ValueResult<T>(result);
  }
}
