/*
 * Lists, creates, updates and removes an application's access permission types through one
 * permission type service. Each listed or created item becomes an AccessPermissionType over the
 * entry that the service gives for the item's source, and edits come back as the draft from that
 * type's edit.
 */
package com.misalia.app.model.domain.application;

import java.util.ArrayList;
import java.util.List;

import com.misalia.app.api.domain.core.AccessPermissionTypeId;
import com.misalia.app.api.domain.core.AccessPermissionTypeItem;
import com.misalia.app.api.domain.core.AccessPermissionTypeService;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;

/**
 * The access permission types of an application over its permission type service.
 */
public class AccessPermissionStore {

    private final AccessPermissionTypeService service;

    AccessPermissionStore(AccessPermissionTypeService service) {
        this.service = service;
    }

    private AccessPermissionType wrap(AccessPermissionTypeItem item) {
        // A null item stays null; otherwise one more service call fetches the full entry for the
        // item's source.
        return item == null ? null : new AccessPermissionType(service.getEntry(item.getSource()));
    }

    public List<AccessPermissionType> getTypes(boolean refresh) {
        List<AccessPermissionType> types = new ArrayList<>();
        // Each call lists every item anew and fetches one entry per item, passing refresh on to
        // the service; getType asks without refresh.
        for (AccessPermissionTypeItem item : service.listAll(refresh)) {
            types.add(wrap(item));
        }
        return types;
    }

    /** The type with the label, or null. */
    public AccessPermissionType getType(Label label) {
        return Label.find(getTypes(false), label);
    }

    public AccessPermissionType create(Label label, LocalizedString name) {
        return wrap(service.create(label, name));
    }

    /** Stores the edited type; forced, issues that only warn are ignored. */
    public void update(AccessPermissionDraft draft, boolean force) {
        service.update(draft.dto, force);
    }

    public void remove(AccessPermissionTypeId key, boolean force) {
        service.delete(key, force);
    }
}
