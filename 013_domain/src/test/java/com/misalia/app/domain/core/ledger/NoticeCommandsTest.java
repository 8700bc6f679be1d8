package com.misalia.app.domain.core.ledger;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.inject.Injector;
import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.document.model.Edition;
import com.misalia.app.domain.DomainInjector;
import com.misalia.app.service.notice.model.ApplicationKey;
import com.misalia.app.service.notice.model.NoticeId;
import com.misalia.basis.blob.SessionRunner;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.TextValue;
import com.misalia.basis.server.CommandExecutor;
import com.misalia.basis.server.ServerCommand;
import com.misalia.notice.DeleteNotice;
import com.misalia.notice.RetrieveNotice;
import com.misalia.notice.RetrieveNoticeList;
import com.misalia.notice.SaveNotice;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;

/**
 * 017's notice commands, run as the server runs a command (its command executor, in a session), on
 * an application's notices: a blank notice is filled in and saved, listed, then deleted.
 */
class NoticeCommandsTest {

    private final Injector injector = DomainInjector.shared();
    private final SessionRunner runner = injector.getInstance(SessionRunner.class);

    @Test
    void savedNoticeIsListedUntilDeleted() {
        final AtomicReference<ChangeEvent> created = new AtomicReference<>();
        runner.runWork(request -> runner.runWork(session -> created.set(injector.getInstance(ApplicationService.class)
                .createApplication(Label.of("BOARD"), LocalizedString.parse("en;Board"), Edition.values()[0]))));
        final ApplicationKey key = (ApplicationKey) created.get().getApplicationId();

        final ScriptDraft draft = (ScriptDraft) run(new RetrieveNotice(key, null)).getNotice();
        draft.setTitleValue(TextValue.of("Closing"));
        draft.setContent(TextValue.of("The books close on Friday."));
        draft.setTitle("alice");
        final NoticeId id = run(new SaveNotice(key, draft)).getNotice().getId();
        assertNotNull(id);

        final ScriptDraft listed = (ScriptDraft) run(new RetrieveNoticeList(key)).getNotices().get(0);
        assertEquals(id, listed.getId());
        assertEquals(TextValue.of("Closing"), listed.getTitleValue());
        run(new DeleteNotice(key, id, true));
        assertTrue(run(new RetrieveNoticeList(key)).getNotices().isEmpty());
    }

    /** Runs the command in a request's session, as /Execute's request service does. */
    private <T extends ServerCommand> T run(final T command) {
        runner.runWork(session -> injector.getInstance(CommandExecutor.class).execute(command));
        return command;
    }
}
