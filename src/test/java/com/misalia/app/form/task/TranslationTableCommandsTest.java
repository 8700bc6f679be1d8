/*
 * Posts translation-table commands through ExecuteChannel against a freshly created application
 * and checks the table listing before and after each delete. The create command's own task
 * supplies the first listing. A separate list retrieval then shows that the table survives a
 * refused delete and is gone after a confirmed one.
 */
package com.misalia.app.form.task;

import static com.misalia.app.domain.ExecuteChannel.createApplication;
import static com.misalia.app.domain.ExecuteChannel.post;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misalia.app.api.ledger.translation.TranslationTableId;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.label.LocalizedString;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The designer's translation-table commands: a new table is listed; its deletion is refused until
 * it is confirmed (the cascade flag), and a confirmed one takes it off the list.
 */
class TranslationTableCommandsTest {

    @Test
    void tableIsListedAndDeletedOnlyWhenConfirmed() throws Exception {
        final ApplicationId id = createApplication("CODES");
        // post returns an object of the command's own type with its results filled in, so the new
        // table id and the task's table list are both read from it.
        final CreateTranslationTableDefinition created = post(new CreateTranslationTableDefinition(id, Label.of("COUNTRY"),
                LocalizedString.parse("en;Country")));
        final List<LabeledValue<TranslationTableId>> listed = created.getTranslationTableTask().getTranslationTables();
        assertEquals(List.of(created.getTranslationTable()), listed.stream().map(LabeledValue::getValue).toList());

        // A false last argument must raise IllegalStateException with a message starting with 008;
        // the assertion's second argument prints the full message if the check fails.
        final IllegalStateException refusal = assertThrows(IllegalStateException.class,
                () -> post(new DeleteTranslationTableDefinition(id, created.getTranslationTable(), false)));
        assertTrue(refusal.getMessage().startsWith("008"), refusal.getMessage());
        // Re-reading the list shows that the refused delete left the single table in place before
        // the confirmed delete runs.
        assertEquals(1, post(new RetrieveTranslationTableListTask(id)).getTranslationTables().size());
        post(new DeleteTranslationTableDefinition(id, created.getTranslationTable(), true));
        assertTrue(post(new RetrieveTranslationTableListTask(id)).getTranslationTables().isEmpty());
    }
}
