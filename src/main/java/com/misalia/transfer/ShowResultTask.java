/*
 * Streams a server task's status messages into a display. addHeaders sends the task id and asks
 * for response kind c. readBody hands the body to readEach with this task as the Processor, and
 * process casts each object it receives to StatusMessage and shows it on the display taken from
 * the request.
 */
package com.misalia.transfer;

import com.misalia.basis.data.Payload;
import com.misalia.basis.server.ResponseBodyKind;
import com.misalia.basis.ui.StatusMessage;
import com.misalia.basis.util.callback.Processor;

import java.io.InputStream;
import java.util.UUID;

import okhttp3.Headers;

import com.misalia.request.EntityGetRequest;

/**
 * Shows the task's status messages on the display.
 *
 */
class ShowResultTask
  extends RequestTask
  implements Processor<StatusMessage> {

  private final Payload display;

  private final UUID taskId;

  //~--- constructors ---------------------------------------------------------

  ShowResultTask(EntityGetRequest request) {
    super(request);
    display = request.getPayload();
    taskId = request.getUuid();
  }

  //~--- methods --------------------------------------------------------------

  @Override
  void addHeaders(Headers.Builder builder) {
    builder.add("x-task-id", taskId.toString());
    builder.add("x-response-type", ResponseBodyKind.c.toString());
  }

  @Override
  void readBody(InputStream body) {
    // This task is passed as the callback, so results reach the display through process.
    readEach(body, this);
  }

  public void showResult(StatusMessage result) {
    display.show(result);
  }

  @Override
  public void process(Object object) {
    // An object that is not a StatusMessage causes a ClassCastException here.
    showResult((StatusMessage)object);
  }
}
