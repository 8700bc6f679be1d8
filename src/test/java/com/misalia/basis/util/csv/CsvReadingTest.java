/*
 * Reads CSV text through CsvReaderPrinter or CsvStringPrinter into a CsvCollector, then checks the
 * rows it gets.
 */
package com.misalia.basis.util.csv;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.SequenceInputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.jupiter.api.Test;

class CsvReadingTest {

    private static List<List<String>> read(String text) throws IOException {
        CsvCollector collector = new CsvCollector();
        new CsvReaderPrinter(collector).print(new StringReader(text));
        return collector.getRows();
    }

    @Test
    void recordsEndAtEachLineEnd() throws IOException {
        assertEquals(List.of(List.of("a", "b"), List.of("1", "2")), read("a,b\n1,2\n"));
        // CR LF ends a record just as LF does, and a last line with no line end still counts as a
        // record.
        assertEquals(List.of(List.of("a", "b"), List.of("1", "2")), read("a,b\r\n1,2"));
    }

    @Test
    void textArrivingInPartsIsReadToTheEnd() throws IOException {
        CsvCollector collector = new CsvCollector();
        // The text comes from two streams one after the other, so the reader must go on past the
        // end of the first one.
        new CsvReaderPrinter(collector).print(new InputStreamReader(new SequenceInputStream(
            new ByteArrayInputStream("a,b\n".getBytes(StandardCharsets.UTF_8)),
            new ByteArrayInputStream("1,2\n".getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8));
        assertEquals(List.of(List.of("a", "b"), List.of("1", "2")), collector.getRows());
    }

    @Test
    void unquotedFieldsAreTrimmedAndEmptyFieldsKept() throws IOException {
        // Spaces around unquoted fields are trimmed, and the empty middle field is kept as "".
        assertEquals(List.of(List.of("a", "", "c")), read(" a ,, c "));
    }

    @Test
    void quotedFieldsKeepDelimitersLineEndsAndDoubledQuotes() throws IOException {
        // Inside quotes, the comma and the line feed stay part of the field, and each doubled
        // quote becomes one quote.
        assertEquals(List.of(List.of("x, \"y\"", "two\nlines")), read("\"x, \"\"y\"\"\",\"two\nlines\"\n"));
    }

    @Test
    void otherDelimiterSplitsTheRecord() {
        CsvCollector collector = new CsvCollector();
        // With ';' as the delimiter, a comma is ordinary text.
        new CsvStringPrinter(collector, ';').print("a;b,c");
        assertEquals(List.of(List.of("a", "b,c")), collector.getRows());
    }
}
