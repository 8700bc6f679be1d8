/*
 * Holds a ledger configuration as a versioned entity keyed by a SourceDocument. It stores three
 * references to other entities only as ids: a required dimension, an optional base dimension and a
 * required ledger definition. Every setter stores its value and then calls setModified(true), so
 * any assignment marks the entity as modified, even one that repeats the current value. Each
 * reference has an id setter, an entity setter that takes the id from a persisted entity, and an
 * entity getter that loads the target through session() on each call.
 */
package com.misalia.app.domain.core.ledger;
import com.misalia.basis.validation.ReferencedTypeAnnotation;
import com.misalia.basis.validation.ReferenceAnnotation;
import com.misalia.basis.validation.KeyAnnotation;
import com.misalia.basis.validation.EntityAnnotation;

import com.misalia.app.api.core.model.LedgerDefinitionId;
import com.misalia.app.api.core.ledger.OwnerDimensionId;
import com.misalia.basis.annotation.Required;
import com.misalia.basis.blob.VersionedEntity;

@EntityAnnotation(name = "en;Ledger Configuration;ja;元帳構成")
public abstract class AbstractLedgerConfiguration extends VersionedEntity {
    /**
     * Key of the entity; getConfigurationId returns the same value under another name.
     */
    @KeyAnnotation
    private SourceDocument id;

    public final void setId(SourceDocument id) {
        this.id = id;
        setModified(true);
    }

    public final SourceDocument getId() {
        return id;
    }

    /** 構成識別子。 */
    public final SourceDocument getConfigurationId() {
        return getId();
    }

    @Required
    @EntityAnnotation(name = "en;Dimension in Use;ja;使用ディメンション")
    @ReferenceAnnotation @ReferencedTypeAnnotation(type = Dimension.class)
    private OwnerDimensionId dimensionDefId;

    /**
     * Null clears the reference. A non-null Dimension must already carry a dimension id; if it
     * does not, IllegalArgumentException is thrown before any field changes, so the stored id and
     * the modified flag stay as they were.
     */
    public final void setDimensionDef(Dimension dimensionDef) {
        if (dimensionDef == null)
            setDimensionDefId(null);
        else {
            if (dimensionDef.getDimensionId() == null)
                throw new IllegalArgumentException("Given dimensionDef is not a persistent entity.");
            setDimensionDefId(dimensionDef.getDimensionId());
        }
    }

    /**
     * Not final, so a subclass may override it; setDimensionDef routes through this method, so an
     * override also sees assignments made from an entity.
     */
    public void setDimensionDefId(OwnerDimensionId dimensionDefId) {
        this.dimensionDefId = dimensionDefId;
        setModified(true);
    }

    /**
     * Returns null without touching the session when no id is stored; otherwise each call asks
     * session() to load the Dimension again, and it reads the id through the overridable
     * getDimensionDefId.
     */
    public final Dimension getDimensionDef() {
        return getDimensionDefId() == null ? null : session().loadEntity(Dimension.class, getDimensionDefId());
    }

    public OwnerDimensionId getDimensionDefId() {
        return dimensionDefId;
    }

    /** @see #getDimensionDef() */
    public final Dimension getDimensionDefObject() {
        return getDimensionDef();
    }

    /** @see #getDimensionDefId() */
    public final OwnerDimensionId getDimensionDefIdValue() {
        return getDimensionDefId();
    }

    @EntityAnnotation(name = "en;Base Dimension Def;ja;基底ディメンション")
    @ReferenceAnnotation @ReferencedTypeAnnotation(type = Dimension.class)
    private OwnerDimensionId baseDimensionDefId;

    /**
     * Same rule as setDimensionDef: null clears the id, and a Dimension with a null dimension id
     * is rejected with IllegalArgumentException before anything is stored.
     */
    public final void setBaseDimensionDef(Dimension baseDimensionDef) {
        if (baseDimensionDef == null)
            setBaseDimensionDefId(null);
        else {
            if (baseDimensionDef.getDimensionId() == null)
                throw new IllegalArgumentException("Given baseDimensionDef is not a persistent entity.");
            setBaseDimensionDefId(baseDimensionDef.getDimensionId());
        }
    }

    public void setBaseDimensionDefId(OwnerDimensionId baseDimensionDefId) {
        this.baseDimensionDefId = baseDimensionDefId;
        setModified(true);
    }

    public final Dimension getBaseDimensionDef() {
        return getBaseDimensionDefId() == null ? null : session().loadEntity(Dimension.class, getBaseDimensionDefId());
    }

    public OwnerDimensionId getBaseDimensionDefId() {
        return baseDimensionDefId;
    }

    /** @see #getBaseDimensionDef() */
    public final Dimension getBaseDimensionDefObject() {
        return getBaseDimensionDef();
    }

    /** @see #getBaseDimensionDefId() */
    public final OwnerDimensionId getBaseDimensionDefIdValue() {
        return getBaseDimensionDefId();
    }

    /**
     * Required reference to a LedgerDefinition, whose key is read through getDefinitionId when set
     * from an entity.
     */
    @Required
    @EntityAnnotation(name = "en;Ledger Definition;ja;元帳定義")
    @ReferenceAnnotation @ReferencedTypeAnnotation(type = LedgerDefinition.class)
    private LedgerDefinitionId ledgerDefId;

    /**
     * Null clears the id; a definition whose getDefinitionId is null is rejected with
     * IllegalArgumentException, leaving ledgerDefId unchanged.
     */
    public final void setLedgerDef(LedgerDefinition ledgerDef) {
        if (ledgerDef == null)
            setLedgerDefId(null);
        else {
            if (ledgerDef.getDefinitionId() == null)
                throw new IllegalArgumentException("Given ledgerDef is not a persistent entity.");
            setLedgerDefId(ledgerDef.getDefinitionId());
        }
    }

    public void setLedgerDefId(LedgerDefinitionId ledgerDefId) {
        this.ledgerDefId = ledgerDefId;
        setModified(true);
    }

    public final LedgerDefinition getLedgerDef() {
        return getLedgerDefId() == null ? null : session().loadEntity(LedgerDefinition.class, getLedgerDefId());
    }

    public LedgerDefinitionId getLedgerDefId() {
        return ledgerDefId;
    }

    /** @see #getLedgerDef() */
    public final LedgerDefinition getLedgerDefObject() {
        return getLedgerDef();
    }

    /** @see #getLedgerDefId() */
    public final LedgerDefinitionId getLedgerDefIdValue() {
        return getLedgerDefId();
    }
}
