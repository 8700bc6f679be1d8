package com.misalia.app.api.core.service;

import com.misalia.app.common.master.ObjectNode;
import com.misalia.basis.label.Label;

/**
 * The server's master settings and maintenance log, as the domain services reach them.
 */
public interface MasterService {

    /**
     * @return whether the maintenance log is suspended: nothing is written to it then
     */
    boolean isSuspended();

    /**
     * Writes a change of master data of the application to the maintenance log.
     */
    void writeMasterLog(Label app, ObjectNode entry);
}
