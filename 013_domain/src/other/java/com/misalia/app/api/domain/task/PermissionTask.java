package com.misalia.app.api.domain.task;

import com.misalia.basis.util.lang.ChainStatus;

/**
 * A task run one step per call until it reports done. The domain's PermissionTaskChain implements it.
 */
public interface PermissionTask {

    ChainStatus status();

    void run();

    boolean isDone();
}

