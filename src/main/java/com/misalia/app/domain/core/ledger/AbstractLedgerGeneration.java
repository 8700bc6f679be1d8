/*
 * Records one generation of a ledger edition: its number, a required creation timestamp, an
 * optional creator name and creation-method text, and the required edition it belongs to, held as
 * an Edition id. Each setter assigns and calls setModified(true). setEdition accepts only a
 * LedgerEdition whose identifier is set, and getEdition loads that edition through session() on
 * every call.
 */
package com.misalia.app.domain.core.ledger;
import com.misalia.basis.validation.ReferencedTypeAnnotation;
import com.misalia.basis.validation.ReferenceAnnotation;
import com.misalia.basis.validation.EntityAnnotation;

import com.misalia.app.api.core.model.Edition;
import com.misalia.basis.annotation.Required;
import com.misalia.basis.blob.VersionedEntity;

/**
 * Base entity for one generation of a ledger edition. The EntityAnnotation names alternate a language
 * tag and its text, English first, then Japanese.
 */
@EntityAnnotation(name = "en;Ledger Generation;ja;元帳世代")
public abstract class AbstractLedgerGeneration extends VersionedEntity implements java.io.Serializable {
    /**
     * Primitive int, 0 until set; no sign or ordering check. getGenerationNumber returns the same
     * value.
     */
    @Required
    @EntityAnnotation(name = "en;Generation No.;ja;世代番号")
    private int generationNo;

    public void setGenerationNo(int generationNo) {
        this.generationNo = generationNo;
        setModified(true);
    }

    public int getGenerationNo() {
        return generationNo;
    }

    /** 世代番号。 */
    public final int getGenerationNumber() {
        return getGenerationNo();
    }

    @Required
    @EntityAnnotation(name = "en;Creation of Generation Date Time;ja;世代作成日時")
    private com.misalia.basis.label.TimestampValue creationTime;

    public void setCreationTime(com.misalia.basis.label.TimestampValue creationTime) {
        this.creationTime = creationTime;
        setModified(true);
    }

    public com.misalia.basis.label.TimestampValue getCreationTime() {
        return creationTime;
    }

    /** 世代作成日時。 */
    public final com.misalia.basis.label.TimestampValue getCreationDateTime() {
        return getCreationTime();
    }

    @EntityAnnotation(name = "en;Creator Name;ja;世代作成者名")
    private com.misalia.basis.account.UserAccountName creatorName;

    public void setCreatorName(com.misalia.basis.account.UserAccountName creatorName) {
        this.creatorName = creatorName;
        setModified(true);
    }

    public com.misalia.basis.account.UserAccountName getCreatorName() {
        return creatorName;
    }

    /** 世代作成者名。 */
    public final com.misalia.basis.account.UserAccountName getCreatorNameValue() {
        return getCreatorName();
    }

    @EntityAnnotation(name = "en;Creation Method;ja;世代作成方法")
    private String creationMethod;

    public void setCreationMethod(String creationMethod) {
        this.creationMethod = creationMethod;
        setModified(true);
    }

    public String getCreationMethod() {
        return creationMethod;
    }

    /** @see #getCreationMethod() */
    public final String getCreationMethodValue() {
        return getCreationMethod();
    }

    @Required
    @EntityAnnotation(name = "en;Ledger Edition;ja;元帳版")
    @ReferenceAnnotation @ReferencedTypeAnnotation(type = LedgerEdition.class)
    private Edition editionId;

    /**
     * Null clears the edition; a LedgerEdition whose getEditionIdentifier is null is rejected with
     * IllegalArgumentException, and editionId keeps its previous value.
     */
    public final void setEdition(LedgerEdition edition) {
        if (edition == null)
            setEditionId(null);
        else {
            if (edition.getEditionIdentifier() == null)
                throw new IllegalArgumentException("Given edition is not a persistent entity.");
            setEditionId(edition.getEditionIdentifier());
        }
    }

    public void setEditionId(Edition editionId) {
        this.editionId = editionId;
        setModified(true);
    }

    /**
     * Returns null when no edition id is stored; otherwise each call loads the LedgerEdition
     * through session() again.
     */
    public final LedgerEdition getEdition() {
        return getEditionId() == null ? null : session().loadEntity(LedgerEdition.class, getEditionId());
    }

    public Edition getEditionId() {
        return editionId;
    }

    /** @see #getEdition() */
    public final LedgerEdition getEditionObject() {
        return getEdition();
    }

    /** @see #getEditionId() */
    public final Edition getEditionIdValue() {
        return getEditionId();
    }
}
