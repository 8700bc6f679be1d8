/*
 * Groups one page participant's permissions. getItems holds the permission entries, and
 * getContents and getPermissions give their content refs and participant references as separate
 * lists.
 */
package com.misalia.app.api.model.form;

import com.misalia.app.api.model.dto.ParticipantReference;
import com.misalia.app.api.model.entity.DocumentPage;
import com.misalia.basis.domain.value.Ref;
import com.misalia.basis.util.collection.ItemList;
import java.util.List;

/**
 * The permissions of a participant.
 */
public interface PermissionSet {

    DocumentPage getParticipant();

    boolean isLocked();

    ItemList<Permission> getItems();

    List<Ref<ContentItem>> getContents();

    List<Ref<ParticipantReference>> getPermissions();
}
