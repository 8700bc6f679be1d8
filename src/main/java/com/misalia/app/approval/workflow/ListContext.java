package com.misalia.app.approval.workflow;

import java.io.Serializable;

/**
 * The context that a list row was read in.
 */
public interface ListContext extends Serializable {
}
