package com.misalia.transfer;

import com.misalia.client.Session;
import com.misalia.request.InputUploadRequest;
import com.misalia.request.OutputUploadRequest;
import com.misalia.result.StringResult;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Sends a file to the server's storage and fetches one from it, under the signed-in session: the
 * upload is posted to the server's upload address, which names the stored file; the download posts
 * that name to its download address.
 */
public final class FileTransfer {

  private FileTransfer() {
  }

  /**
   * Sends the stream's bytes to the server.
   *
   * @return the server's name of the stored file
   */
  public static String upload(Session session, URL url, InputStream input, long length) {
    session.requireLogin();
    final StreamDownloadTask task = new RequestFactory<>().createStreamDownload(
      new InputUploadRequest(url, null, session, 0L, length, length, input, null, null, null));
    task.run();
    return ((StringResult) task.toResult()).getText();
  }

  /** Writes the server's stored file of the given name to the stream. */
  public static void download(Session session, URL url, String name, OutputStream output) {
    session.requireLogin();
    new RequestFactory<>().createFileUpload(
      new OutputUploadRequest(url, null, session, 0L, 0L, name, output, null, null, null)).run();
  }
}
