package com.misalia.app.domain;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.inject.Injector;
import com.misalia.app.api.core.service.MasterService;
import com.misalia.app.common.permission.Permission;
import com.misalia.basis.blob.SessionRunner;
import com.misalia.basis.message.MessageException;

import org.junit.jupiter.api.Test;

/**
 * A new system holds no licence (no key is made), so the licence check refuses its use.
 */
class LicenceRefusedTest {

    @Test
    void systemWithoutLicenceIsRefused() {
        final Injector injector = DomainInjector.shared();
        final SessionRunner runner = injector.getInstance(SessionRunner.class);
        final MasterService master = injector.getInstance(MasterService.class);
        runner.runWork(session -> {
            final MessageException refusal =
                    assertThrows(MessageException.class, () -> master.checkPermission(Permission.USE));
            // message 014: the permission is not granted
            assertTrue(refusal.getMessage().contains("014"), refusal.getMessage());
        });
    }
}
