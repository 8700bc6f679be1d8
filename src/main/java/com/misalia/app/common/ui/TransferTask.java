package com.misalia.app.common.ui;

import com.misalia.base.context.AccountStore;

/**
 * A task that moves a model's data to or from a file in the background (the dimension export
 * and import): it runs when it is ready and its stream opens, performs the transfer off the Swing
 * thread and completes on it. Its status shows that it is busy and its messages.
 */
public abstract class TransferTask extends BackgroundTask<Object, Object> {

    /** Where the transfer reports to. */
    protected final AccountStore status;

    protected TransferTask(FormGadgetBase gadget, AccountStore status) {
        super(gadget, (com.misalia.basis.config.Configuration) null);
        this.status = status;
    }

    /** Whether the model is in a state that the transfer can run in. */
    protected abstract boolean isReady();

    /** Opens the stream that the transfer reads or writes; false when there is none. */
    public abstract boolean openStream();

    /** The transfer, off the Swing thread. */
    public abstract Object perform();

    /** Called on the Swing thread with the result of the transfer. */
    public abstract void onComplete(Object data);

    @Override
    protected boolean canRun() {
        return super.canRun() && isReady();
    }

    @Override
    public boolean prepare() {
        return openStream();
    }

    @Override
    protected Object compute() {
        return perform();
    }

    @Override
    public void done(Object result) {
        onComplete(result);
    }

    @Override
    public void onError(Throwable error) {
        if (null != status) {
            status.end();
        }
        super.onError(error);
    }
}
