package com.misalia.app.uimodel.session;

import com.misalia.base.context.AccountStore;
import com.misalia.client.session.AppSettings;

/**
 * What follows the end of a session model's run: the store that the run reported to stops
 * showing it as busy, and the model's listeners are told that it changed.
 */
final class SessionDoneAction
{
    final SessionModel owner;
    final AppSettings context;
    final AccountStore participants;

    SessionDoneAction(SessionModel owner, AppSettings context, AccountStore participants)
    {
        this.owner = owner;
        this.context = context;
        this.participants = participants;
    }

    void launch()
    {
        if (participants != null)
        {
            participants.onFinish();
        }
        if (!owner.isDisposed())
        {
            owner.fireChanged();
        }
    }
}
