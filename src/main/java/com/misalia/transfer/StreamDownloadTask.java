/*
 * Sends the request's input stream as the body and returns the file name the server sends back in
 * the x-filename header, wrapped in a StringResult. Before that header is taken, the elapsed and
 * waited header values are added to stats.
 */
package com.misalia.transfer;

import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;

import com.misalia.request.InputUploadRequest;
import com.misalia.result.Result;
import com.misalia.result.StringResult;

public class StreamDownloadTask extends TransferTask {

  private final long length;

  private String fileName;

  private final InputStream source;

  //~--- constructors ---------------------------------------------------------

  StreamDownloadTask(InputUploadRequest request) {
    super(request);
    length = request.getContentLength();
  	source = request.getInput();
  }

  //~--- methods --------------------------------------------------------------

  @Override
  boolean isLarge() {
    // Decided by the declared content length: 3,000,000,000 counts as large, while 2,147,483,647
    // does not.
    return length > Integer.MAX_VALUE;
  }

  @SuppressWarnings("boxing")
@Override
  void writeBody(OutputStream output) {
    // Copies the whole source stream into the request body, logging under message key 035.
    copy(source, output, log, "035");
  }

  @Override
  void readResponse(Response response) {
    final String elapsedStr = response.header("x-elapsed");
    final String waitedStr = response.header("x-waited");

    if (elapsedStr != null) {
      stats.getPending().add(Long.parseLong(elapsedStr));
    }

    if (waitedStr != null) {
      stats.getCompleted().add(Long.parseLong(waitedStr));
    }
    
    // Null when the header is absent, in which case toResult wraps null.
    fileName = response.header("x-filename");
  }

  @Override
  public Result toResult() {
    return new StringResult(fileName);
  }
}
