package com.misalia.app.uimodel.session;

import com.misalia.app.common.ui.FormGadgetBase;
import com.misalia.app.common.ui.RunPolicy;
import com.misalia.app.domain.model.core.AppId;
import com.misalia.base.context.AccountStore;
import com.misalia.client.session.AppSettings;

import java.util.UUID;

/**
 * One run of a session model: it works on the manager's application under a point of view, while
 * its run policy allows. initialize gives the run its id and, for a run that starts at once, sends
 * its start request (StartTask).
 */
public final class SessionRunner extends FormGadgetBase
{
    final AppSettings context;
    final AppId manager;
    final RunPolicy policy;
    final AccountStore participants;
    final PovParams params;
    final Object parent;
    final boolean startNow;
    Object sessionId;

    SessionRunner(AppSettings context, AppId manager, RunPolicy policy, AccountStore participants,
                  PovParams params, Object parent, boolean startNow)
    {
        this.context = context;
        this.manager = manager;
        this.policy = policy;
        this.participants = participants;
        this.params = params;
        this.parent = parent;
        this.startNow = startNow;
    }

    void initialize()
    {
        sessionId = UUID.randomUUID().toString();
        if (startNow && policy.isAllowed())
        {
            new StartTask(this, context, participants).start();
        }
    }
}
