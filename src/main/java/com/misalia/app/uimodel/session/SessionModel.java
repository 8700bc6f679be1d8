/*
 * Holds the settings, manager id, run policy and account store for one session. From them it
 * builds a SessionAction once at construction, a SessionCallback as listener, suppliers and new
 * SessionRunner instances. canRun allows a run only while the model is not disposed and the policy
 * allows it.
 */
package com.misalia.app.uimodel.session;

import com.misalia.app.common.dimension.view.PointOfView;
import com.misalia.app.common.ui.FormCommand;
import com.misalia.app.common.ui.FormGadgetBase;
import com.misalia.app.common.ui.RunPolicy;
import com.misalia.app.domain.model.core.AppId;
import com.misalia.client.session.AppSettings;
import com.misalia.base.context.AccountStore;
import com.misalia.app.common.model.ValueProvider;
import com.misalia.framework.ui.action.Action2;

public final class SessionModel extends FormGadgetBase
{
    final AppSettings context;
    final AppId manager;
    final RunPolicy progress;
    final AccountStore participants;

    /**
     * Built during field initialization, before the constructor body assigns the fields; the
     * callback reads them only when it is invoked.
     */
    private final FormCommand listener = new SessionCallback(this);
    private final Action2 form;

    public SessionModel(AppSettings aContext, AccountStore participants, AppId aManager,
                        RunPolicy progress)
    {
        this.context = aContext;
        this.participants = participants;
        manager = aManager;
        this.progress = progress;
        // Runs after the other fields are set, since the action receives context and participants.
        form = createForm();
    }

    private Action2 createForm()
    {
        return new SessionAction(this, this, context, participants);
    }

    public FormCommand getListener()
    {
        return listener;
    }

    public Action2 getForm()
    {
        return form;
    }

    public void start()
    {
    }

    public ValueProvider<SessionRunner> createSupplier()
    {
        return new SessionSupplier(this);
    }

    final boolean canRun()
    {
        // A disposed model can never run; otherwise the run policy decides.
        if (!isDisposed())
        {
            return progress.isAllowed();
        }
        return false;
    }

    final SessionRunner createSession()
    {
        // Each call builds a new runner with the default point of view and initializes it before
        // returning it.
        SessionRunner session = new SessionRunner(context, manager, progress,
                participants, new PovParams(null, PointOfView.DEFAULT), null, true);
        session.initialize();
        return session;
    }

}
