package com.misalia.app.service.command.form;

import static com.misalia.app.domain.ExecuteChannel.createApplication;
import static com.misalia.app.domain.ExecuteChannel.post;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.app.common.ledger.MetadataDiff;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.csvexport.CreateAccessPermissionTypeCommand;
import com.misalia.app.domain.model.form.FormAccessEntry;
import com.misalia.app.domain.model.form.FormAccessSnapshot;
import com.misalia.app.domain.model.form.FormReference;
import com.misalia.app.form.task.CreateFormList;
import com.misalia.app.model.domain.workflow.PermissionStore;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.model.data.ItemRef;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.io.StringWriter;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The requests of the form designer's list, through /Execute: the form lists
 * come back as the references that the designer opens and deletes them by, and one opens with the
 * application's metadata where the client holds another version.
 */
class FormDesignerCommandsTest {

    @Test
    void formListsComeBackAsReferences() throws Exception {
        final ApplicationId id = createApplication("DESIGNER");
        final CreateFormList created = post(new CreateFormList(id, Label.of("MAIN"), LocalizedString.parse("en;Main")));
        final List<ItemRef<FormReference>> forms = post(new LoadFormsCommand(id)).getResult();
        assertEquals(created.getTask().getFormLists().size(), forms.size());
        final Object main = created.getTask().getFormLists().stream()
                .filter(formList -> Label.of("MAIN").equals(formList.label())).findFirst().get().getValue();
        assertTrue(forms.contains(ItemRef.of((FormReference) main)));
        // the designer opens a form list with its forms, the application's translation tables,
        // scripts and the metadata that changed since the version the client holds (all for none)
        final LoadFormDetailCommand detail = post(new LoadFormDetailCommand(id, (FormReference) main, null));
        assertEquals(Label.of("MAIN"), ((Labeled) detail.getResult()).label());
        assertTrue(detail.getForms().isEmpty());
        assertTrue(detail.getTranslationTables().isEmpty());
        assertTrue(detail.getSpecs().isEmpty());
        final MetadataDiff metadata = detail.getHistory();
        assertFalse(LedgerRegistry.create(metadata).getDimensions().isEmpty());
        assertTrue(LedgerRegistry.create(post(new LoadFormDetailCommand(id, (FormReference) main, metadata.getInfo()))
                .getHistory()).getDimensions().isEmpty());
    }

    /**
     * The access table: a row that names a form list and an access permission type, put in force,
     * is stored and comes back with the next load.
     */
    @Test
    void formAccessTableIsStoredAndLoadedBack() throws Exception {
        final ApplicationId id = createApplication("ACCESS");
        post(new CreateFormList(id, Label.of("MAIN"), LocalizedString.parse("en;Main")));
        post(new CreateAccessPermissionTypeCommand(id, Label.of("READER"), LocalizedString.parse("en;Reader")));
        final FormAccessSnapshot table = post(new LoadFormAccessCommand(id)).getResult();
        assertFalse(table.isAllowed());
        assertTrue(table.getEntries().isEmpty());
        final FormAccessEntry row = ((PermissionStore) table).getEntries().addNew();
        row.setForm(named(table.getForms(), "MAIN"));
        row.setAccessType(named(table.getAccessTypes(), "READER"));
        table.setAllowed(true);
        post(new UpdateFormAccessCommand(table, true));
        final FormAccessSnapshot stored = post(new LoadFormAccessCommand(id)).getResult();
        assertTrue(stored.isAllowed());
        assertEquals(1, stored.getEntries().size());
        assertEquals(row.getForm(), stored.getEntries().get(0).getForm());
        assertEquals(row.getAccessType(), stored.getEntries().get(0).getAccessType());
    }

    /**
     * The access table's copy and paste: the copied text, pasted into a table loaded again, gives
     * its rows back; a row naming a form list that the table does not offer is left out.
     */
    @Test
    void accessTableCopiedAndPastedBack() throws Exception {
        final ApplicationId id = createApplication("PASTE");
        post(new CreateFormList(id, Label.of("MAIN"), LocalizedString.parse("en;Main")));
        post(new CreateAccessPermissionTypeCommand(id, Label.of("READER"), LocalizedString.parse("en;Reader")));
        final FormAccessSnapshot table = post(new LoadFormAccessCommand(id)).getResult();
        final FormAccessEntry row = ((PermissionStore) table).getEntries().addNew();
        row.setForm(named(table.getForms(), "MAIN"));
        row.setAccessType(named(table.getAccessTypes(), "READER"));
        final StringWriter text = new StringWriter();
        new FormAccessWriter(table, text, '\t', null).write();
        final Clipboard clipboard = new Clipboard("test");
        clipboard.setContents(new StringSelection(text + "OTHER\tREADER\n"), null);
        final FormAccessSnapshot other = post(new LoadFormAccessCommand(id)).getResult();
        final int[] followUps = {0};
        final FormAccessPasteTask paste = new FormAccessPasteTask(other, clipboard, () -> followUps[0]++);
        paste.onSuccess(paste.doInBackground());
        assertEquals(1, other.getEntries().size());
        assertEquals(row.getForm(), other.getEntries().get(0).getForm());
        assertEquals(row.getAccessType(), other.getEntries().get(0).getAccessType());
        assertEquals(1, followUps[0]);
    }

    private static ItemRef<?> named(final List<?> references, final String label) {
        return references.stream().map(reference -> (ItemRef<?>) reference)
                .filter(reference -> Label.of(label).equals(((Labeled) reference.get()).label()))
                .findFirst().get();
    }
}
