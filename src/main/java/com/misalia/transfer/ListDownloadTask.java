/*
 * Fetches a list of ServerEntry items from the call's URL by asking for response kind d. It then
 * unpacks the gzipped, serialized body into a list, which toResult wraps in a ListResult. Before
 * the body is read, readResponse adds the server's elapsed and waited header values to the
 * session's pending and completed collections. Only readBody sets the items field, so toResult
 * called before a body has been read yields a ListResult over null.
 */
package com.misalia.transfer;

import com.misalia.client.Session;
import com.misalia.client.HttpLogger;
import com.misalia.basis.server.ResponseBodyKind;
import com.misalia.basis.server.ServerEntry;
import com.misalia.basis.message.MessageLogs;
import com.misalia.basis.util.io.SerializationUtil;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.util.List;
import java.util.zip.GZIPInputStream;

import lombok.SneakyThrows;

import okhttp3.Headers;
import okhttp3.Response;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import com.misalia.request.PlainGetRequest;
import com.misalia.result.ListResult;
import com.misalia.result.Result;

/**
 * Downloads a gzipped list of entries.
 *
 */

public class ListDownloadTask extends RequestTask {

  private static final Class selfClass = ListDownloadTask.class;

  //~--- static fields --------------------------------------------------------

  /** The logger. */
  private static final Log log = LogFactory.getLog(selfClass);

  //~--- fields ---------------------------------------------------------------

  /** The session. */
  private final Session session;

  /** A saved result. */
  private List<ServerEntry> items;
  //~--- constructors ---------------------------------------------------------

  /**
   * Constructor.
   *
   * @param request The request
   */
  ListDownloadTask(PlainGetRequest request) {
    super(request);
    session = request.getSession();
  }

  //~--- methods --------------------------------------------------------------

  @Override
  void addHeaders(Headers.Builder builder) {
    // Requests kind d so the body comes back in the gzipped list format that readBody decodes.
    builder.add("x-response-type", ResponseBodyKind.d.toString());
  }

  @Override
  void readResponse(Response response) {
    final String elapsedStr = response.header("x-elapsed");
    final String waitedStr = response.header("x-waited");

    if (elapsedStr != null) {
      // parseLong throws NumberFormatException for a header value that is not a decimal long.
      session.getPending().add(Long.parseLong(elapsedStr));
    }

    if (waitedStr != null) {
      session.getCompleted().add(Long.parseLong(waitedStr));
    }

  }

  /**
   * Reads the gzipped list.
   *
   * @param body the response body.
   */
  @SuppressWarnings("unchecked")
  @Override
  @SneakyThrows
  void readBody(InputStream body) {
    // A body that is not gzip data makes GZIPInputStream throw an IOException, which SneakyThrows
    // lets escape unchecked. Try-with-resources closes the wrapper chain and with it the body
    // stream.
    try (final BufferedInputStream bufferedInput = new BufferedInputStream(
        new GZIPInputStream(
            body,
            16 * 1024))) {
      // The cast is unchecked, so element types are not verified here; a wrongly typed element
      // fails only where a caller reads it.
      items = (List<ServerEntry>)SerializationUtil.deserialize(bufferedInput);
    }

    // Logs the response kind rather than the list contents.
    MessageLogs.log(log, HttpLogger.format("038", ResponseBodyKind.d));
  }

   @Override
  public Result toResult() {
    return new ListResult(items);
  }
}
