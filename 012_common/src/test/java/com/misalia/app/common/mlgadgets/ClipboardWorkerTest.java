package com.misalia.app.common.mlgadgets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.misalia.app.common.model.CandidateSetReader;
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
        boolean[] editable = {true};
        PropertyOwner model = new PropertyOwner(ModelContext.of(() -> editable[0])) {
        };
        Clipboard clipboard = new Clipboard("test");
        clipboard.setContents(new StringSelection("a\tb\nc\td\n"), null);

        PasteAction paste = new PasteAction(clipboard, model);
        assertTrue(paste.canExecute());
        paste.execute();
        assertEquals(List.of(List.of("a", "b"), List.of("c", "d")), paste.rows.records);
        assertEquals(1, paste.refreshed);

        editable[0] = false;
        assertFalse(paste.canExecute());
    }

    /**
     * A paste whose background read fails (the clipboard's text can't be had) reports the failure
     * as a failure on the Swing thread is reported: to the thread's handler, which the clients make
     * their exception handler; the follow-up does not run.
     */
    @Test
    void aFailedBackgroundReadReachesTheThreadsHandler() throws Exception {
        IOException gone = new IOException("gone");
        Clipboard clipboard = new Clipboard("test");
        clipboard.setContents(new Transferable() {
            @Override
            public DataFlavor[] getTransferDataFlavors() {
                return new DataFlavor[] {DataFlavor.stringFlavor};
            }

            @Override
            public boolean isDataFlavorSupported(DataFlavor flavor) {
                return true;
            }

            @Override
            public Object getTransferData(DataFlavor flavor) throws IOException {
                throw gone;
            }
        }, null);
        int[] pasted = {0};
        ClipboardWorker paste = new ClipboardWorker(clipboard, null, null) {
            @Override
            protected Object createTask() {
                return new CandidateSetReader(null, null, clipboard, () -> pasted[0]++);
            }
        };
        List<Throwable> reported = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> reported.add(error));
        try {
            paste.execute();
            for (int i = 0; i < 100 && reported.isEmpty(); i++) {
                Thread.sleep(50);
            }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        assertEquals(1, reported.size());
        Throwable cause = reported.get(0);
        while (cause.getCause() != null) {
            cause = cause.getCause();
        }
        assertSame(gone, cause);
        assertEquals(0, pasted[0]);
    }
}
