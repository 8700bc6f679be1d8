package com.misalia.tools;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misalia.server.EmbeddedServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.jupiter.api.Test;

/**
 * A request sent to the server on this machine, started as the README starts it, with its first
 * account.
 */
class RequesterServerTest {

  @Test
  void requestIsSignedInSentAndAnsweredWithResponses() throws Exception {
    try (EmbeddedServer server = EmbeddedServer.start()) {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      new Requester(System.err).run(
          new String[] {"-url", server.url, "-user", EmbeddedServer.ACCOUNT, "-password", EmbeddedServer.PASSWORD},
          new ByteArrayInputStream("<requests><request id=\"1\"/></requests>".getBytes(UTF_8)), out);
      String response = out.toString(UTF_8);
      assertTrue(response.contains("<responses>") && response.contains("<response id=\"1\""), response);
    }
  }
}
