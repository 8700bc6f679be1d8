package com.misalia.app.common.args;

import java.io.Serializable;

/**
 * The arguments that a browse request passes to a process instance's form.
 */
public interface Arguments extends Serializable {
}
