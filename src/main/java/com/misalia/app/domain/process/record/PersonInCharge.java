package com.misalia.app.domain.process.record;

import com.misalia.app.core.model.user.User;

/**
 * The user who took an action in a submission's history.
 */
public interface PersonInCharge extends User {
}
