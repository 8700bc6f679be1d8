package com.misalia.app.csvexport;

import com.misalia.app.core.domain.model.ApplicationLocks;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.server.Lane;
import com.misalia.basis.server.OperationMode;
import com.misalia.basis.server.ServerOperation;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.Lock;

/**
 * Base level command for application task commands; it holds the application
 * and locks that application while the command runs.
 * 
 */
public abstract class ApplicationCommand2
    extends ServerOperation {

    /**
     * The application.
     */
    protected final ApplicationId application;

    /**
     * The lane the command runs on; null for the default lane.
     */
    protected final Lane lane;

    /**
     * Constructor ApplicationCommand2 on the default lane.
     * 
     * @param application the application.
     */
    protected ApplicationCommand2 (
        ApplicationId application) {
        // No lane is passed, so the base command's default lane applies.
        this.application = application;
        this.lane = null;
    }

    /**
     * Constructor ApplicationCommand2 in the given mode.
     *
     * @param mode how the command treats the stored data.
     * @param application the application.
     */
    protected ApplicationCommand2 (
        OperationMode mode,
        ApplicationId application) {
        super(mode);
        this.application = application;
        this.lane = null;
    }

    /**
     * Constructor ApplicationCommand2 on the given lane.
     * 
     * @param lane the lane.
     * @param application the application.
     */
    public ApplicationCommand2 (
        Lane lane,
        ApplicationId application) {
        this.application = application;
        this.lane = lane;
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
