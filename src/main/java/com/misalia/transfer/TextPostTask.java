/*
 * Posts a text and keeps the server's answer as text. The constructor copies the text from the
 * request. RequestTask.run sends the body that writeBody writes as UTF-8 and, on a successful
 * status, passes the answer to readBody. toResult wraps the answer read there, so run must come
 * first.
 */
package com.misalia.transfer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import com.misalia.request.TextPostRequest;
import com.misalia.result.Result;
import com.misalia.result.StringResult;

/**
 * Posts a text and reads the text the server answers.
 *
 */
public class TextPostTask extends RequestTask {

  private final String text;

  private String answer;

  //~--- constructors ---------------------------------------------------------

  TextPostTask(TextPostRequest request) {
    super(request);
    text = request.getText();
  }

  //~--- methods --------------------------------------------------------------

  @Override
  void writeBody(OutputStream output) {
    try {
      output.write(text.getBytes(StandardCharsets.UTF_8));
    } catch (IOException exception) {
      // writeBody declares no checked exception, so a write failure has to leave unchecked.
      throw new UncheckedIOException(exception);
    }
  }

  @Override
  void readBody(InputStream body) throws IOException {
    answer = new String(body.readAllBytes(), StandardCharsets.UTF_8);
  }

  @Override
  public Result toResult() {
    // Holds null until run has read a successful answer.
    return new StringResult(answer);
  }
}
