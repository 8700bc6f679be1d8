/*
 * Permission set for one page: a lock flag, a factory-backed item list, a list of entries
 * collected from it, and lists of content and participant references. The same PermissionList
 * object creates the items and listens to their changes, adding disabled items to entries.
 */
package com.misalia.app.form.model;

import com.misalia.app.api.model.entity.DocumentPage;
import com.misalia.app.api.model.dto.ParticipantReference;
import com.misalia.app.api.model.form.ContentItem;
import com.misalia.app.api.model.form.Permission;
import com.misalia.app.api.model.form.PermissionSet;
import com.misalia.basis.domain.value.Ref;
import com.misalia.basis.util.collection.FactoryItemList;
import com.misalia.basis.util.collection.ItemList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Permissions implements PermissionSet, Serializable {

    private DocumentPage participant;

    private boolean locked;

    /**
     * Declared before items because field initializers run in order. Placed after items, it would
     * still be null when the list receives it as factory and listener.
     */
    private PermissionList itemFactory= new PermissionList(this);

    private FactoryItemList<Permission> items = new FactoryItemList<>(itemFactory, itemFactory);

    /**
     * Package-visible so that PermissionList can append to it directly. getEntries returns this
     * same list, not a copy.
     */
    List<PermissionItem> entries = new ArrayList<PermissionItem>();

    private List<Ref<ContentItem>> contents;

    private List<Ref<ParticipantReference>> permissions;

    @Override
    public DocumentPage getParticipant() {
        return participant;
    }

    public void setParticipant(DocumentPage v) {
        this.participant = v;
    }

    @Override
    public boolean isLocked() {
        return this.locked;
    }

    public void setLocked(boolean v){
        this.locked = v;
    }

    @Override
    public ItemList<Permission> getItems() {
        return items;
    }

    public List<PermissionItem> getEntries(){
        return this.entries;
    }

    @Override
    public List<Ref<ContentItem>> getContents() {
        return contents;
    }

    public void setContents(List<Ref<ContentItem>> contents) {
        this.contents = contents;
    }

    @Override
    public List<Ref<ParticipantReference>> getPermissions() {
        return permissions;
    }

    public void setPermissions(List<Ref<ParticipantReference>> permissions){
        this.permissions = permissions;
    }
}
