/*
 * Ties one generation of a ledger edition to its stored content: a generation number, a
 * BlobLocator for the ledger instance, a BlobId for the content blob, and the required edition,
 * held as an Edition id. Its generationNo and editionId fields and their accessors follow the same
 * pattern as the generation entity. Like that entity it extends VersionedEntity and is
 * Serializable. Each setter marks the entity modified, and getEdition loads the edition through
 * session() on every call.
 */
package com.misalia.app.domain.core.ledger;
import com.misalia.basis.validation.ReferencedTypeAnnotation;
import com.misalia.basis.validation.ReferenceAnnotation;
import com.misalia.basis.validation.EntityAnnotation;

import com.misalia.app.api.core.model.Edition;
import com.misalia.basis.annotation.Required;
import com.misalia.basis.blob.BlobId;
import com.misalia.basis.blob.VersionedEntity;

@EntityAnnotation(name = "en;Generation Content;ja;元帳世代内容")
public abstract class AbstractLedgerGenerationContent extends VersionedEntity implements java.io.Serializable {
    @Required
    @EntityAnnotation(name = "en;Generation No.;ja;世代番号")
    private int generationNo;

    /**
     * Stored as given with no check; a new instance holds 0 until set.
     */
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
    @EntityAnnotation(name = "en;Ledger Instance Id;ja;元帳インスタンスID")
    private BlobLocator ledgerInstanceId;

    public void setLedgerInstanceId(BlobLocator ledgerInstanceId) {
        this.ledgerInstanceId = ledgerInstanceId;
        setModified(true);
    }

    public BlobLocator getLedgerInstanceId() {
        return ledgerInstanceId;
    }

    /** @see #getLedgerInstanceId() */
    public final BlobLocator getLedgerInstanceIdValue() {
        return getLedgerInstanceId();
    }

    @Required
    @EntityAnnotation(name = "en;FP BlOB ID;ja;FP BLOB ID")
    private BlobId generationContentBlobId;

    /**
     * The content blob id is a separate BlobId value, independent of ledgerInstanceId; the setter
     * stores either kind of value, including null, without any check.
     */
    public void setGenerationContentBlobId(BlobId generationContentBlobId) {
        this.generationContentBlobId = generationContentBlobId;
        setModified(true);
    }

    public BlobId getGenerationContentBlobId() {
        return generationContentBlobId;
    }

    /** @see #getGenerationContentBlobId() */
    public final BlobId getGenerationContentBlobIdValue() {
        return getGenerationContentBlobId();
    }

    @Required
    @EntityAnnotation(name = "en;Ledger Edition;ja;元帳版")
    @ReferenceAnnotation @ReferencedTypeAnnotation(type = LedgerEdition.class)
    private Edition editionId;

    /**
     * Null clears the edition; a LedgerEdition with a null getEditionIdentifier is rejected with
     * IllegalArgumentException before editionId changes.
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
