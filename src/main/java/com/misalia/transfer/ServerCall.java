/*
 * Runs one remote call for a ServerObject payload as a sequence of tasks that share one session,
 * URL and transport. First comes an upload that may return the result at once. Otherwise an
 * optional status display runs, followed by a download keyed by the UUID the upload returned. list
 * fetches a list from the same URL. Every task goes through runTask, which on a ServerException
 * marks the session ready, notifies the error listeners and rethrows.
 */
package com.misalia.transfer;

import com.misalia.client.Session;
import com.misalia.client.WeakListenerRegistry;
import com.misalia.basis.data.Payload;
import com.misalia.basis.network.config.RequestConfig;
import com.misalia.basis.server.ServerException;
import com.misalia.basis.server.ServerObject;

import java.net.URL;
import java.util.List;

import com.misalia.request.EntityGetRequest;
import com.misalia.request.EntityPostRequest;
import com.misalia.request.IdGetRequest;
import com.misalia.request.PlainGetRequest;
import com.misalia.result.EntityResult;
import com.misalia.result.ListResult;
import com.misalia.result.ValueResult;

public class ServerCall<T extends ServerObject> {

  private final Session session;

  private final URL url;

  private final RequestConfig transport;

  private final T payload;

  private final Payload display;

  private final WeakListenerRegistry errorHandler;

  public ServerCall(
      Session session, URL url, RequestConfig transport, T payload,
      Payload display, WeakListenerRegistry errorHandler) {
    this.session = session;
    this.url = url;
    this.transport = transport;
    this.payload = payload;
    this.display = display;
    this.errorHandler = errorHandler;
  }

  public T execute() {
	session.requireLogin();
    // Compress and send the payload; the server answers with the result or a task id.
    final CompressedObjectUpload<T> objectUpload = new RequestFactory<T>()
      .createObjectUpload(
        new EntityPostRequest<T>(
          url, transport, session, payload));

    runTask(objectUpload);

    final EntityResult<T> uploadResult = (EntityResult<T>)objectUpload
      .toResult();

    // A non-null entity means the server answered inline, so neither display nor download requests
    // are made.
    if (uploadResult.getEntity() != null) {
      return uploadResult.getEntity();
    }

    // Get the result to display.
    if (payload.hasDisplay()) {
      // The display runs before the download, so status messages are shown before the value is
      // returned; both use the same UUID from the upload.
      runTask(
        new RequestFactory<T>()
          .createResultDisplay(
            new EntityGetRequest(url, transport, session, display,
                                 uploadResult.getUuid())));
    }

    // Get and return the output.
    final ObjectDownloadTask<T> task = new RequestFactory<T>()
      .createObjectDownload(
        new IdGetRequest(
          url, transport, session, uploadResult.getUuid()));

    runTask(task);

    // This cast matches what ObjectDownloadTask.toResult builds.
    final ValueResult<T> downloadResult = (ValueResult<T>)task.toResult();

    return downloadResult.getValue();
  }

  /**
   * Gets the list that the server keeps at this call's URL (for /Execute, the requests it runs).
   */
  @SuppressWarnings("unchecked")
  public <E> List<E> list() {
    session.requireLogin();
    final ListDownloadTask task = new RequestFactory<T>()
      .createListDownload(new PlainGetRequest(url, transport, session));

    runTask(task);

    // E is never checked, so the cast succeeds for any E and a wrong element type shows up only
    // when an element is used.
    return (List<E>)((ListResult)task.toResult()).getItems();
  }

  private void runTask(RequestTask task) {
    try {
      task.run();
    } catch (ServerException ex) {
      // The session is reset and listeners are notified before rethrowing, so callers still
      // receive the original exception.
      session.setReady(true);
      errorHandler.notifyListeners();
      throw ex;
    }
  }
}
