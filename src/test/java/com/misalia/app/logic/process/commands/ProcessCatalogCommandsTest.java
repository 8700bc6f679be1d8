/*
 * Loads the process catalog and a definition through /Execute, selects the HQ option on the
 * definition and saves it. It then reloads the catalog and expects HQ as the definition's variant.
 * The find helper locates both catalog items and definition options by label. The chosen option is
 * checked in the save command's result and again after a fresh catalog load, so it must have been
 * stored.
 */
package com.misalia.app.logic.process.commands;

import static com.misalia.app.domain.ExecuteChannel.createApplication;
import static com.misalia.app.domain.ExecuteChannel.createMonthlyProcess;
import static com.misalia.app.domain.ExecuteChannel.post;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.misalia.app.api.model.process.ProcessDefinition;
import com.misalia.app.domain.entity.design.ProcessDefId;
import com.misalia.app.domain.process.definitions.ProcessCatalog;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.model.item.ListItem;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The process catalog and the process definition editor (uimodel.process) post their requests:
 * the catalog's types are the definitions, found again by their keys; the
 * editor loads a definition's finalizer choice, saves the chosen finalizer, and the catalog gives
 * it back as the definition's variant.
 */
class ProcessCatalogCommandsTest {

    /**
     * Scans in order and returns the first item whose label matches, or null; each element is cast
     * to Labeled, and the match to ListItem, so other types throw ClassCastException.
     */
    private static ListItem find(final List<?> items, final String label) {
        for (final Object item : items) {
            if (Label.of(label).equals(((Labeled) item).label())) {
                return (ListItem) item;
            }
        }
        return null;
    }

    @Test
    void theEditorSavesTheFinalizerThatTheCatalogShows() throws Exception {
        final RecordRepository application = (RecordRepository) createApplication("CATALOGUED");
        createMonthlyProcess(application);
        // The catalog is loaded with a null second argument; its definition ids are ListItems
        // labelled by definition.
        final ProcessCatalog catalog = post(new LoadCatalogCommand(application, null)).getResult();
        final ListItem monthly = find(catalog.getDefinitionIds(), "MONTHLY");
        // A lookup by value must return the very same item the label search found, not just an
        // equal one.
        assertSame(monthly, ListItem.find(catalog.getDefinitionIds(), monthly.getValue()));

        final ProcessDefinition definition = post(new LoadDefinitionCommand(application,
                (ProcessDefId) monthly.getValue())).getResult();
        assertEquals(Label.of("MONTHLY"), definition.label());
        // HQ is picked from the definition's own options; if it were missing, find would return
        // null and setSelected would receive it.
        definition.setSelected(find(definition.getOptions(), "HQ"));
        assertEquals(Label.of("HQ"), ((Labeled) post(new SaveDefinitionCommand(definition)).getResult()
                .getSelected()).label());
        final ProcessCatalog reloaded = post(new LoadCatalogCommand(application, null)).getResult();
        // getVariant is given the item from the reloaded catalog, so the HQ it reports comes from
        // a fresh load.
        assertEquals(Label.of("HQ"), ((Labeled) reloaded.getVariant(find(reloaded.getDefinitionIds(), "MONTHLY"))).label());
    }
}
