package com.misalia.app.api.task;

import com.misalia.app.common.execution.ExecutionContext;
import com.misalia.basis.util.lang.ChainLink;

/**
 * A chain link that runs in a context, told before and after each of its runs of its 1-based
 * position in the chain.
 */
public interface ContextualTask extends ChainLink {

    ExecutionContext getContext();

    void beforeTask(int position, ExecutionContext context);

    void afterTask(int position, ExecutionContext context);
}
