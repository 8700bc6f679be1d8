/*
 * Both the enabled check and the work go to the owning SessionModel: canRun is false once the
 * model is disposed and otherwise follows its run policy, and doExecute has the model build a new
 * runner.
 */
package com.misalia.app.uimodel.session;

import com.misalia.base.context.AccountStore;
import com.misalia.client.session.AppSettings;
import com.misalia.framework.ui.action.Action2;
import com.misalia.framework.ui.model.MenuHost;

/**
 * The session model's form action: starts a new run while the model may run.
 */
final class SessionAction extends Action2
{
    final SessionModel owner;
    final MenuHost host;
    final AppSettings context;
    final AccountStore participants;

    SessionAction(SessionModel owner, MenuHost host, AppSettings context, AccountStore participants)
    {
        this.owner = owner;
        this.host = host;
        this.context = context;
        this.participants = participants;
    }

    @Override
    public boolean canRun()
    {
        // Read on every check, so a disposal or a policy change shows at once.
        return owner.canRun();
    }

    @Override
    protected void doExecute()
    {
        owner.createSession();
    }
}
