/*
 * Follows one translation table from creation to a saved rename. The table is made and selected
 * through one command, listed again through another, then loaded, renamed and saved, and the name
 * is read back from the save result and from a new load.
 */
package com.misalia.app.command.design.translation;

import static com.misalia.app.domain.ExecuteChannel.createApplication;
import static com.misalia.app.domain.ExecuteChannel.post;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.model.design.translation.TranslationTable;
import com.misalia.app.model.design.translation.TranslationTableKey;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.label.LocalizedString;

import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.Test;

/**
 * The Manager's translation table editor through /Execute: a table made
 * from the list is selected in it, loaded, renamed, saved and loaded back with the new name.
 */
class TranslationTableEditorCommandsTest {

    @Test
    void newTableIsLoadedRenamedAndSavedBack() throws Exception {
        final RecordRepository application = (RecordRepository) createApplication("CODES");
        // Creates COUNTRY and returns the command, whose items and selection hold the one new
        // table.
        final SelectTranslationTableCommand selected = post(new SelectTranslationTableCommand(application,
                Label.of("COUNTRY"), LocalizedString.parse("en;Country"))).getResult();
        final TranslationTableKey key = selected.getSelection();
        assertEquals(List.of(key), selected.getItems().stream().map(LabeledValue::getValue).toList());
        // A separate listing returns the same single key, so the table was stored.
        assertEquals(List.of(key), post(new LoadTranslationTablesCommand(application)).getResult().stream()
                .map(LabeledValue::getValue).toList());

        final TranslationTable table = post(new LoadTranslationTableCommand(application, key)).getResult();
        assertEquals(Label.of("COUNTRY"), table.label());
        // In the string given to LocalizedString.parse, the text before the semicolon is the
        // language and the rest is the text; getText with Locale.ENGLISH later reads back
        // "Nation".
        table.setName(LocalizedString.parse("en;Nation"));
        // The name is checked on the save's result and on a fresh load, so a change seen only in
        // the returned copy would fail the second check.
        final TranslationTable saved = post(new SaveTranslationTableCommand(table, false)).getResult();
        assertEquals("Nation", saved.getName().getText(Locale.ENGLISH));
        assertEquals("Nation", post(new LoadTranslationTableCommand(application, key)).getResult().getName()
                .getText(Locale.ENGLISH));
    }
}
