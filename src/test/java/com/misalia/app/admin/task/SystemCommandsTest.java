package com.misalia.app.admin.task;

import static com.misalia.app.domain.ExecuteChannel.post;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misalia.app.domain.core.cache.SystemSettings;
import com.misalia.app.ledger.model.SystemEnvironment;
import com.misalia.app.requests.system.info.InfoRequest;

import org.junit.jupiter.api.Test;

/**
 * The system commands as the Manager posts them: settings read, changed and read back, and the
 * server's environment read.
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

    @Test
    void theServerEnvironmentCarriesMemoryAndVirtualMachine() throws Exception {
        // As Help > View System Environment > Server-side asks it: its dialog is not modal.
        final SystemEnvironment environment = post(new InfoRequest(false, false)).getEnvironment();
        assertTrue(environment.maxMemory > 0);
        assertNotNull(environment.javaVmName);
    }
}
