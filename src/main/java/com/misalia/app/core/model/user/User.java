package com.misalia.app.core.model.user;

import com.misalia.basis.account.UserId;

/**
 * A user of the application, as the user store resolves it.
 */
public interface User extends UserId {

    /** The user's label: the text form of its id. */
    default Object getLabel() {
        return toString();
    }
}
