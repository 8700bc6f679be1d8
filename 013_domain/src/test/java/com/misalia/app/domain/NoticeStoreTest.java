package com.misalia.app.domain;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.inject.Injector;
import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.model.NoticeSpec;
import com.misalia.app.common.notice.Date2;
import com.misalia.app.domain.core.ledger.ApplicationService;
import com.misalia.app.domain.core.ledger.NoticeService;
import com.misalia.app.domain.core.ledger.ScriptDraft;
import com.misalia.app.document.model.Edition;
import com.misalia.basis.blob.SessionRunner;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.TextValue;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;

/**
 * A notice kept by an application's notice service is read back from the database.
 */
class NoticeStoreTest {

    @Test
    void keptNoticeIsReadBack() {
        final Injector injector = DomainInjector.shared();
        final SessionRunner runner = injector.getInstance(SessionRunner.class);
        final ApplicationService applications = injector.getInstance(ApplicationService.class);
        final AtomicReference<ChangeEvent> application = new AtomicReference<>();
        runner.runWork(request -> runner.runWork(session -> application.set(applications.createApplication(
                Label.of("NOTICES"), LocalizedString.parse("en;Notices"), Edition.values()[0]))));

        final NoticeService notices = injector.getInstance(NoticeService.class);
        notices.bind(application.get());
        runner.runWork(session -> {
            // the draft that the service hands out; its title text is the sender's name
            final ScriptDraft notice = (ScriptDraft) notices.newNotice();
            notice.setTitleValue(TextValue.of("Closing"));
            notice.setContent(TextValue.of("The books close on Friday."));
            notice.setTitle("alice");
            notice.setAnnouncementDate(Date2.of("2024/03/29"));
            notices.create(notice);
        });
        runner.runWork(session -> {
            final List<NoticeSpec> kept = notices.findAll();
            assertEquals(1, kept.size());
            assertEquals(TextValue.of("Closing"), kept.get(0).getSettings());
            assertEquals(Date2.of("2024/03/29"), kept.get(0).getRuleSet());
        });
    }
}
