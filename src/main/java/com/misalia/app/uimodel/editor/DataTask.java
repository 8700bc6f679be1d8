/*
 * A model task that runs a subclass's compute step and sends one SessionCommand over the command
 * bus, carrying the task's configuration, in an order fixed at construction. Subclasses hook in
 * through beforeExecute, compute and finish. isAvailable reports whether the bus is connected.
 */
package com.misalia.app.uimodel.editor;

import com.misalia.app.common.ui.ModelTask;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.service.api.command.SessionCommand;
import com.misalia.app.common.framework.Configuration;
import com.misalia.client.command.CommandBus;

public class DataTask<T, V> extends ModelTask<T, V> {
    public DataTask(PropertyOwner parent, CommandBus session, Configuration content) {
        this(parent, session, content, false);
    }

    public DataTask(PropertyOwner owner, CommandBus session, Configuration store, boolean executeFirst) {
        super(owner, store);

        this.session = session;
        this.store = store;

        this.executeFirst = executeFirst;
    }

    public final CommandBus session;
    public final Configuration store;

    /**
     * When true, the command is sent before compute runs. The three-argument constructor leaves it
     * false, so compute runs first.
     */
    private final boolean executeFirst;

    public boolean isAvailable() {
        return session.isConnected();
    }

    public final T execute() {
        beforeExecute();

        T result = null;

        try {
            if (executeFirst) {
                sendCommand();

                result = compute();
            } else {
                result = compute();

                sendCommand();
            }
        } catch (Throwable e) {
            // finish also runs on failure. Its result is null when compute threw or had not yet
            // returned. Its return value is dropped, and the exception then propagates unchanged.
            finish(result);
            throw e;
        }

        return finish(result);
    }

    private void sendCommand() {
        session.send(new SessionCommand(), store);
    }

    protected void beforeExecute() {
        //empty
    }

    protected T compute() {
        return null;
    }

    protected T finish(T result) {
        return result;
    }

    public void onResult(T result) {
        //empty
    }
}
