package com.misalia.app.api.model.service;

import com.misalia.app.api.model.config.Configuration;
import com.misalia.basis.account.UserAccountName;

/**
 * Gives the submission configuration that applies to a user account.
 */
public interface AuthorityRule {

    Configuration configFor(UserAccountName account);
}
