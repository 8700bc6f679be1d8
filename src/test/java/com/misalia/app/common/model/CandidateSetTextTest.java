/*
 * Checks that the tab-separated text the candidate-set writer produces can be split back into rows
 * that the candidate-set reader turns into a table with the same XML as the one written. It also
 * checks that text holding none of the reader's table lines reads as null.
 */
package com.misalia.app.common.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.misalia.app.common.mlgadgets.Notifier;
import com.misalia.app.common.period.PeriodStructure;
import com.misalia.app.common.period.PeriodTable;
import com.misalia.basis.util.csv.CsvCollector;
import com.misalia.basis.util.csv.CsvReaderPrinter;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The period table editor's clipboard text: what is copied is pasted back as the same table. */
class CandidateSetTextTest {

  /**
   * Splits text into rows of cells on tabs; the collector gathers each row that the reader-printer
   * emits, so the result is one list of cells per line.
   */
  private static List<List<String>> rows(String text) throws Exception {
    CsvCollector rows = new CsvCollector();
    new CsvReaderPrinter(rows, '\t').print(new StringReader(text));
    return rows.getRows();
  }

  @Test
  void copiedTableIsPastedBackWhole() throws Exception {
    PeriodTable table = PeriodStructure.quarterStructure.newBuilder();
    StringWriter text = new StringWriter();
    // Writes with a tab separator, the same one rows splits on; with any other separator the
    // read-back would see a single cell per line.
    new CandidateSetWriter(table, null, text, '\t', null).write();

    // The tables are compared through their XML text, so every node and view of the quarter table
    // must survive the round trip.
    assertEquals(table.toXml(), CandidateSetReader.read(rows(text.toString()), null, Notifier.DEFAULT).toXml());
  }

  @Test
  void textWithoutTableLinesGivesNoTable() throws Exception {
    // A header row and a data row of plain cells hold no table lines, so the reader returns null
    // even though a quarter table is passed in.
    assertNull(CandidateSetReader.read(rows("a\tb\r\n1\t2\r\n"), PeriodStructure.quarterStructure.newBuilder(), Notifier.DEFAULT));
  }
}
