package com.misalia.app.command.design.access;

import com.misalia.app.csvexport.CreateAccessPermissionTypeCommand;
import com.misalia.app.model.design.access.AccessPermissionType;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.model.text.TextKey;

import java.util.List;

/**
 * The access permission type list's request for a new type of the label and names that the user
 * gave: the server runs it as {@link CreateAccessPermissionTypeCommand}, and the list shows the
 * application's types again with the new one selected.
 */
public class SelectAccessPermissionTypeCommand extends CreateAccessPermissionTypeCommand {
    private static final long serialVersionUID = 1L;

    private List<LabeledValue<AccessPermissionType>> items;

    private AccessPermissionType selection;

    public SelectAccessPermissionTypeCommand(final RecordRepository application, final TextKey label,
            final LocalizedString names) {
        super(application, TextKey.of(label), names);
    }

    @Override
    public void execute(final ExecutionContext context) {
        super.execute(context);
        items = LoadAccessPermissionTypesCommand.references(getRetrieval().getPermissionTypes());
        selection = getPermission().getSource();
    }

    /** The request as the server ran it: its {@link #getItems()} and {@link #getSelection()}. */
    public SelectAccessPermissionTypeCommand getResult() {
        return this;
    }

    /** The application's types with the new one. */
    public List<LabeledValue<AccessPermissionType>> getItems() {
        return items;
    }

    /** The new type's key. */
    public AccessPermissionType getSelection() {
        return selection;
    }
}
