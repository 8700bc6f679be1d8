package com.misalia.app.core.entity.ref;

/**
 * A reference to a participant (a user set) that the contributor works for; a participant's id
 * is one.
 */
public interface UserRef extends java.io.Serializable {
}
