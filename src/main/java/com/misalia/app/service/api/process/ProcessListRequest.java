/*
 * Server job that builds one application's process list. execute finds the application's session
 * through the SessionService, records the application's label as the job's detail, and asks the
 * session's core factory to build the list for the user. getLocks names the application's lock for
 * the job, and getKey joins application and user.
 */
package com.misalia.app.service.api.process;

import com.misalia.app.api.domain.model.UserAccountId;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.core.domain.model.ApplicationLocks;
import com.misalia.app.core.model.user.User;
import com.misalia.app.domain.entity.process.ProcessList;
import com.misalia.app.model.domain.workflow.AppSession;
import com.misalia.app.model.domain.workflow.SessionService;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.server.ServerJob;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.text.locale.LocalizedTexts;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.Lock;

/**
 * Lists the processes of an application for a contributor's process list: one record a process
 * (definition, fiscal year, period, status, finalizer), the definitions named in the user's
 * locale.
 */
public class ProcessListRequest extends ServerJob {

    private static final long serialVersionUID = 1L;

    private final ApplicationId application;

    private final User user;

    private ProcessList result;

    public ProcessListRequest(final ApplicationId application, final User user) {
        this.application = application;
        this.user = user;
    }

    @Override
    public void execute(final CommandContext context) {
        final AppSession session = ServiceLocator.lookup(SessionService.class)
                .getSession(application);
        // String.valueOf keeps a null label from throwing; the detail then reads APPLICATION=null.
        setDetail("APPLICATION=" + String.valueOf(session.getApplication().label()));
        // A user that is not also a UserAccountId is passed as null, so the factory gets no
        // account.
        result = session.getContext().getCoreFactory()
                .createDocument(user instanceof UserAccountId ? (UserAccountId) user : null);
    }

    /** The processes; null until the request has run. */
    public ProcessList getResult() {
        return result;
    }

    @Override
    public List<Lock> getLocks() {
        // Exactly one lock, the one ApplicationLocks gives for this application.
        return Collections.singletonList(ApplicationLocks.lockFor(application));
    }

    @Override
    protected LocalizedText getTitle() {
        return LocalizedTexts.of(new String[][] {
                { "en", "Retrieve Process List" },
                { "ja", "業務プロセス一覧取得" },
        });
    }

    @Override
    protected String getKey() {
        // An application printing as A and a user printing as U give the key A,U; a null user
        // prints as null.
        return String.valueOf(application) + ',' + user;
    }
}
