/*
 * Tests the process definition page's commands against applications built by createMonthlyProcess,
 * plus one test of PackageData alone. TableRepaintTask lists the definitions as references, found
 * by casting each to Labeled and comparing labels. LoadPackageCommand opens one of them as a
 * PackageData whose form rows are edited, and ApplyPackageCommand stores it.
 * SelectDefinitionCommand creates a definition, which DeletePackageCommand removes only when its
 * last argument is true. The in-memory test checks that removing a form row and calling storeForms
 * keeps the right package object.
 */
package com.misalia.app.service.command.design;

import static com.misalia.app.domain.ExecuteChannel.createApplication;
import static com.misalia.app.domain.ExecuteChannel.createMonthlyProcess;
import static com.misalia.app.domain.ExecuteChannel.post;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misalia.app.api.model.process.PackageSnapshot;
import com.misalia.app.api.model.process.ProcessSnapshot;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.domain.entity.design.FormEntry;
import com.misalia.app.domain.entity.design.PackageData;
import com.misalia.app.domain.entity.design.ProcessDefId;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.model.types.Reference;

import org.junit.jupiter.api.Test;

/**
 * The Manager's process definition page through /Execute: the definitions
 * are listed, one is loaded with its packages as the page's rows, and a changed flag and row are
 * saved and read back; a new definition is listed with the others and gone once its deletion is confirmed.
 */
class ProcessDefinitionPageCommandsTest {

    @Test
    void processDefinitionPageSavesItsRowsAndFlags() throws Exception {
        final ApplicationId id = createApplication("PDPAGE");
        createMonthlyProcess(id);
        // The definitions come back as references; each is cast to Labeled to find the one labeled
        // MONTHLY, and get() fails the test if none is listed.
        final Reference<ProcessDefId> monthly = post(new TableRepaintTask(id)).getDefinitions().stream()
                .filter(item -> Label.of("MONTHLY").equals(((Labeled) item).label())).findFirst().get();

        final PackageData definition = post(new LoadPackageCommand(id, monthly.getValue(), null)).getPackage();
        // The monthly process made by createMonthlyProcess has a REPORT row whose forms reference
        // carries the label MAIN.
        final FormEntry report = definition.getForms().get(0);
        assertEquals(Label.of("REPORT"), report.getLabel());
        assertEquals(Label.of("MAIN"), ((Labeled) report.getForms()).label());
        // One row flag and one definition-level flag are changed before the whole PackageData is
        // applied, so both kinds of field are covered by the round trip.
        report.setFormsHidden(true);
        definition.setThirdFlag(true);
        post(new ApplyPackageCommand(definition, false));

        final PackageData stored = post(new LoadPackageCommand(id, monthly.getValue(), null)).getPackage();
        assertTrue(stored.isThirdFlag());
        assertTrue(stored.getForms().get(0).isFormsHidden());
        // The save must not add or drop rows: the reloaded definition still has exactly one.
        assertEquals(1, stored.getForms().size());
    }

    @Test
    void deletedRowTakesItsOwnPackageAlong() {
        // No request is posted here; the snapshot with two packages is built in memory and wrapped
        // in PackageData.
        final ProcessSnapshot snapshot = new ProcessSnapshot();
        final PackageSnapshot first = snapshot.getPackages().addNew();
        first.setLabel(Label.of("FIRST"));
        final PackageSnapshot second = snapshot.getPackages().addNew();
        second.setLabel(Label.of("SECOND"));
        second.setExcelFileName("second.xlsx");
        final PackageData definition = new PackageData(snapshot);
        // Row 0 belongs to the FIRST package. After storeForms, SECOND must remain as the same
        // object (assertSame), not FIRST carrying SECOND's fields.
        definition.getForms().remove(0);
        definition.storeForms();
        // the row left is the second package, with its own Excel file
        assertEquals(1, definition.getPackages().size());
        assertSame(second, definition.getPackages().get(0));
        assertEquals("second.xlsx", definition.getPackages().get(0).getExcelFileName());
    }

    @Test
    void processDefinitionIsCreatedAndDeleted() throws Exception {
        final ApplicationId id = createApplication("PDNEW");
        createMonthlyProcess(id);
        // The command both creates WEEKLY and returns it as the selected definition's reference,
        // whose value is the id that the deletion takes.
        final Reference<ProcessDefId> weekly = post(new SelectDefinitionCommand(id, Label.of("WEEKLY"), LocalizedString.parse("en;Weekly"))).getSelectedDefinition();
        assertEquals(Label.of("WEEKLY"), ((Labeled) weekly).label());

        // unconfirmed, the deletion only asks; confirmed, it deletes the definition
        assertThrows(IllegalStateException.class, () -> post(new DeletePackageCommand(id, weekly.getValue(), false)));
        post(new DeletePackageCommand(id, weekly.getValue(), true));
        // After the confirmed deletion, a new listing must not contain any definition labeled
        // WEEKLY.
        assertTrue(post(new TableRepaintTask(id)).getDefinitions().stream()
                .noneMatch(item -> Label.of("WEEKLY").equals(((Labeled) item).label())));
    }
}
