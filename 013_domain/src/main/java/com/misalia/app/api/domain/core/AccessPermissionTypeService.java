package com.misalia.app.api.domain.core;

import com.misalia.basis.label.LabeledValue;
import java.util.List;

/**
 * The access permission types of one application. The domain's AccessPermissionTypeManager implements it.
 */
public interface AccessPermissionTypeService {

    AccessPermissionTypeItem findById(AccessPermissionTypeId id);

    List<LabeledValue<AccessPermissionTypeId>> listHandles(boolean refresh);
}

