package com.misalia.app.common.check;

import java.io.Serializable;

/**
 * The name of an element of a process instance's form.
 */
public interface ElementName extends Serializable {
}
