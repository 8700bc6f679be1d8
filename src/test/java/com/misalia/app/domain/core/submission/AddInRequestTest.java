/*
 * Drives the add-in protocol through the injected LinkRequestHandler, and the pivot export through
 * an ExpressionTableWriter. The first test dispatches two request blocks against one writer and
 * one RequestState. It collects each ServerResponse's runnable and runs them all afterwards in one
 * session, then checks the single framed reply. The second test gives the table writer a Writer
 * that fails on every write.
 */
package com.misalia.app.domain.core.submission;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.inject.Injector;
import com.misalia.app.document.model.Edition;
import com.misalia.app.domain.DomainInjector;
import com.misalia.app.domain.core.ledger.ApplicationService;
import com.misalia.basis.blob.SessionRunner;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.server.LinkRequestHandler;
import com.misalia.basis.server.ServerResponse;
import com.misalia.basis.util.lang.RequestState;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.Test;

/**
 * The spreadsheet add-in's requests as /AccessRequestServlet hands them to the server's handler:
 * CONNECT, then the list of applications, each a label line and its name's UTF-16LE hex. A write
 * failure in a pivot export's row batch fails the export.
 */
class AddInRequestTest {

    @Test
    void connectedAddInListsTheApplications() {
        final Injector injector = DomainInjector.shared();
        final SessionRunner runner = injector.getInstance(SessionRunner.class);
        // The application ADDIN is named "AB" in English, and the listing below is checked for
        // that name's encoding.
        runner.runWork(request -> runner.runWork(session -> injector.getInstance(ApplicationService.class)
                .createApplication(Label.of("ADDIN"), LocalizedString.parse("en;AB"), Edition.values()[0])));

        final LinkRequestHandler handler = injector.getInstance(LinkRequestHandler.class);
        final StringWriter response = new StringWriter();
        // The same RequestState and StringWriter are passed to both dispatches, so the
        // applications request is handled after CONNECT in the same state and writes into the same
        // reply.
        final RequestState state = new RequestState();
        final List<Runnable> steps = new ArrayList<>();
        for (List<String> block : List.of(List.of("REQUEST=CONNECT", "CONNECTION-TYPE=PIVOT_QUERY"),
                List.of("REQUEST=RETRIEVE-APPLICATIONS"))) {
            final ServerResponse parts = handler.dispatch(block.iterator(), response, null, null, Locale.ENGLISH, state);
            steps.add(parts.response1Runnable);
        }
        // The collected runnables write the reply. They run in dispatch order inside one session,
        // only after both blocks were dispatched.
        runner.runWork(session -> steps.forEach(Runnable::run));

        final String text = response.toString();
        assertTrue(text.startsWith("BEGIN-RESPONSE\r\n") && text.endsWith("END-RESPONSE\r\n"), text);
        // Worked case: "AB" in UTF-16LE is the bytes 41 00 42 00, written as 41004200 on the line
        // after the label ADDIN.
        assertTrue(text.contains("\r\nADDIN\r\n41004200\r\n"), text);
        // Splitting with limit -1 keeps empty trailing parts, so the part count minus one is the
        // number of BEGIN-RESPONSE markers: one frame for both requests.
        assertEquals(1, text.split("BEGIN-RESPONSE", -1).length - 1);
    }

    @Test
    void aWriteFailureInARowBatchFailsTheExport() {
        // Every char-array write throws, so any output the table writer attempts fails; flush and
        // close do nothing.
        final Writer failing = new Writer() {
            @Override
            public void write(final char[] text, final int offset, final int length) throws IOException {
                throw new IOException("disk full");
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        // Built over the failing writer, so the first write of a row batch raises the IOException
        // the test expects.
        final ExpressionTableWriter writer = new ExpressionTableWriter(1, failing, Locale.ENGLISH);
        writer.trailer = "row";
        // The batch's first write fails before the expression is read.
        assertThrows(IOException.class, () -> writer.add(null));
    }
}
