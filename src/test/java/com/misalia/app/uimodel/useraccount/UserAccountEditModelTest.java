/*
 * Checks that a locale picked after a save is written into the edit the save returned, not into
 * the edit that was sent. Mockito stands in for the settings bus, and executing the sent edit
 * returns a separate saved mock.
 */
package com.misalia.app.uimodel.useraccount;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.misalia.app.service.admin.accounts.AccountEdit;
import com.misalia.client.session.AppSettings;

import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.Test;

/**
 * The account edit form: what is chosen after a save goes into the edit that the save gave back.
 */
class UserAccountEditModelTest {

    @Test
    void localePickedAfterSaveReachesTheSavedEdit() {
        AppSettings bus = mock(AppSettings.class);
        AccountEdit sent = mock(AccountEdit.class);
        AccountEdit saved = mock(AccountEdit.class);
        when(sent.getLocales()).thenReturn(List.of(Locale.JAPANESE, Locale.ENGLISH));
        when(sent.getLocale()).thenReturn(Locale.JAPANESE);
        when(saved.getLocale()).thenReturn(Locale.JAPANESE);
        // Both edits start with Japanese, so picking English afterwards is a real change.
        when(bus.execute(sent)).thenReturn(saved);
        UserAccountEditModel model = new UserAccountEditModel(bus, sent);

        new SaveAccountAction(model).perform(true);
        model.getEditorState().setSelectedItem(Locale.ENGLISH);

        // Only the saved edit is verified; what reaches the sent edit is not checked.
        verify(saved).setLocale(Locale.ENGLISH);
    }
}
