package com.misalia.transfer;

import com.misalia.basis.server.ServerObject;

import com.misalia.request.EntityGetRequest;
import com.misalia.request.EntityPostRequest;
import com.misalia.request.IdGetRequest;
import com.misalia.request.InputUploadRequest;
import com.misalia.request.OutputUploadRequest;
import com.misalia.request.PlainGetRequest;
import com.misalia.request.PlainPostRequest;
import com.misalia.request.TextPostRequest;

/**
 * Creates the request tasks.
 *
 */
public class RequestFactory<T extends ServerObject> {

  /**
   * Create a BASIC serverCall.
   *
   * @param request the request
   *
   * @return the serverCall
   */
  public TextPostTask createBasicRequest(TextPostRequest request) {
    return new TextPostTask(request);
  }

  /**
   * Create a POST for a token.
   *
   * @return the serverCall
   */
  public TokenPostTask createTokenPost(PlainPostRequest request) {
    return new TokenPostTask(request);
  }

  /**
   * Create an OBJECT serverCall.
   *
   * @param request the request.
   *
   * @return the serverCall
   */
  CompressedObjectUpload<T> createObjectUpload(EntityPostRequest<T> request) {
    return new CompressedObjectUpload<T>(request);
  }

  /**
   * Create a RESULT_DISPLAY serverCall.
   *
   * @param request the request.
   *
   * @return the serverCall
   */
  ShowResultTask createResultDisplay(EntityGetRequest request) {
    return new ShowResultTask(request);
  }

  /**
   * Create a OBJECT_DOWNLOAD request.
   *
   * @param request the request.
   *
   * @return the serverCall
   */
  ObjectDownloadTask<T> createObjectDownload(IdGetRequest request) {
    return new ObjectDownloadTask<T>(request);
  }

  public ListDownloadTask createListDownload(PlainGetRequest request) {
    return new ListDownloadTask(request);
  }

  public StreamDownloadTask createStreamDownload(InputUploadRequest request) {
    return new StreamDownloadTask(request);
  }

  public FileUploadTask createFileUpload(OutputUploadRequest request) {
    return new FileUploadTask(request);
  }
}
