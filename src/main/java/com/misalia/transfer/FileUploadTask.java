/*
 * Sends a request naming a file in the x-filename header and copies the response body into the
 * output stream taken from the request. Before the body is read, readResponse adds the server's
 * elapsed and waited header values to stats.
 */
package com.misalia.transfer;

import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Headers;
import okhttp3.Response;

import com.misalia.request.OutputUploadRequest;

//~--- classes ----------------------------------------------------------------

/**
 * Downloads a named file into an output stream.
 *
 */
public class FileUploadTask extends TransferTask {

  private final String fileName;

  private final OutputStream outputStream;

  //~--- constructors ---------------------------------------------------------

  FileUploadTask(OutputUploadRequest request) {
    super(request);
    fileName = request.getText();
    outputStream = request.getOutput();
  }

  //~--- methods --------------------------------------------------------------

  @Override
  void addHeaders(Headers.Builder builder) {
    builder.add("x-filename", fileName);
  }

  @Override
  void readResponse(Response response) {
    final String elapsedStr = response.header("x-elapsed");
    final String waitedStr = response.header("x-waited");

    if (elapsedStr != null) {
      // A header that is present but not a decimal long makes parseLong throw
      // NumberFormatException, so the body is never read.
      stats.getPending().add(Long.parseLong(elapsedStr));
    }

    if (waitedStr != null) {
      stats.getCompleted().add(Long.parseLong(waitedStr));
    }
  }

  @Override
  void readBody(InputStream body) {
    // Copies into the stream the caller supplied with the request, and logs under message key 034.
    copy(body, outputStream, log, "034");
  }
}
