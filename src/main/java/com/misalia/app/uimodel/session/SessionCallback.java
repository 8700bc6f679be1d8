/*
 * Callback for a SessionModel's run. shouldStop answers false once the owner is disposed and
 * otherwise returns the run policy's isAllowed. When done, it posts a SessionEvent and launches a
 * SessionDoneAction.
 */
package com.misalia.app.uimodel.session;

import com.misalia.app.common.ui.BaseCallback;
import com.misalia.app.service.request.general.SessionEvent;

class SessionCallback extends BaseCallback
{
    final SessionModel owner;

    SessionCallback(SessionModel owner)
    {
        this.owner = owner;
    }

    @Override
    public boolean shouldStop()
    {
        if (!owner.isDisposed())
        {
            return owner.progress.isAllowed();
        }
        return false;
    }

    protected void onDone(boolean result)
    {
        // The event carries the manager id and result, and it is posted before the done action is
        // launched.
        owner.context.post(new SessionEvent(owner.manager, result));
        new SessionDoneAction(owner, owner.context, owner.participants).launch();
    }
}
