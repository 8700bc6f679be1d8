package com.misalia.app.domain.core.submission;

import com.misalia.basis.blob.VersionedEntity;

/**
 * Base class of form list permission tables: one table per edition, holding the form list
 * permissions that point at it by its id.
 */
@com.misalia.basis.validation.EntityAnnotation(name = "en;Form List Permission Table;ja;" + "フォームリスト使用許可表")
public abstract class FormListPermission3 extends VersionedEntity {

    // accessors & mutators

    /**
     * Setter for identifier
     */
    public final void setId(GenerationId id) {
        this.id = id;
        setModified(true);
    }

    /**
     * Getter for identifier
     */
    public final GenerationId getId() {
        return id;
    }

    /**
     * Getter for persistent identifier
     */
    public final GenerationId getPersistentId() {
        return getId();
    }

    /**
     * Setter for edition key
     */
    public void setEditionId(EditionId editionId) {
        this.editionId = editionId;
        setModified(true);
    }

    /**
     * Getter for edition key
     */
    public EditionId getEditionId() {
        return editionId;
    }

    // fields

    /**
     * Identifier
     */
    private GenerationId id;

    /**
     * Edition
     */
    private EditionId editionId;

    /**
     * Whether the table's permissions are applied (the table's APPLIED column; a new table has none)
     */
    private boolean applied;

}
