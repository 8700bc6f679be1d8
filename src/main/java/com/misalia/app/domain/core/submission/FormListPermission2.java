package com.misalia.app.domain.core.submission;

import com.misalia.basis.blob.VersionedEntity;
import com.misalia.basis.validation.ReferencedTypeAnnotation;
import com.misalia.basis.validation.ReferenceAnnotation;
import com.misalia.app.api.domain.core.AccessPermissionTypeId;
import com.misalia.app.api.model.form.Document;
import com.misalia.app.domain.core.ledger.AccessPermissionEntity;

/**
 * Base class of form list permissions.
 */
@com.misalia.basis.validation.EntityAnnotation(name = "en;Form List Permission;ja;" + "フォームリスト使用許可")
public abstract class FormListPermission2 extends VersionedEntity {

    // accessors & mutators

    /**
     * Setter for identifier
     */
    public final void setId(EditionId id) {
        // Every setter marks the entity dirty, even when the value does not change, so it will be
        // written on the next save.
        this.id = id;
        setModified(true);
    }

    /**
     * Getter for identifier
     */
    public final EditionId getId() {
        return id;
    }

    /**
     * Getter for persistent identifier
     */
    public final EditionId getPersistentId() {
        return getId();
    }

    /**
     * Setter for form list
     */
    public final void setFormList(FormDefinition formList) {
        // Null clears the key. A non-null entity must already have a persistent id, otherwise
        // IllegalArgumentException is thrown and the key is left unchanged.
        if (formList == null) {
            setFormListId(null);
        } else if (formList.getIdValue() == null) {
            throw new IllegalArgumentException("Given formList is not a persistent entity.");
        } else {
            setFormListId(formList.getIdValue());
        }
    }

    /**
     * Setter for form list key
     */
    public void setFormListId(Document formListId) {
        this.formListId = formListId;
        setModified(true);
    }

    /**
     * Getter for form list; returns null if no key is set.
     */
    public final FormDefinition getFormList() {
        // Resolves through EntityResolver on each call and caches nothing. A null key yields null
        // without a lookup.
        return getFormListId() == null ? null : session().loadEntity(FormDefinition.class, getFormListId());
    }

    /**
     * Getter for form list key
     */
    public Document getFormListId() {
        return formListId;
    }

    /**
     * Getter for form list; returns null if no key is set.
     */
    public final FormDefinition getFormListEntity() {
        // Alias of getFormList.
        return getFormList();
    }

    /**
     * Getter for form list key
     */
    public final Document getFormListKey() {
        // Alias of getFormListId.
        return getFormListId();
    }

    /**
     * Setter for access permission type
     */
    public final void setAccessPermissionType(AccessPermissionEntity accessPermissionType) {
        // Same rule as setFormList: null clears the key, and an entity with no persistent id is
        // rejected.
        if (accessPermissionType == null) {
            // The cast picks the key-typed setter for the null argument.
            setAccessPermissionTypeId((AccessPermissionTypeId) null);
        } else if (accessPermissionType.getPrimaryKey() == null) {
            throw new IllegalArgumentException("Given accessPermissionType is not a persistent entity.");
        } else {
            setAccessPermissionTypeId(accessPermissionType.getPrimaryKey());
        }
    }

    /**
     * Setter for access permission type key
     */
    public void setAccessPermissionTypeId(AccessPermissionTypeId accessPermissionTypeId) {
        this.accessPermissionTypeId = accessPermissionTypeId;
        setModified(true);
    }

    /**
     * Getter for access permission type; returns null if no key is set.
     */
    public final AccessPermissionEntity getAccessPermissionType() {
        // Resolved on every call; a null key gives null.
        return getAccessPermissionTypeId() == null ? null : session().loadEntity(AccessPermissionEntity.class, getAccessPermissionTypeId());
    }

    /**
     * Getter for access permission type key
     */
    public AccessPermissionTypeId getAccessPermissionTypeId() {
        return accessPermissionTypeId;
    }

    /**
     * Getter for access permission type; returns null if no key is set.
     */
    public final AccessPermissionEntity getAccessPermissionTypeEntity() {
        // Alias of getAccessPermissionType.
        return getAccessPermissionType();
    }

    /**
     * Getter for access permission type key
     */
    public final AccessPermissionTypeId getAccessPermissionTypeKey() {
        // Alias of getAccessPermissionTypeId.
        return getAccessPermissionTypeId();
    }

    /**
     * Setter for form list permission table
     */
    public final void setFormListPermissionTable(EditionFinder formListPermissionTable) {
        // Same rule as the other entity setters: null clears, and a non-persistent entity throws
        // IllegalArgumentException.
        if (formListPermissionTable == null) {
            setFormListPermissionTableId((GenerationId) null);
        } else if (formListPermissionTable.getPersistentId() == null) {
            throw new IllegalArgumentException("Given formListPermissionTable is not a persistent entity.");
        } else {
            setFormListPermissionTableId(formListPermissionTable.getPersistentId());
        }
    }

    /**
     * Setter for form list permission table key
     */
    public void setFormListPermissionTableId(GenerationId formListPermissionTableId) {
        this.formListPermissionTableId = formListPermissionTableId;
        setModified(true);
    }

    /**
     * Getter for form list permission table; returns null if no key is set.
     */
    public final EditionFinder getFormListPermissionTable() {
        // Resolved on every call; a null key gives null.
        return getFormListPermissionTableId() == null ? null : session().loadEntity(EditionFinder.class, getFormListPermissionTableId());
    }

    /**
     * Getter for form list permission table key
     */
    public GenerationId getFormListPermissionTableId() {
        return formListPermissionTableId;
    }

    /**
     * Getter for form list permission table; returns null if no key is set.
     */
    public final EditionFinder getFormListPermissionTableEntity() {
        // Alias of getFormListPermissionTable.
        return getFormListPermissionTable();
    }

    /**
     * Getter for form list permission table key
     */
    public final GenerationId getFormListPermissionTableKey() {
        // Alias of getFormListPermissionTableId.
        return getFormListPermissionTableId();
    }

    // fields

    /**
     * Identifier
     */
    @com.misalia.basis.validation.KeyAnnotation
    private EditionId id;

    /**
     * Form list
     */
    @com.misalia.basis.validation.EntityAnnotation(name = "en;Form List;ja;" + "フォームリスト")
    @ReferenceAnnotation @ReferencedTypeAnnotation(type = FormDefinition.class
    )
    @com.misalia.basis.annotation.Parent
    private Document formListId;

    /**
     * Access permission type
     */
    @com.misalia.basis.validation.EntityAnnotation(name = "en;Access Permission Type;ja;" + "アクセス許可タイプ")
    @ReferenceAnnotation @ReferencedTypeAnnotation(type = AccessPermissionEntity.class
    )
    @com.misalia.basis.annotation.Lazy
    private AccessPermissionTypeId accessPermissionTypeId;

    /**
     * Form list permission table
     */
    @com.misalia.basis.validation.EntityAnnotation(name = "en;Form List Permission Table;ja;" + "フォームリスト使用許可表")
    @ReferenceAnnotation @ReferencedTypeAnnotation(type = EditionFinder.class
    )
    private GenerationId formListPermissionTableId;

}
