package com.misalia.app.command.design.access;

import com.misalia.app.api.domain.core.AccessPermissionTypeItem;
import com.misalia.app.csvexport.RetrieveAccessPermissionTypesCommand;
import com.misalia.app.model.design.access.AccessPermissionType;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.label.LabeledValue;

import java.util.ArrayList;
import java.util.List;

/**
 * The access permission type list's request for an application's types: the server runs it as
 * {@link RetrieveAccessPermissionTypesCommand} and hands back each type's label and name with its
 * key.
 */
public class LoadAccessPermissionTypesCommand extends RetrieveAccessPermissionTypesCommand {
    private static final long serialVersionUID = 1L;

    private List<LabeledValue<AccessPermissionType>> result;

    public LoadAccessPermissionTypesCommand(final RecordRepository application) {
        super(application);
    }

    @Override
    public void execute(final ExecutionContext context) {
        super.execute(context);
        result = references(getPermissionTypes());
    }

    /** Each type's label and name with its key; null before the server has run the request. */
    public List<LabeledValue<AccessPermissionType>> getResult() {
        return result;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static List<LabeledValue<AccessPermissionType>> references(final List<AccessPermissionTypeItem> types) {
        final List references = new ArrayList();
        for (final AccessPermissionTypeItem type : types) {
            references.add(type.getReference());
        }
        return references;
    }
}
