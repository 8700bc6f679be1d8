/*
 * Abstract versioned entity holding a submission route's key, label and localized name, plus two
 * references kept only as ids: execution rules typed against MasterEdition, and a responsibility
 * splitter Dimension. Each setter stores its value and flags the entity modified. Each setter that
 * takes an entity turns it into its id, and each entity getter turns the stored id back into an
 * entity through session().loadEntity. The alias getters such as getIdValue, label and
 * getDisplayName are final but call overridable getters, so a subclass that overrides a base
 * getter changes what its alias returns too.
 */
package com.misalia.app.domain.core.submission;


import com.misalia.app.model.types.submission.ExecutionRulesId;
import com.misalia.basis.blob.VersionedEntity;
import com.misalia.basis.annotation.Searchable;
import com.misalia.basis.validation.ReferencedTypeAnnotation;
import com.misalia.basis.validation.ReferenceAnnotation;
import com.misalia.basis.validation.KeyAnnotation;
import com.misalia.basis.validation.EntityAnnotation;
import com.misalia.app.domain.core.ledger.Dimension;
import com.misalia.app.api.core.ledger.OwnerDimensionId;
import com.misalia.basis.annotation.Lazy;
import com.misalia.basis.annotation.Required;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.Label;

/**
 * The name attribute packs localized captions as semicolon-separated pairs of language tag and
 * text, here an en entry followed by a ja entry.
 */
@EntityAnnotation(name = "en;Submission Route;ja;提出ルート定義")
public abstract class SubmissionRouteDefinition extends VersionedEntity {

    /**
     * Primary key; setId flags the entity modified just like the data setters.
     */
    @KeyAnnotation
    private RouteDefinitionId  id;
    @EntityAnnotation(name = "en;Label;ja;ラベル")
    @Required
    @Searchable
    private Label              label;
    @EntityAnnotation(name = "en;Name;ja;名称")
    @Required
    private LocalizedString           name;
    /**
     * Stored as an ExecutionRulesId while the reference annotation names MasterEdition; getEdition
     * loads a MasterEdition with exactly this id.
     */
    @EntityAnnotation(name = "en;Business Process Execution Rules;ja;アプリケーション")
    @Required
    @ReferenceAnnotation @ReferencedTypeAnnotation(type = MasterEdition.class)
    @Lazy
    private ExecutionRulesId          editionId;
    @EntityAnnotation(name = "en;Responsibility Splitter Dimension;ja;責任分割基準ディメンション")
    @Required
    @ReferenceAnnotation @ReferencedTypeAnnotation(type = Dimension.class)
    private OwnerDimensionId   responsibilitySplitterDimensionId;

    public final void setId(final RouteDefinitionId anId) {
        this.id = anId;
        this.setModified(true);
    }

    public final RouteDefinitionId getId() {
        return this.id;
    }

    public final RouteDefinitionId getIdValue() {
        return this.getId();
    }

    public void setLabel(final Label label) {
        this.label = label;
        this.setModified(true);
    }

    public Label getLabel() {
        return this.label;
    }

    public final Label label() {
        return this.getLabel();
    }

    public void setName(final LocalizedString name) {
        this.name = name;
        this.setModified(true);
    }

    public LocalizedString getName() {
        return this.name;
    }

    public final LocalizedString getDisplayName() {
        return this.getName();
    }

    /**
     * Null clears the reference. A non-null edition must already carry an id, or
     * IllegalArgumentException is thrown before anything is written, so the stored id and the
     * modified flag stay as they were.
     */
    public final void setEdition(final MasterEdition edition) {
        if (edition == null) {
            this.setEditionId((ExecutionRulesId) null);
        } else {
            if (edition.getIdValue() == null) { throw new IllegalArgumentException(
                    "Given edition is not a persistent entity."); }
            this.setEditionId(edition.getIdValue());
        }
    }

    /**
     * Not final, and setEdition routes through it, so a subclass override here also changes what
     * setEdition stores.
     */
    public void setEditionId(final ExecutionRulesId anId) {
        this.editionId = anId;
        this.setModified(true);
    }

    /**
     * Returns null without touching the session when no id is stored; otherwise each call asks the
     * session to load the entity for whatever getEditionId returns.
     */
    public final MasterEdition getEdition() {
        if (this.getEditionId() == null) { return null; }
        return session().loadEntity(MasterEdition.class, this.getEditionId());
    }

    public ExecutionRulesId getEditionId() {
        return this.editionId;
    }

    public final MasterEdition getEditionEntity() {
        return this.getEdition();
    }

    public final ExecutionRulesId getEditionIdValue() {
        return this.getEditionId();
    }

    /**
     * Same rule as setEdition: null clears the id, while a dimension whose getIdValue is null
     * throws before the field changes.
     */
    public final void setResponsibilitySplitterDimension(final Dimension responsibilitySplitterDimension) {
        if (responsibilitySplitterDimension == null) {
            this.setResponsibilitySplitterDimensionId((OwnerDimensionId) null);
        } else {
            if (responsibilitySplitterDimension.getIdValue() == null) { throw new IllegalArgumentException(
                    "Given responsibilitySplitterDimension is not a persistent entity."); }
            this.setResponsibilitySplitterDimensionId(responsibilitySplitterDimension.getIdValue());
        }
    }

    public void setResponsibilitySplitterDimensionId(final OwnerDimensionId anId) {
        this.responsibilitySplitterDimensionId = anId;
        this.setModified(true);
    }

    /**
     * Reads the id through getResponsibilitySplitterDimensionIdRaw, which is also what
     * getResponsibilitySplitterDimensionIdValue returns, so overriding that getter redirects both.
     */
    public final Dimension getResponsibilitySplitterDimension() {
        if (this.getResponsibilitySplitterDimensionIdRaw() == null) { return null; }
        return session().loadEntity(Dimension.class, this.getResponsibilitySplitterDimensionIdRaw());
    }

    public OwnerDimensionId getResponsibilitySplitterDimensionIdRaw() {
        return this.responsibilitySplitterDimensionId;
    }

    public final Dimension getResponsibilitySplitterDimensionEntity() {
        return this.getResponsibilitySplitterDimension();
    }

    public final OwnerDimensionId getResponsibilitySplitterDimensionIdValue() {
        return this.getResponsibilitySplitterDimensionIdRaw();
    }
}
