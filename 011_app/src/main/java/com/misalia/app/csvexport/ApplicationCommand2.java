package com.misalia.app.csvexport;

import com.misalia.app.domain.model.application.ApplicationLocks;
import com.misalia.app.domain.model.application.ServiceContext;
import com.misalia.basis.server.Command;
import com.misalia.basis.server.Lane;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.Lock;

/**
 * Base level command for application task commands; it holds the application
 * and locks that application while the command runs.
 * 
 */
public abstract class ApplicationCommand2
    extends Command {

    /**
     * The application.
     */
    protected final ServiceContext application;

    /**
     * Constructor ApplicationCommand2 on the default lane.
     * 
     * @param application the application.
     */
    protected ApplicationCommand2 (
        ServiceContext application) {
        // No lane is passed, so the base command's default lane applies.
        this.application = application;
    }

    /**
     * Constructor ApplicationCommand2 on the given lane.
     * 
     * @param lane the lane.
     * @param application the application.
     */
    public ApplicationCommand2 (
        Lane lane,
        ServiceContext application) {
        super(lane);
        this.application = application;
    }

    @Override
    public List<Lock> getLocks () {
        // Every command of this family asks for exactly one lock: the one ApplicationLocks gives
        // for its application. Two such commands on the same application therefore ask for the
        // lock of that same application.
        return Collections.singletonList(ApplicationLocks.lockFor(application));
    }

}

// EOF
