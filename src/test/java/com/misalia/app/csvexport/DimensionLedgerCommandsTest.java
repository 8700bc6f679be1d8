package com.misalia.app.csvexport;

import static com.misalia.app.domain.ExecuteChannel.createApplication;
import static com.misalia.app.domain.ExecuteChannel.post;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.label.LocalizedString;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The designer's dimension and ledger definition commands: each new definition comes back in the
 * list the command sends with it; a dimension borrows only from one that borrows from none.
 */
class DimensionLedgerCommandsTest {

    private static boolean holds(final List<? extends LabeledValue<?>> list, final String label) {
        return list.stream().anyMatch(item -> Label.of(label).equals(item.label()));
    }

    @Test
    void newDefinitionsAreListedAndBorrowingGoesOneLevel() throws Exception {
        final ApplicationId id = createApplication("DESIGN");
        final CreateDimensionDefinitionCommand region = post(new CreateDimensionDefinitionCommand(id,
                Label.of("REGION"), LocalizedString.parse("en;Region"), null, null));
        assertTrue(holds(region.getTask().getAllDimensions(), "REGION"));
        assertTrue(holds(post(new RetrieveDimensionDefinitionList(id)).getAllDimensions(), "REGION"));
        assertTrue(holds(post(new CreateLedgerDefinitionCommand(id, Label.of("SALES"),
                LocalizedString.parse("en;Sales"), null)).getTask().getLedgerDefinitions(), "SALES"));

        // a dimension borrows only from one that borrows from none (message 014)
        final CreateDimensionDefinitionCommand area = post(new CreateDimensionDefinitionCommand(id,
                Label.of("AREA"), LocalizedString.parse("en;Area"), region.getResult(), null));
        assertTrue(holds(area.getTask().getAllDimensions(), "AREA"));
        assertTrue(assertThrows(IllegalStateException.class, () -> post(new CreateDimensionDefinitionCommand(id,
                Label.of("ZONE"), LocalizedString.parse("en;Zone"), area.getResult(), null))).getMessage().startsWith("014"));
    }
}
