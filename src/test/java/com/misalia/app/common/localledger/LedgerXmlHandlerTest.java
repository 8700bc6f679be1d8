/*
 * Loads a sample ledger from a test resource and checks the holder read from it, its XML and
 * stream round trips, and what the handler's main entry point prints. runMain swaps System.out for
 * a buffer while main runs and restores it afterwards, so the printed report can be compared as
 * text.
 */
package com.misalia.app.common.localledger;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misalia.app.common.period.PeriodConstraint;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LedgerXmlHandlerTest {

  private static String sample() throws Exception {
    try (InputStream in = LedgerXmlHandlerTest.class.getResourceAsStream("sample-ledger.xml")) {
      // The resource is read as UTF-8, and the try block closes the stream.
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }

  @Test
  void ledgerXmlReadsAndSurvivesXmlAndGzipRoundTrips() throws Exception {
    LedgerDataHolder holder = LedgerDataHolder.fromString(sample());

    // The sample holds a single period constraint, (12, 0, 11), under one key that has two
    // indexes.
    assertEquals(List.of(new PeriodConstraint(12, 0, 11)), List.copyOf(holder.getPeriods().values()));
    assertEquals(1, holder.getPeriods().size());
    assertEquals(2, holder.getIndexCount(holder.getPeriods().keySet().iterator().next()));
    // Both the XML text and the stream from openStream must read back to a holder equal to the
    // original.
    LedgerDataHolder.assertEqual(holder, LedgerDataHolder.fromString(holder.toXmlString()));
    LedgerDataHolder.assertEqual(holder, LedgerDataHolder.fromStream(holder.openStream()));
  }

  @Test
  void invalidOpenPeriodGivesAnEmptyHolder() throws Exception {
    LedgerDataHolder holder = LedgerDataHolder.fromString(
        sample().replace("last-open-period=\"11\"", "last-open-period=\"12\""));

    assertTrue(holder.getPeriods().isEmpty());
  }

  @Test
  void mainPrintsOnlyTheMarkupNoHandlerExpects(@TempDir Path dir) throws Exception {
    Path plain = Files.writeString(dir.resolve("plain.xml"), sample());
    Path extra = Files.writeString(dir.resolve("extra.xml"),
        sample().replace("</ledger-instance>", "<note>x</note></ledger-instance>"));

    assertEquals("", runMain(plain));
    // main prints nothing for the sample as it is; an added note element is reported as an empty
    // note tag.
    assertEquals("<note></note>", runMain(extra).trim());
  }

  private static String runMain(Path file) throws Exception {
    PrintStream out = System.out;
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
    try {
      LedgerXmlHandler.main(new String[] { file.toString() });
    } finally {
      // Restored even if main throws, so later tests still print to the real output.
      System.setOut(out);
    }
    return buffer.toString(StandardCharsets.UTF_8);
  }
}
