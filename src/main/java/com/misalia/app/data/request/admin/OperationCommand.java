package com.misalia.app.data.request.admin;

import com.misalia.app.api.domain.operation.Operation;
import com.misalia.app.data.model.session.UserRole;
import com.misalia.app.service.command.repository.RepositoryCommand;
import com.misalia.basis.runtime.ErrorInfo;

/**
 * The Manager model's request for whether the licence allows an operation on an application in
 * the given role: the server runs it as {@link RepositoryCommand}.
 */
public class OperationCommand extends RepositoryCommand {
    private static final long serialVersionUID = 1L;

    public OperationCommand(final Operation operation, final UserRole role) {
        super(operation.getApplication(), role);
    }

    /** Whether the operation may run; false before the server has run the request. */
    public boolean isSucceeded() {
        return isSuccess();
    }

    /** Why the operation may not run; null when it may or before the server has run the request. */
    public ErrorInfo getErrorInfo() {
        return ErrorInfo.of(getResult());
    }
}
