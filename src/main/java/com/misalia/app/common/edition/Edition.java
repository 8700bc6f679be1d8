package com.misalia.app.common.edition;

import java.io.Serializable;

/**
 * An edition of a process's form that a participant may open.
 */
public interface Edition extends Serializable {
}
