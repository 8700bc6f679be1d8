package com.misalia.app.service.command.repository;

import com.misalia.app.command.model.general.LicenseStateQuery;
import com.misalia.app.data.model.session.UserRole;
import com.misalia.app.model.design.access.RecordRepository;

/**
 * The Manager's request for whether an application may be used under its licence by the user in
 * the given role ({@link LicenseStateQuery}).
 */
public class RepositoryCommand extends LicenseStateQuery {
    private static final long serialVersionUID = 1L;

    private final UserRole role;

    public RepositoryCommand(final RecordRepository application, final UserRole role) {
        super(application);
        this.role = role;
    }

    public UserRole getRole() {
        return role;
    }

    /** Whether the application may be used; false before the server has run the request. */
    public boolean isSuccess() {
        return getState().booleanValue();
    }
}
