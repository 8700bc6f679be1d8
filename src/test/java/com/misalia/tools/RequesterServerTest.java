package com.misalia.tools;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misalia.server.EmbeddedServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

/**
 * A request sent to the server on this machine, started as the README starts it, with its first
 * account.
 */
class RequesterServerTest {

  /** Runs the requester with the first account's sign-in and one request. */
  private static void send(Requester requester, EmbeddedServer server, ByteArrayOutputStream out) {
    requester.run(new String[] {"-url", server.url, "-user", EmbeddedServer.ACCOUNT, "-password", EmbeddedServer.PASSWORD},
        new ByteArrayInputStream("<requests><request id=\"1\"/></requests>".getBytes(UTF_8)), out);
  }

  /** As the server ships, the sign-in stops at the licence check; behind it the request is answered. */
  @Test
  void requestIsRefusedAtTheLicenceCheckAndSignedInSentAndAnsweredBehindIt() throws Exception {
    try (EmbeddedServer server = EmbeddedServer.start()) {
      ByteArrayOutputStream err = new ByteArrayOutputStream();
      Requester requester = new Requester(new PrintStream(err, true, UTF_8));
      assertThrows(FatalException.class, () -> send(requester, server, new ByteArrayOutputStream()));
      String refusal = err.toString(UTF_8);
      assertTrue(refusal.contains("500") && refusal.contains("\\\"017\\\""), refusal);

      ByteArrayOutputStream out = new ByteArrayOutputStream();
      try (AutoCloseable behind = server.behindLicenceCheck()) {
        send(new Requester(System.err), server, out);
      }
      String response = out.toString(UTF_8);
      assertTrue(response.contains("<responses>") && response.contains("<response id=\"1\""), response);
    }
  }
}
