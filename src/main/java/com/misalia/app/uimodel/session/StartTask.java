/*
 * Task that starts a session runner. execute logs a message, posts a SessionRequest with true for
 * the runner's session id, logs a second message formatted with the current point of view, and
 * returns null. onResult logs a third message.
 */
package com.misalia.app.uimodel.session;

import com.misalia.app.common.dimension.view.PointOfView;
import com.misalia.app.service.request.general.SessionRequest;
import com.misalia.app.uimodel.edition.BaseTask;
import com.misalia.client.session.AppSettings;
import com.misalia.base.context.AccountStore;

class StartTask extends BaseTask
{
    final SessionRunner session;

    public StartTask(SessionRunner session, AppSettings aContext, AccountStore participants)
    {
        super(session, aContext, participants);
        this.session = session;
    }

    @Override
    protected Object execute()
    {
        log.append(Messages.BUNDLE.getString("001"));
        // The request is posted between the two log lines, so the second message follows the post.
        context.post(new SessionRequest(session.sessionId, true));
        log.append(Messages.BUNDLE.format("002", new Object[] {PointOfView.CURRENT}));
        return null;
    }

    @Override
    public void onResult(Object result)
    {
        log.append(Messages.BUNDLE.getString("003"));
    }
}
