/*
 * Checks that a script created through an application's script service can be found again by its
 * label in a later unit of work. The test creates an application on the shared injector, gets that
 * application's script service from the script API factory, and creates one script. In a fresh
 * unit of work it then reads the script back by label and counts all scripts the service holds.
 */
package com.misalia.app.domain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.google.inject.Injector;
import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.model.ScriptApiFactory;
import com.misalia.app.core.design.model.ScriptItem;
import com.misalia.app.document.model.Edition;
import com.misalia.app.domain.core.ledger.ApplicationService;
import com.misalia.app.domain.core.ledger.ScriptService;
import com.misalia.basis.blob.SessionRunner;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;

/**
 * A script kept by an application's script service is read back by its label.
 */
class ScriptStoreTest {

    @Test
    void keptScriptIsReadBackByLabel() {
        final Injector injector = DomainInjector.shared();
        final SessionRunner runner = injector.getInstance(SessionRunner.class);
        final ApplicationService applications = injector.getInstance(ApplicationService.class);
        final AtomicReference<ChangeEvent> application = new AtomicReference<>();
        // The application is created in a unit of work nested inside another and is passed out
        // through an AtomicReference; Edition.values()[0] is the first declared edition.
        runner.runWork(request -> runner.runWork(session -> application.set(applications.createApplication(
                Label.of("SCRIPTS"), LocalizedString.parse("en;Scripts"), Edition.values()[0]))));

        // the application's script service, as the script factory that CoreModule binds hands it out
        final ScriptService scripts = (ScriptService) injector.getInstance(ScriptApiFactory.class).create(application.get());
        runner.runWork(session -> scripts.create(Label.of("CLOSE"), LocalizedString.parse("en;Closing")));

        runner.runWork(session -> {
            final ScriptItem kept = scripts.findByLabel(Label.of("CLOSE"));
            assertNotNull(kept);
            assertEquals(Label.of("CLOSE"), kept.label());
            // Exactly one script is expected, so the new application must start with none; a
            // second create in this application would break this count.
            assertEquals(1, scripts.findAll().size());
        });
    }
}
