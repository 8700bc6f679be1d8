package com.misalia.app.admin.task;

import static com.misalia.app.domain.ExecuteChannel.post;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.misalia.app.domain.core.cache.SystemSettings;

import org.junit.jupiter.api.Test;

/**
 * The system commands as the Manager posts them: settings read, changed and read back.
 */
class SystemCommandsTest {

    @Test
    void changedSettingsComeBackFromTheServer() throws Exception {
        final SystemSettings settings = post(new RetrieveSystemSettingsTask()).getSettings();
        settings.setCustomLocales("en,ja,fr");
        post(new UpdateSystemSettingsTask(settings, false));

        assertEquals("en,ja,fr", post(new RetrieveSystemSettingsTask()).getSettings().getCustomLocales());
        assertNotNull(post(new RetrieveSystemInfoTask()).getSystemRecord());
    }
}
