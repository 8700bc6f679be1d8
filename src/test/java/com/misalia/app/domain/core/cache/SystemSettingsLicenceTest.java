package com.misalia.app.domain.core.cache;

import static org.junit.jupiter.api.Assertions.assertFalse;

import com.misalia.app.domain.DomainInjector;
import com.misalia.basis.blob.SessionRunner;
import com.misalia.basis.server.TaskKind;

import org.junit.jupiter.api.Test;

/**
 * The system settings judge the use when they are read: with its database reachable and no licence
 * (no key is made), the system's tasks are switched off.
 */
class SystemSettingsLicenceTest {

    @Test
    void settingsReadWithoutLicenceSwitchTasksOff() {
        final SessionRunner runner = DomainInjector.shared().getInstance(SessionRunner.class);
        SystemSettings2.reset();
        TaskKind.setEnabled(true);
        runner.runWork(session -> SystemSettings2.getInstance());
        assertFalse(TaskKind.isEnabled());
    }
}
