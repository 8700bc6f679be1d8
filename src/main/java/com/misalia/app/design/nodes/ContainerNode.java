package com.misalia.app.design.nodes;

import com.misalia.app.core.domain.model.ApplicationId;

/**
 * A node of the design tree under which an application's dimensions stand; new dimensions are
 * made in its application.
 */
public interface ContainerNode {

	ApplicationId getApplication();
}
