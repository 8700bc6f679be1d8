package com.misalia.app.uimodel.edition;

import com.misalia.app.common.ui.BackgroundTask;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.base.context.AccountStore;
import com.misalia.client.session.AppSettings;

/**
 * A model's task that sends its requests over the session (context) and reports to a store: the
 * store is busy while the task runs, the result goes to onResult, and the lines that the task
 * wrote to its log are shown on the store when it has ended.
 */
public abstract class BaseTask extends BackgroundTask<Object, Object> {

    protected final AppSettings context;

    protected final AccountStore store;

    /** What the task did, line by line. */
    protected final StringBuilder log = new StringBuilder();

    protected BaseTask(PropertyOwner owner, AppSettings context, AccountStore store) {
        super(owner, store);
        this.context = context;
        this.store = store;
    }

    /** Handles the result of the work, on the Swing thread. */
    public void onResult(Object result) {
    }

    @Override
    public void onSuccess(Object result) {
        onResult(result);
    }

    @Override
    public void notifyDone() {
        if (store != null && log.length() > 0) {
            store.setMessage(log.toString());
        }
    }
}
