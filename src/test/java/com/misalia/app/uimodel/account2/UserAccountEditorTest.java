package com.misalia.app.uimodel.account2;

import static com.misalia.app.domain.ExecuteChannel.bus;
import static com.misalia.app.domain.ExecuteChannel.createAccount;
import static com.misalia.app.domain.ExecuteChannel.post;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.misalia.app.admin.task.RetrieveUserAccountListTask;
import com.misalia.app.admin.task.RetrieveUserAccountTask;
import com.misalia.app.data.remote.query.UserRecord;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Change Password's editor over the signed-in account as the server sends it through /Execute: the
 * account carries the locales that the server read for it, so the editor offers them where the
 * server's master settings are out of reach.
 */
class UserAccountEditorTest {

    @Test
    void editorOffersTheLocalesThatTheServerSentWithTheAccount() throws Exception {
        createAccount("hana");
        final UserAccountEditor editor = new UserAccountEditor(bus(),
                new UserRecord(post(new RetrieveUserAccountTask("hana")).getAccount()), UserAccountEditor.PASSWORD_ONLY_MODE);
        assertEquals(post(new RetrieveUserAccountListTask()).getLocales(), List.of(editor.getAvailableLocales()));
    }
}
