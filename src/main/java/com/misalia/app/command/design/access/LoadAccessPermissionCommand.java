package com.misalia.app.command.design.access;

import com.misalia.app.api.domain.core.AccessPermissionTypeId;
import com.misalia.app.csvexport.RetrieveAccessPermissionType;
import com.misalia.app.domain.core.ledger.ApplicationService;
import com.misalia.app.model.design.access.AccessPermission;
import com.misalia.app.model.design.access.AccessPermissionType;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.service.ServiceLocator;

/**
 * The access permission type editor's load of one type: the server runs it as
 * {@link RetrieveAccessPermissionType} and hands back the type's editable form, which the editor
 * changes and saves ({@link SaveAccessPermissionCommand}).
 */
public class LoadAccessPermissionCommand extends RetrieveAccessPermissionType {
    private static final long serialVersionUID = 1L;

    private final AccessPermissionTypeId type;

    private AccessPermission result;

    public LoadAccessPermissionCommand(final RecordRepository application, final AccessPermissionType type) {
        super(application, (AccessPermissionTypeId) type);
        this.type = (AccessPermissionTypeId) type;
    }

    @Override
    public void execute(final ExecutionContext context) {
        super.execute(context);
        result = new AccessPermission(ServiceLocator.lookup(ApplicationService.class)
                .findApplication(application).getTypes().getEntry(type));
    }

    /** The type's editable form; null before the server has run the request. */
    public AccessPermission getResult() {
        return result;
    }
}
