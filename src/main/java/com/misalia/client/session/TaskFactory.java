package com.misalia.client.session;

import com.misalia.basis.server.RequestRecord;
import com.misalia.client.command.CommandBus;

import java.util.List;

/**
 * The command bus that the Contributor's models send their requests on.
 */
public interface TaskFactory extends CommandBus, com.misalia.client.remote.RequestExecutor, com.misalia.core.task.TaskFactory {


    /** The requests that the server runs and ran lately, newest first (the task list). */
    List<RequestRecord> getTasks();

    /** Whether requests may be sent now: while the bus is signed in. */
    @Override
    default boolean isReady() {
        return isLoggedIn();
    }

    /** Whether the session's licence is in force, as the authorities screen shows it: while the bus is active. */
    default boolean isValid() {
        return isActive();
    }

    /** The name of the signed-in account, as the licence's messages show it; null before sign-in. */
    default String getName() {
        final Object name = getAccountName();
        return name == null ? null : name.toString();
    }

    /** The session of the signed-in user, which actions are taken in. */
    default com.misalia.client.Session getSessionInfo() {
        return getSession();
    }

    /** The server's address, which the spreadsheet link connects to. */
    default String getConnection() {
        return getContext();
    }

    /** The authority of the signed-in account, which its access rights are read from. */
    default Object getAccessCode() {
        return getAuthority();
    }

    /** Runs the request and gives back the filled one. */
    default <T> T register(final T request) {
        return execute(request);
    }

    /**
     * The access mode of the session as the member editor reads it: where it is case sensitive
     * (root access), locked members may be changed too.
     */
    default com.misalia.app.persistence.store.access.AccessMode getCaseMode() {
        return getAccessMode();
    }

    /** Runs the request, telling the task service that a task started and finished. */
    default <T> T execute(final T request, final com.misalia.basis.tasks.TaskService sink) {
        sink.taskStarted();
        try {
            return execute(request);
        } finally {
            sink.taskFinished();
        }
    }
}
