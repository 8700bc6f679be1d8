package com.misalia.app.command.admin.access;

import com.misalia.app.command.design.access.SelectAccessPermissionTypeCommand;
import com.misalia.app.core.design.model.Design;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.core.data.value.ReportNameFormatter;
import com.misalia.core.data.value.Selection;

import java.util.List;

/**
 * The access design's creation of a permission type from the label and names that the user gave:
 * {@link SelectAccessPermissionTypeCommand}; its result gives the
 * application's types with the new one and the new type's key.
 */
public class SelectPermissionTypeCommand extends SelectAccessPermissionTypeCommand {

    private static final long serialVersionUID = 1L;

    public SelectPermissionTypeCommand(final Design application, final Selection label, final ReportNameFormatter names) {
        super((RecordRepository) application, label.label(), names.getSource());
    }

    @Override
    public SelectPermissionTypeCommand getResult() {
        return this;
    }

    /** The application's types' options with the new one. */
    public List getPermissions() {
        return getItems();
    }
}
