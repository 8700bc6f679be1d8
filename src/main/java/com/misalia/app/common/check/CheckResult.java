package com.misalia.app.common.check;

import java.io.Serializable;

/**
 * What a check of a process instance found for one of its elements.
 */
public interface CheckResult extends Serializable {
}
