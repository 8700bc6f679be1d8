package com.misalia.app.data.model.record;

import com.misalia.app.core.model.user.User;

import java.io.Serializable;

/**
 * A record of the file manager. In the contributor it is the participant that the lists are seen
 * from, and the process list is asked for on its behalf (the user the list is for).
 */
public interface Record extends Serializable, User {
}
