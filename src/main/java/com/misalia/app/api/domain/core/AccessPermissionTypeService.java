package com.misalia.app.api.domain.core;

import com.misalia.basis.label.LabeledValue;
import java.util.List;

/**
 * The access permission types of one application. The domain's AccessPermissionTypeManager implements it.
 */
public interface AccessPermissionTypeService {

    AccessPermissionTypeItem findById(AccessPermissionTypeId id);

    List<LabeledValue<AccessPermissionTypeId>> listHandles(boolean refresh);

    // What the application commands call: the manager's own methods.

    AccessPermissionTypeItem create(com.misalia.basis.label.Label label, com.misalia.basis.label.LocalizedString name);

    void update(AccessPermissionTypeDto item, boolean validate);

    void delete(AccessPermissionTypeId id, boolean validate);

    List<AccessPermissionTypeItem> listAll(boolean refresh);

    /** The stored type of that id as a DTO, which an update command carries back. */
    AccessPermissionTypeDto getEntry(AccessPermissionTypeId id);
}

