/*
 * Runs a command CSV through FlagImporter and checks the state the commands leave behind. Each
 * line starts with a command key (CLEAR, ADD or DELETE) and then HDR or DTL. FlagImporter keeps a
 * map of flags by label, records each command when its onFinish runs, and sends every message to a
 * list.
 */
package com.misalia.basis.util.csv;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.misalia.basis.message.Message;
import com.misalia.basis.util.importer.RecordHandler;

class CsvCommandImporterTest {

    /** Flags by label; CLEAR empties them, ADD sets one, DELETE removes one. */
    static final class FlagImporter extends CsvCommandImporter<String[]> {

        /**
         * The map is shared with the test, so the test reads the result directly from it.
         */
        final Map<String, Boolean> flags;

        /**
         * Records the current command each time onFinish runs.
         */
        final List<String> finished = new ArrayList<>();

        FlagImporter(Map<String, Boolean> flags, List<Message> messages) {
            // The command keys are CLEAR, ADD and DELETE, no locales are given, and messages go
            // into the list.
            super(new String[] { "CLEAR", "ADD", "DELETE" }, Collections.<Locale>emptyList(), messages::add, null);
            this.flags = flags;
        }

        @Override
        protected Message getHeaderDescription() {
            return null;
        }

        @Override
        protected Message getFooterDescription() {
            return null;
        }

        @Override
        public String[] getColumnNames() {
            return new String[] { "LABEL" };
        }

        @Override
        protected boolean isKnownKey(String key) {
            return false;
        }

        @Override
        protected ColumnHandler createChildHandler(String key, String value) {
            // At the end of each record the handler stores the result under the record's first
            // value, its label.
            return new RecordHandler<String[]>(key, this.messenger) {
                @Override
                public void onRecordEnd(String[] target, boolean result) {
                    FlagImporter.this.flags.put(target[0], result);
                }
            };
        }

        @Override
        protected boolean isClearKey(String key) {
            return "CLEAR".equals(key);
        }

        @Override
        protected void onFinish() {
            // The map is emptied only when the command that finishes is CLEAR.
            this.finished.add(this.command);
            if ("CLEAR".equals(this.command)) {
                this.flags.clear();
            }
        }

        @Override
        protected Object convertRow(String[] values) {
            return importRow(values);
        }

        @Override
        protected String[] importRow(String[] values) {
            // A DELETE row removes its label right away and returns null in place of a row.
            if ("DELETE".equals(this.command)) {
                this.flags.remove(values[0]);
                return null;
            }
            return values;
        }
    }

    @Test
    void clearLineRunsAtOnceThenEachCommandBlockAppliesItsRows() throws IOException {
        Map<String, Boolean> flags = new LinkedHashMap<>();
        flags.put("old", true);
        flags.put("b", true);
        List<Message> messages = new ArrayList<>();
        FlagImporter importer = new FlagImporter(flags, messages);

        // The input is a CLEAR line, an ADD block with rows a=TRUE and b with an empty flag, then
        // a DELETE block that removes b.
        new CsvReaderPrinter(importer).print(new StringReader(
                "CLEAR\nADD,HDR,LABEL,FLAG\nADD,DTL,\"a\",TRUE\nADD,DTL,\"b\",\nDELETE,HDR,LABEL\nDELETE,DTL,\"b\"\n"));

        // old is gone because of CLEAR and b because of DELETE, which leaves a=true.
        assertEquals(Map.of("a", true), flags);
        // Only CLEAR and DELETE reach onFinish; the ADD block does not appear.
        assertEquals(List.of("CLEAR", "DELETE"), importer.finished);
        // a header description per block and the footer at the end
        assertEquals(3, messages.size());
    }
}
