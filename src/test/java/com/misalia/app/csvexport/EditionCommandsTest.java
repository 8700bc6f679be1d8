/*
 * Checks, through the server channel, that deriving an edition from the one keyed PUBLIC adds the
 * key PLAN to the edition tree. It also checks that deriving under PLAN a second time is refused,
 * which the channel reports as an IllegalStateException.
 */
package com.misalia.app.csvexport;

import static com.misalia.app.domain.ExecuteChannel.createApplication;
import static com.misalia.app.domain.ExecuteChannel.post;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misalia.app.api.core.model.Edition;
import com.misalia.app.common.localledger.EditionKey;
import com.misalia.app.core.domain.model.ApplicationId;

import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * The edition commands: an edition derived from the public one joins the edition tree under its
 * key; a key in use is not given twice.
 */
class EditionCommandsTest {

    @Test
    void derivedEditionJoinsTheTreeUnderAFreeKey() throws Exception {
        final ApplicationId id = createApplication("EDITIONS");
        final Map<Edition, EditionKey> tree = post(new RetrieveLedgerEditionTree(id)).getDerivedLedgers();
        // The base edition is found by its PUBLIC key in the tree rather than assumed, and
        // orElseThrow fails the test if a new application's tree has no such entry.
        final Edition base = tree.entrySet().stream().filter(entry -> EditionKey.PUBLIC.equals(entry.getValue()))
                .findFirst().orElseThrow().getKey();

        post(new CreateDerivedEditionCommand(id, base, EditionKey.PUBLIC, EditionKey.of("PLAN")));
        assertTrue(post(new RetrieveLedgerEditionTree(id)).getDerivedLedgers().containsValue(EditionKey.of("PLAN")));
        assertThrows(IllegalStateException.class,
                () -> post(new CreateDerivedEditionCommand(id, base, EditionKey.PUBLIC, EditionKey.of("PLAN"))));
    }
}
