/*
 * Holds a ledger edition as a versioned entity keyed by an Edition value. It records a generation
 * number, an optional edition key, a reference count, an optional parent edition and the required
 * owning application. Editions link upward only: each stores its parent's id, and getParentEdition
 * resolves that id through session() on each call. Each setter assigns and calls
 * setModified(true), and setParentEdition and setApplication accept only entities whose id is
 * already set.
 */
package com.misalia.app.domain.core.ledger;
import com.misalia.basis.validation.ReferencedTypeAnnotation;
import com.misalia.basis.validation.ReferenceAnnotation;
import com.misalia.basis.validation.KeyAnnotation;
import com.misalia.basis.validation.EntityAnnotation;

import com.misalia.app.common.localledger.EditionKey;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.core.model.Edition;
import com.misalia.basis.annotation.Required;
import com.misalia.basis.blob.VersionedEntity;

@EntityAnnotation(name = "en;Ledger Edition;ja;元帳版")
public abstract class AbstractLedgerEdition extends VersionedEntity {
    /**
     * Key of the edition; getEditionIdentifier returns it, and setParentEdition and the edition
     * setters of the generation entities read it from a LedgerEdition to store a reference.
     */
    @KeyAnnotation
    private Edition id;

    public final void setId(Edition id) {
        this.id = id;
        setModified(true);
    }

    public final Edition getId() {
        return id;
    }

    /** @see #getId() */
    public final Edition getEditionIdentifier() {
        return getId();
    }

    @Required
    @EntityAnnotation(name = "en;Ledger Edition Generation;ja;元帳版世代")
    private int generation;

    /**
     * Stored as given with no range or ordering check; a new instance holds 0 until set.
     */
    public void setGeneration(int generation) {
        this.generation = generation;
        setModified(true);
    }

    public int getGeneration() {
        return generation;
    }

    /** @see #getGeneration() */
    public final int getGenerationValue() {
        return getGeneration();
    }

    @EntityAnnotation(name = "en;Ledger Edition Key;ja;元帳版キー")
    private EditionKey editionKey;

    public void setEditionKey(EditionKey editionKey) {
        this.editionKey = editionKey;
        setModified(true);
    }

    public EditionKey getEditionKey() {
        return editionKey;
    }

    /** @see #getEditionKey() */
    public final EditionKey getEditionKeyValue() {
        return getEditionKey();
    }

    /**
     * Primitive count, 0 until set. LedgerTreeWalker.getEditionChain stops at an edition whose
     * count is above zero. The setter replaces the value outright, so any increment or decrement
     * is a read-modify-write done by the caller.
     */
    @Required
    @EntityAnnotation(name = "en;Number of References;ja;参照件数")
    private long numberOfReferences;

    public void setNumberOfReferences(long numberOfReferences) {
        this.numberOfReferences = numberOfReferences;
        setModified(true);
    }

    public long getNumberOfReferences() {
        return numberOfReferences;
    }

    /** @see #getNumberOfReferences() */
    public final long getNumberOfReferencesValue() {
        return getNumberOfReferences();
    }

    @ReferenceAnnotation @ReferencedTypeAnnotation(type = LedgerEdition.class)
    @EntityAnnotation(name = "en;Parent Edition;ja;親版")
    private Edition parentEditionId;

    /**
     * Null clears the parent; a LedgerEdition whose getEditionIdentifier is null is rejected with
     * IllegalArgumentException, leaving parentEditionId unchanged.
     */
    public final void setParentEdition(LedgerEdition parentEdition) {
        if (parentEdition == null)
            setParentEditionId(null);
        else {
            if (parentEdition.getEditionIdentifier() == null)
                throw new IllegalArgumentException("Given parentEdition is not a persistent entity.");
            setParentEditionId(parentEdition.getEditionIdentifier());
        }
    }

    public void setParentEditionId(Edition parentEditionId) {
        this.parentEditionId = parentEditionId;
        setModified(true);
    }

    /**
     * Returns null when no parent id is stored; otherwise loads the parent LedgerEdition through
     * session() on every call.
     */
    public final LedgerEdition getParentEdition() {
        return getParentEditionId() == null ? null : session().loadEntity(LedgerEdition.class, getParentEditionId());
    }

    public Edition getParentEditionId() {
        return parentEditionId;
    }

    /** @see #getParentEdition() */
    public final LedgerEdition getParentEditionObject() {
        return getParentEdition();
    }

    /** @see #getParentEditionId() */
    public final Edition getParentEditionIdValue() {
        return getParentEditionId();
    }

    @Required
    @EntityAnnotation(name = "en;Hosting Application;ja;所属アプリケーション")
    @ReferenceAnnotation @ReferencedTypeAnnotation(type = Application.class)
    private ApplicationId applicationId;

    /**
     * Null clears the owner; an Application with a null getId is rejected with
     * IllegalArgumentException before anything is stored.
     */
    public final void setApplication(Application application) {
        if (application == null)
            setApplicationId(null);
        else {
            if (application.getId() == null)
                throw new IllegalArgumentException("Given application is not a persistent entity.");
            setApplicationId(application.getId());
        }
    }

    public void setApplicationId(ApplicationId applicationId) {
        this.applicationId = applicationId;
        setModified(true);
    }

    public final Application getApplication() {
        return getApplicationId() == null ? null : session().loadEntity(Application.class, getApplicationId());
    }

    public ApplicationId getApplicationId() {
        return applicationId;
    }

    /** @see #getApplication() */
    public final Application getApplicationObject() {
        return getApplication();
    }

    /** @see #getApplicationId() */
    public final ApplicationId getApplicationIdValue() {
        return getApplicationId();
    }
}
