package com.misalia.core.user;

import java.io.Serializable;

/**
 * A user as a table shows who made something (the creator of an edition).
 */
public interface UserRef extends Serializable {
}
