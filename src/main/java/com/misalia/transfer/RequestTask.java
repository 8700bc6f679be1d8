package com.misalia.transfer;

import com.misalia.client.HttpClient;
import com.misalia.client.HttpMethod;
import com.misalia.basis.server.ServerException;
import com.misalia.basis.util.callback.Processor;
import com.misalia.basis.util.codec.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.OutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;

import com.misalia.oauth.TokenResponse;
import com.misalia.request.SessionRequest;
import com.misalia.result.Result;

/**
 * Sends one request to the server and reads its answer; subclasses add the headers, write the
 * body and read the response.
 *
 */
abstract class RequestTask {

  private static final MediaType OCTET_STREAM = MediaType.get("application/octet-stream");

  /** A line of the server's error answer: the message's code, then its text's UTF-16LE bytes in hex. */
  private static final Pattern ERROR_INFO = Pattern.compile("ERROR-INFO=([^:\\s]*):([0-9a-fA-F]*)");

  //~--- fields ---------------------------------------------------------------

  /** The request. */
  final SessionRequest request;

  //~--- constructors ---------------------------------------------------------

  RequestTask(SessionRequest request) {
    this.request = request;
  }

  //~--- methods --------------------------------------------------------------

  /**
   * Sends the request and reads the answer. A failed call or an error status becomes a
   * ServerException; an error answer's messages are read as the server writes them (see
   * readError).
   */
  void run() {
    final Request.Builder builder = new Request.Builder().url(request.getUrl());
    final Headers.Builder headers = new Headers.Builder();

    addHeaders(headers);
    builder.headers(headers.build());

    try (Response response = postToken(builder)) {
      if (!response.isSuccessful()) {
        throw new ServerException(readError(response.code(), response.body().string()));
      }

      readResponse(response);
      readBody(response.body().byteStream());
    } catch (IOException exception) {
      throw new ServerException(exception.getMessage());
    }
  }

  /**
   * The messages of an error answer, a line each as their code, ": " and their text; an answer
   * that holds none (not the server's) as it came, after its status.
   */
  private static String readError(int status, String body) {
    final StringBuilder text = new StringBuilder();
    final Matcher line = ERROR_INFO.matcher(body);

    while (line.find()) {
      text.append((text.length() == 0) ? "" : "\n").append(line.group(1)).append(": ")
        .append(TextUtils.decodeHex(line.group(2), TextUtils.UTF_16LE));
    }

    return (text.length() == 0) ? status + " " + body : text.toString();
  }

  void addHeaders(Headers.Builder builder) {}

  /**
   * Executes the request with the session's token; a POST carries the body that writeBody
   * writes.
   */
  Response postToken(Request.Builder builder) throws IOException {
    if (request.getMethod() == HttpMethod.POST) {
      builder.post(createBody());
    }

    final TokenResponse token = request.getSession().getSource();

    return HttpClient.execute(builder.build(),
      (token == null) ? null : token.getAuthorization());
  }

  /**
   * A large body is streamed with chunked encoding; any other is written to memory first and
   * sent with its length.
   */
  private RequestBody createBody() {
    if (isLarge()) {
      return new RequestBody() {
        @Override
        public MediaType contentType() {
          return OCTET_STREAM;
        }

        @Override
        public void writeTo(BufferedSink sink) {
          writeBody(sink.outputStream());
        }
      };
    }

    final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    writeBody(buffer);

    return RequestBody.create(buffer.toByteArray(), OCTET_STREAM);
  }

  boolean isLarge() {
    return false;
  }

  void writeBody(OutputStream output) {}

  void readResponse(Response response) {}

  void readBody(InputStream body) throws IOException {}

  /**
   * Reads serialized objects until the stream ends and hands each to the processor.
   */
  void readEach(InputStream body, Processor<?> processor) {
    try {
      final ObjectInputStream input = new ObjectInputStream(body);

      while (true) {
        final Object object;

        try {
          object = input.readObject();
        } catch (EOFException end) {
          return;
        }

        processor.process(object);
      }
    } catch (IOException | ClassNotFoundException exception) {
      throw new ServerException(exception.getMessage());
    }
  }

  Result toResult() {
    return null;
  }
}
