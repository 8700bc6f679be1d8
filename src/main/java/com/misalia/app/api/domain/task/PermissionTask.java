package com.misalia.app.api.domain.task;

import com.misalia.basis.util.lang.ChainLink;
import com.misalia.basis.util.status.Status;

/**
 * A task run one step per call until it reports done. The domain's PermissionTaskChain implements it.
 */
public interface PermissionTask extends ChainLink {

    Status status();

    void run();

    boolean isDone();
}

