/*
 * Creates a SALES ledger definition, finds it in RetrieveLedgerDefinitionList's result, and opens
 * it with LoadDimensionCommand using the key the list gives. The renamed DimensionDetails are
 * stored with SaveDimensionCommand, and a second load reads back the new English text.
 */
package com.misalia.app.service.ledger.command;

import static com.misalia.app.domain.ExecuteChannel.createApplication;
import static com.misalia.app.domain.ExecuteChannel.post;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.csvexport.CreateLedgerDefinitionCommand;
import com.misalia.app.csvexport.RetrieveLedgerDefinitionList;
import com.misalia.app.domain.design.structure.LedgerDefinition;
import com.misalia.app.domain.ledger.model.DimensionDetails;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;

import java.util.Locale;

import org.junit.jupiter.api.Test;

/**
 * The Manager's ledger definition page: a ledger of the navigator's list (its key as the server
 * lists it) opens in the editor's load command, and its renamed definition is stored and read back.
 */
class LedgerDefinitionPageCommandsTest {

    @Test
    void listedLedgerOpensAndKeepsItsNewName() throws Exception {
        final ApplicationId id = createApplication("LEDGERS");
        post(new CreateLedgerDefinitionCommand(id, Label.of("SALES"), LocalizedString.parse("en;Sales"), null));
        // Each listed item is wrapped in a LedgerDefinition so it can be filtered by label; get()
        // fails the test if SALES is missing.
        final LedgerDefinition ledger = post(new RetrieveLedgerDefinitionList(id)).getLedgerDefinitions().stream()
                .map(LedgerDefinition::new).filter(item -> Label.of("SALES").equals(item.label())).findFirst().get();

        // The key is passed on just as the list holds it, so this checks that the list's key works
        // in the load command.
        final DimensionDetails details = post(new LoadDimensionCommand(id, ledger.getKey())).getResult();
        assertEquals(Label.of("SALES"), details.label());
        details.setName(LocalizedString.parse("en;Revenue"));
        post(new SaveDimensionCommand(id, details, false));
        // Only the English text is set in the new name, so the read-back asks for Locale.ENGLISH
        // and expects "Revenue".
        assertEquals("Revenue", post(new LoadDimensionCommand(id, ledger.getKey())).getResult().getText(Locale.ENGLISH));
    }
}
