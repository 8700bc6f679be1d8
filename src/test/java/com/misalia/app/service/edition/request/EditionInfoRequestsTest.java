/*
 * Tests the edition information page in two steps. SummaryRequest returns a map from each edition
 * of the application to its EditionKey, and the test picks the edition keyed PUBLIC.
 * RevisionPageRequest then fetches one page of that edition's revisions, and it must echo the
 * edition and its key along with the page.
 */
package com.misalia.app.service.edition.request;

import static com.misalia.app.domain.ExecuteChannel.createApplication;
import static com.misalia.app.domain.ExecuteChannel.post;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misalia.app.api.core.model.Edition;
import com.misalia.app.common.localledger.EditionKey;
import com.misalia.app.core.model.entity.Revision;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.basis.util.collection.Page;

import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * The edition information page through /Execute: the edition tree lists
 * the application's editions with their keys, and an edition's page of revisions comes back with
 * the edition and its key.
 */
class EditionInfoRequestsTest {

    @Test
    void editionTreeAndRevisionPage() throws Exception {
        // The created application is cast to RecordRepository, the type that both requests take.
        final RecordRepository app = (RecordRepository) createApplication("EDINFO");
        final Map<Edition, EditionKey> tree = post(new SummaryRequest(app)).getDerivedLedgers();
        // The edition is found by its value in the map; orElseThrow fails the test if no edition
        // is keyed PUBLIC.
        final Edition edition = tree.entrySet().stream().filter(entry -> EditionKey.PUBLIC.equals(entry.getValue()))
                .findFirst().orElseThrow().getKey();

        // The request asks for page 0 with a size of 100. The revisions of a new application must
        // fit in it, so the page has to be the last one.
        final RevisionPageRequest request = post(new RevisionPageRequest(app, edition, 0, 100));
        assertEquals(edition, request.getDocument());
        assertEquals(EditionKey.PUBLIC, request.getEditionData());
        final Page<Revision> page = request.getPage();
        assertTrue(page.isLastPage());
        for (Revision revision : page.items) {
            assertEquals(edition, revision.getEdition());
        }
    }
}
