/*
 * Runs a ClipboardWorker subclass against a private Clipboard holding two tab-separated rows and a
 * model whose editability is read from a one-element array. Rows collects each record's fields,
 * while PasteAction returns those Rows as its paste source and counts how often its run method is
 * called.
 */
package com.misalia.app.common.mlgadgets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.basis.util.csv.CsvHandler;

/**
 * The rule the editors' paste actions rest on: the clipboard's tab-separated rows reach the handler
 * that the action gives, and the action's follow-up runs after them, only while the model is
 * editable.
 */
class ClipboardWorkerTest {

    static final class Rows implements CsvHandler {
        final List<List<String>> records = new ArrayList<>();
        /**
         * Fields of the record being read; endRecord copies them into records and clears this list
         * for the next record.
         */
        private final List<String> record = new ArrayList<>();

        @Override
        public void startRecord() {
        }

        @Override
        public void addField(String token) {
            record.add(token);
        }

        @Override
        public void endField() {
        }

        @Override
        public void endRecord() {
            // A copy is stored because record is cleared and reused straight after.
            records.add(new ArrayList<>(record));
            record.clear();
        }
    }

    static final class PasteAction extends ClipboardWorker implements Runnable {
        final Rows rows = new Rows();
        int refreshed;

        PasteAction(Clipboard clipboard, PropertyOwner model) {
            super(clipboard, model, null);
        }

        @Override
        protected Object createPasteSource() {
            return rows;
        }

        @Override
        public void run() {
            refreshed++;
        }
    }

    @Test
    void thePastedRowsReachTheHandlerWhileTheModelIsEditable() {
        // Held in an array so the lambda reads the flag's current value after the test changes it.
        boolean[] editable = {true};
        PropertyOwner model = new PropertyOwner(ModelContext.of(() -> editable[0])) {
        };
        // A private named clipboard rather than the system one, so the test never touches the
        // desktop's clipboard.
        Clipboard clipboard = new Clipboard("test");
        clipboard.setContents(new StringSelection("a\tb\nc\td\n"), null);

        PasteAction paste = new PasteAction(clipboard, model);
        assertTrue(paste.canExecute());
        paste.execute();
        // The trailing newline ends the second row without adding an empty third record.
        assertEquals(List.of(List.of("a", "b"), List.of("c", "d")), paste.rows.records);
        assertEquals(1, paste.refreshed);

        editable[0] = false;
        // Only the model's flag changed, and canExecute follows it at once.
        assertFalse(paste.canExecute());
    }
}
