package com.misalia.app.common.editing.operation;

import java.io.Serializable;

/**
 * An edit of a process instance's form that the server is asked to apply (the edition and
 * participant it is for).
 */
public interface EditOperation extends Serializable {
}
