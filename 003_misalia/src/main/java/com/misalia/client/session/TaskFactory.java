package com.misalia.client.session;

import com.misalia.basis.server.RequestRecord;
import com.misalia.client.command.CommandBus;

import java.util.List;

/**
 * The command bus under the name that the Contributor's models give it.
 */
public interface TaskFactory extends CommandBus, com.misalia.core.task.TaskFactory {

    /** The requests that the server runs and ran lately, newest first (the task list). */
    List<RequestRecord> getTasks();

    /** Whether requests may be sent now: while the bus is signed in. */
    @Override
    default boolean isReady() {
        return isLoggedIn();
    }
}
