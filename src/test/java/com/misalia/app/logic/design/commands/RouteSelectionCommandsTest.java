/*
 * Drives the route-selection commands over /Execute on an application with a monthly process, and
 * exercises a loaded route's table export and clipboard paste directly. Routes are found by label
 * through the find helper. Each LoadSubmissionQuery reloads the route, so a value seen after a
 * reload was stored, not just held in memory. The second test exports an edited route as text and
 * pastes it into a freshly loaded copy.
 */
package com.misalia.app.logic.design.commands;

import static com.misalia.app.domain.ExecuteChannel.createApplication;
import static com.misalia.app.domain.ExecuteChannel.createMonthlyProcess;
import static com.misalia.app.domain.ExecuteChannel.post;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misalia.app.domain.design.routes.CommitListener;
import com.misalia.app.domain.design.routes.EnterKeyListener;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.basis.kit.values.Description;
import com.misalia.basis.kit.values.Entry;
import com.misalia.basis.kit.values.Value;
import com.misalia.basis.label.Label;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.io.StringWriter;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The route selection's requests, through /Execute: a route is listed, loaded
 * with its participants, saved with an edited flag and loaded again with it; a new route is
 * listed after its creation and gone after its confirmed removal.
 */
class RouteSelectionCommandsTest {

    @Test
    void routeIsLoadedEditedSavedCreatedAndRemoved() throws Exception {
        final RecordRepository app = (RecordRepository) createApplication("RSEL");
        createMonthlyProcess(app);
        // The UP route must exist once createMonthlyProcess has run; find throws
        // NoSuchElementException otherwise.
        final CommitListener up = find(post(new LoadRoutesQuery(app)).getResult(), "UP");

        final EnterKeyListener route = post(new LoadSubmissionQuery(app, up)).getResult();
        // The first selection entry is taken as the HQ participant; the cast requires selection
        // entries to be Entry instances.
        final Entry<?> hq = (Entry<?>) route.getSelection().get(0);
        assertEquals(Label.of("HQ"), ((Label) hq.label()));
        assertFalse(route.isAutoApproval(hq));
        // This changes only the in-memory route; ApplyChangeCommand with false saves it, and the
        // fresh load after it confirms the flag was stored.
        route.setAutoApproval(hq, true);
        assertTrue(post(new ApplyChangeCommand(route, false)).getResult().isAutoApproval(hq));
        assertTrue(post(new LoadSubmissionQuery(app, up)).getResult().isAutoApproval(hq));

        // The create command's result has its own result, the updated route list, hence the double
        // getResult below.
        final SelectRouteDefCommand created = post(new SelectRouteDefCommand(app, Value.of("SIDE"), new Description("en;Side")));
        final CommitListener side = find(created.getResult().getResult(), "SIDE");
        // unconfirmed, the removal only asks; confirmed, it removes the route
        assertThrows(IllegalStateException.class, () -> post(new RemoveRouteCommand(app, side, false)));
        post(new RemoveRouteCommand(app, side, true));
        // A fresh route list is queried to confirm that no route labelled SIDE remains.
        assertTrue(post(new LoadRoutesQuery(app)).getResult().stream().noneMatch(r -> Label.of("SIDE").equals(r.label())));
    }

    @Test
    void routeTableIsCopiedAndPastedAsText() throws Exception {
        final RecordRepository app = (RecordRepository) createApplication("RCLIP");
        createMonthlyProcess(app);
        final EnterKeyListener route = post(new LoadSubmissionQuery(app, find(post(new LoadRoutesQuery(app)).getResult(), "UP"))).getResult();
        final Entry<?> hq = (Entry<?>) route.getSelection().get(0);
        // The edit is never saved, so the route loaded again below still has auto-approval off for
        // HQ.
        route.setAutoApproval(hq, true);
        final StringWriter text = new StringWriter();
        // Exports with a tab separator and a null last argument; the text opens with a header row
        // naming five columns.
        new TableExporter(route, text, '\t', null).export();
        assertTrue(text.toString().startsWith("Participant\tInRoute\tAutoApproval\tSubmissionDelegatee\tSubmittee\n"));

        // the route as it was loaded takes the copied table back, and the paste action follows
        final EnterKeyListener loaded = post(new LoadSubmissionQuery(app, find(post(new LoadRoutesQuery(app)).getResult(), "UP"))).getResult();
        assertFalse(loaded.isAutoApproval(hq));
        final Clipboard clipboard = new Clipboard("route");
        clipboard.setContents(new StringSelection(text.toString()), null);
        // A one-element array lets the lambda set a flag the test can read, since a captured local
        // variable must be effectively final.
        final boolean[] pasted = { false };
        final ClipboardImportTask paste = new ClipboardImportTask(loaded, clipboard, () -> pasted[0] = true);
        // The test calls compute and then onSuccess itself, in that order. After both, the loaded
        // route has the pasted flag and the callback has run.
        paste.compute();
        paste.onSuccess(null);
        assertTrue(loaded.isAutoApproval(hq));
        // The submittee, never edited by the test, must match the exported route after the paste
        // as well.
        assertEquals(route.getSubmittee(hq), loaded.getSubmittee(hq));
        assertTrue(pasted[0]);
    }

    /**
     * Returns the value of the first route whose label equals the given text; get throws
     * NoSuchElementException when none matches.
     */
    private static CommitListener find(final List<Entry<CommitListener>> routes, final String label) {
        return routes.stream().filter(r -> Label.of(label).equals(r.label())).findFirst().get().getValue();
    }
}
