/*
 * Loads the single ServerSettings object, edits its language list, its account filter, its task
 * setting and the first pattern list, then saves the whole object with one command. A second load
 * is compared field by field against those edits.
 */
package com.misalia.app.service.command.admin;

import static com.misalia.app.domain.ExecuteChannel.post;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misalia.app.api.service.master.LocaleEntry;
import com.misalia.app.common.pattern.PatternEntry;
import com.misalia.app.common.pattern.PatternList;
import com.misalia.app.data.model.entity.ServerSettings;
import com.misalia.basis.label.Label;

import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/**
 * The Manager's system settings dialog through /Execute: the languages,
 * an application list filter, the view-only label constraint and the single sign-on setting are
 * edited, saved and read back.
 */
class ServerSettingsCommandsTest {

    @Test
    void editedSettingsAreSavedAndReadBack() throws Exception {
        final ServerSettings settings = post(new LoadServerSettingsCommand()).getResult();
        // The locale entries are cleared and only English and French are added, yet the read-back
        // assertion below expects Japanese ahead of them.
        settings.getAccountSetting().getLocaleEntries().clear();
        settings.getAccountSetting().getEntries().addNew().setLocale(Locale.ENGLISH);
        settings.getAccountSetting().getEntries().addNew().setLocale(Locale.FRENCH);
        settings.getAccount().setFilterByAppAuthority(true);
        settings.getTaskSetting().setEnabled(true);
        // The first pattern list is edited as an object; its getText form is then written back
        // through setFirst before the settings are saved.
        final PatternList viewOnly = settings.getPatterns().getFirst().getValue();
        viewOnly.setEnabled(true);
        viewOnly.getEntries().add(new PatternEntry("SALES"));
        settings.getPatterns().setFirst(viewOnly.getText());
        post(new SaveServerSettingsCommand(settings, false));

        final ServerSettings read = post(new LoadServerSettingsCommand()).getResult();
        final List<Locale> locales = read.getAccountSetting().getLocaleEntries().stream()
                .map(LocaleEntry::getLocale).collect(Collectors.toList());
        assertEquals(List.of(Locale.JAPANESE, Locale.ENGLISH, Locale.FRENCH), locales);
        assertTrue(read.getAccount().getFilterByAppAuthority());
        // The participant authority filter was never touched, so it must still read false after
        // the round trip.
        assertFalse(read.getAccount().getFilterByParticipantAuthority());
        assertTrue(read.getTaskSetting().isEnabled());
        final PatternList readBack = read.getPatterns().getFirst().getValue();
        assertTrue(readBack.isEnabled());
        assertEquals(List.of("SALES"), readBack.getEntries().stream().map(PatternEntry::getValue)
                .collect(Collectors.toList()));
        // The stored entry must work as a pattern and not only as text: the set rebuilt from it
        // matches the SALES label.
        assertTrue(readBack.toPatternSet().matches(Label.of("SALES")));
    }
}
