package com.misalia.app.domain.core.submission;


import com.misalia.app.model.types.submission.ExecutionRulesId;
import com.misalia.basis.blob.VersionedEntity;
import com.misalia.basis.validation.ReferencedTypeAnnotation;
import com.misalia.basis.validation.ReferenceAnnotation;
import com.misalia.basis.validation.EntityAnnotation;

/**
 * Business process entity referring to its definition, fiscal year, snapshot definition, execution rules and
 * hosting application.
 */
@EntityAnnotation(name = "en;Business Process;ja;業務プロセス")
public abstract class BusinessProcess2 extends VersionedEntity {
    /**
     * The system-defined identifier of this process.
     */
    @com.misalia.basis.validation.KeyAnnotation
    private com.misalia.app.api.model.submission.ManagementProcessId id;

    /**
     * The relative period label.
     */
    @EntityAnnotation(name = "en;Relative Period Label;ja;相対期間ラベル")
    @com.misalia.basis.annotation.Required
    private com.misalia.basis.label.Label relativePeriodLabel;

    /**
     * The process status.
     */
    @EntityAnnotation(name = "en;Process Status;ja;業務プロセス進行状況")
    @com.misalia.basis.annotation.Required
    private com.misalia.app.api.ledger.process.ProcessStatus status;

    /**
     * The ID of the process definition.
     */
    @EntityAnnotation(name = "en;Definition;ja;定義")
    @com.misalia.basis.annotation.Required
    @ReferenceAnnotation @ReferencedTypeAnnotation(type = ManagementProcess.class)
    private com.misalia.app.model.types.submission.DefinitionId definitionId;

    /**
     * The ID of the fiscal year to which this process applies.
     */
    @EntityAnnotation(name = "en;Fiscal Year;ja;会計年度")
    @com.misalia.basis.annotation.Required
    @ReferenceAnnotation @ReferencedTypeAnnotation(type = com.misalia.app.domain.core.ledger.DimensionOrder.class)
    private com.misalia.app.api.core.model.EditionRole fiscalYearId;

    /**
     * The ID of the snapshot definition for this process.
     *
     * <p>optional</p>
     */
    @EntityAnnotation(name = "en;Snapshot Definition;ja;スナップショット定義")
    @ReferenceAnnotation @ReferencedTypeAnnotation(type = ManagementProcess.class)
    private com.misalia.app.model.types.submission.DefinitionId snapshotDefinitionId;

    /**
     * The ID of the edition of the execution rules for this business process.
     */
    @EntityAnnotation(name = "en;Business Process Execution Rules;ja;アプリケーション")
    @com.misalia.basis.annotation.Required
    @ReferenceAnnotation @ReferencedTypeAnnotation(type = MasterEdition.class)
    private ExecutionRulesId processDefEditionId;

    /**
     * Identifies the application hosting this process.
     */
    @EntityAnnotation(name = "en;Hosting Application;ja;所属アプリケーション")
    @com.misalia.basis.annotation.Required
    @ReferenceAnnotation @ReferencedTypeAnnotation(type = com.misalia.app.domain.core.ledger.Application.class)
    private com.misalia.app.core.domain.model.ApplicationId applicationId;

    /**
     * Gets the system-defined identifier.
     *
     * @return the system-defined identifier.
     */
    public final com.misalia.app.api.model.submission.ManagementProcessId getIdentifier() {
        // Alias of getId. Both methods are final, so this always returns the stored field.
        return getId();
    }

    /**
     * Gets the system-defined identifier for this entity.
     *
     * @return the system-defined identifier for this entity.
     */
    public final com.misalia.app.api.model.submission.ManagementProcessId getId() {
        return this.id;
    }

    /**
     * Sets the system-defined identifier for this process.
     *
     * @param id the system-defined identifier for this process.
     */
    public final void setId(com.misalia.app.api.model.submission.ManagementProcessId id) {
        this.id = id;
        // Every setter in this class marks the entity modified on each call, even when the new
        // value equals the old one.
        setModified(true);
    }

    /**
     * Gets the relative period label.
     *
     * @return the relative period label.
     */
    public final com.misalia.basis.label.Label getPeriodLabel() {
        // Alias of getRelativePeriodLabel, which is not final, so an override of that getter also
        // changes what this returns.
        return getRelativePeriodLabel();
    }

    /**
     * Gets the relative period label.
     *
     * @return the relative period label.
     */
    public com.misalia.basis.label.Label getRelativePeriodLabel() {
        return this.relativePeriodLabel;
    }

    /**
     * Sets the relative period label.
     *
     * @param periodLabel the relative period label.
     */
    public void setRelativePeriodLabel(com.misalia.basis.label.Label periodLabel) {
        // Null is stored as given. The Required annotation is not checked here.
        this.relativePeriodLabel = periodLabel;
        setModified(true);
    }

    /**
     * @return the process status.
     */
    public final com.misalia.app.api.ledger.process.ProcessStatus getProcessStatus() {
        // Alias of getStatus, which is not final, so an override of that getter also changes what
        // this returns.
        return getStatus();
    }

    /**
     * @return the process status.
     */
    public com.misalia.app.api.ledger.process.ProcessStatus getStatus() {
        return this.status;
    }

    /**
     * @param status the status to set for this business process.
     */
    public void setStatus(com.misalia.app.api.ledger.process.ProcessStatus status) {
        this.status = status;
        setModified(true);
    }

    /**
     * Gets the process definition.
     *
     * @return the process definition, if set; {@code null} otherwise.
     */
    public final ManagementProcess getDefinitionEntity() {
        // Resolves the entity from the stored ID, as getProcessDefinition does.
        return getProcessDefinition();
    }

    /**
     * Gets the process definition.
     *
     * @return the process definition, if set; {@code null} otherwise.
     */
    public final ManagementProcess getProcessDefinition() {
        // An unset ID yields null without a persistence lookup.
        if (getDefinitionId() == null) {
            return null;
        }

        // The entity is looked up on every call and is not cached in this object.
        return session().loadEntity(ManagementProcess.class, getDefinitionId());
    }

    /**
     * @return the ID of the definition entity.
     */
    public final com.misalia.app.model.types.submission.DefinitionId getDefinitionKey() {
        // Alias of getDefinitionId, which subclasses may override.
        return getDefinitionId();
    }

    /**
     * @return the ID of the definition entity.
     */
    public com.misalia.app.model.types.submission.DefinitionId getDefinitionId() {
        return this.definitionId;
    }

    /**
     * Sets the process definition.
     *
     * @param definition the process definition to set.
     * @throws IllegalArgumentException if the definition is not a persistent entity.
     */
    public final void setDefinition(ManagementProcess definition) {
        if (definition == null) {
            // Null clears the reference. The cast selects the DefinitionId overload.
            setDefinitionId((com.misalia.app.model.types.submission.DefinitionId) null);
        }
        else {
            if (definition.getId() == null) {
                // Only the entity's ID is stored, so an unsaved entity with a null ID is rejected
                // and the stored ID stays unchanged.
                throw new IllegalArgumentException("Given definition is not a persistent entity.");
            }

            setDefinitionId(definition.getId());
        }
    }

    /**
     * @param definitionKey the ID of the definition entity to set.
     */
    public void setDefinitionId(com.misalia.app.model.types.submission.DefinitionId definitionKey) {
        // The key is stored without checking that a definition with this ID exists.
        this.definitionId = definitionKey;
        setModified(true);
    }

    /**
     * Gets the snapshot definition of this process, if any.
     *
     * @return the snapshot definition, if specified; {@code null} otherwise.
     */
    public final ManagementProcess getSnapshotDefinitionEntity() {
        return getSnapshotDefinition();
    }

    /**
     * Gets the snapshot definition of this process, if any.
     *
     * @return the snapshot definition, if specified; {@code null} otherwise.
     */
    public ManagementProcess getSnapshotDefinition() {
        // Optional reference: a null ID means there is no snapshot definition and skips the
        // lookup.
        if (getSnapshotDefinitionId() == null) {
            return null;
        }

        return session().loadEntity(ManagementProcess.class,
            getSnapshotDefinitionId());
    }

    /**
     * @return the ID of the snapshot definition entity.
     */
    public final com.misalia.app.model.types.submission.DefinitionId getSnapshotDefinitionKey() {
        return getSnapshotDefinitionId();
    }

    /**
     * @return the ID of the snapshot definition entity.
     */
    public com.misalia.app.model.types.submission.DefinitionId getSnapshotDefinitionId() {
        return this.snapshotDefinitionId;
    }

    /**
     * Sets the snapshot definition of this process.
     *
     * @param snapshotDefinition the snapshot definition to set.
     * @throws IllegalArgumentException if the snapshot definition is not a persistent entity.
     */
    public final void setSnapshotDefinition(ManagementProcess snapshotDefinition) {
        if (snapshotDefinition == null) {
            // Same rules as setDefinition: null clears the reference, and an entity without an ID
            // is rejected.
            setSnapshotDefinitionId((com.misalia.app.model.types.submission.DefinitionId) null);
        }
        else {
            if (snapshotDefinition.getId() == null) {
                throw new IllegalArgumentException("Given snapshotDefinition is not a persistent entity.");
            }

            setSnapshotDefinitionId(snapshotDefinition.getId());
        }
    }

    /**
     * @param snapshotDefinitionKey the ID of the snapshot definition entity to set.
     */
    public void setSnapshotDefinitionId(com.misalia.app.model.types.submission.DefinitionId snapshotDefinitionKey) {
        // Stored without a lookup; any DefinitionId is accepted, including null.
        this.snapshotDefinitionId = snapshotDefinitionKey;
        setModified(true);
    }

    /**
     * @return the ID of the fiscal year entity.
     */
    public final com.misalia.app.api.core.model.EditionRole getFiscalYearKey() {
        return getFiscalYearId();
    }

    /**
     * @return the ID of the fiscal year entity.
     */
    public com.misalia.app.api.core.model.EditionRole getFiscalYearId() {
        return this.fiscalYearId;
    }

    /**
     * @return the fiscal year.
     */
    public final com.misalia.app.domain.core.ledger.DimensionOrder getFiscalYearEntity() {
        return getFiscalYear();
    }

    /**
     * @return the fiscal year.
     */
    public final com.misalia.app.domain.core.ledger.DimensionOrder getFiscalYear() {
        // An unset fiscal-year ID yields null without a lookup.
        if (getFiscalYearId() == null) {
            return null;
        }

        // Resolved as a DimensionOrder through its EditionRole ID on every call.
        return session().loadEntity(
            com.misalia.app.domain.core.ledger.DimensionOrder.class, getFiscalYearId());
    }

    /**
     * Sets the fiscal year.
     *
     * @param fiscalYear the fiscal year to set.
     * @throws IllegalArgumentException if the fiscal year is not a persistent entity.
     */
    public final void setFiscalYear(com.misalia.app.domain.core.ledger.DimensionOrder fiscalYear) {
        if (fiscalYear == null) {
            // Null clears the reference, and a fiscal year without an ID is rejected before
            // anything changes.
            setFiscalYearId((com.misalia.app.api.core.model.EditionRole) null);
        }
        else {
            if (fiscalYear.getId() == null) {
                throw new IllegalArgumentException("Given fiscalYear is not a persistent entity.");
            }

            setFiscalYearId(fiscalYear.getId());
        }
    }

    /**
     * @param fiscalYearKey the ID of the fiscal year entity to set.
     */
    public void setFiscalYearId(com.misalia.app.api.core.model.EditionRole fiscalYearKey) {
        // The ID is stored as given, without checking that the entity exists.
        this.fiscalYearId = fiscalYearKey;
        setModified(true);
    }

    /**
     * Gets the edition of the execution rules for this process.
     *
     * @return the edition of the execution rules for this process.
     */
    public final MasterEdition getProcessDefEditionEntity() {
        return getProcessDefEdition();
    }

    /**
     * Gets the edition of the execution rules for this process.
     *
     * @return the edition of the execution rules for this process.
     */
    public final MasterEdition getProcessDefEdition() {
        // An unset edition ID yields null without a lookup.
        if (getProcessDefEditionId() == null) {
            return null;
        }

        // Resolved as a MasterEdition on every call.
        return session().loadEntity(MasterEdition.class,
            getProcessDefEditionId());
    }

    /**
     * Gets the ID of the edition of the execution rules for this process.
     *
     * @return the ID of the edition of the execution rules for this process.
     */
    public final ExecutionRulesId getProcessDefEditionKey() {
        return getProcessDefEditionId();
    }

    /**
     * Gets the ID of the edition of the execution rules for this process.
     *
     * @return the ID of the edition of the execution rules for this process.
     */
    public ExecutionRulesId getProcessDefEditionId() {
        return this.processDefEditionId;
    }

    /**
     * Sets the edition of the execution rules for this process.
     *
     * @param version the edition of the execution rules for this process.
     * @throws IllegalArgumentException if the edition is not a persistent entity.
     */
    public final void setProcessDefEdition(MasterEdition version) {
        if (version == null) {
            // Null clears the reference, and an edition without an ID is rejected before anything
            // changes.
            setProcessDefEditionId((ExecutionRulesId) null);
        }
        else {
            if (version.getId() == null) {
                throw new IllegalArgumentException("Given processDefEdition is not a persistent entity.");
            }

            setProcessDefEditionId(version.getId());
        }
    }

    /**
     * Sets the ID of the edition of the execution rules for this process.
     *
     * @param key the ID of the edition of the execution rules for this process.
     */
    public void setProcessDefEditionId(ExecutionRulesId key) {
        this.processDefEditionId = key;
        setModified(true);
    }

    /**
     * Gets the application hosting this process.
     *
     * @return the application hosting this process.
     */
    public final com.misalia.app.domain.core.ledger.Application getApplicationEntity() {
        return getApplication();
    }

    /**
     * Gets the application hosting this process.
     *
     * @return the application hosting this process.
     */
    public final com.misalia.app.domain.core.ledger.Application getApplication() {
        // An unset application ID yields null without a lookup.
        if (getApplicationId() == null) {
            return null;
        }

        // Resolved as an Application on every call, so it reflects the current persistent state.
        return session().loadEntity(
            com.misalia.app.domain.core.ledger.Application.class, getApplicationId());
    }

    /**
     * Gets the ID of the application hosting this process.
     *
     * @return the ID of the application hosting this process.
     */
    public final com.misalia.app.core.domain.model.ApplicationId getApplicationKey() {
        return getApplicationId();
    }

    /**
     * Gets the ID of the application hosting this process.
     *
     * @return the ID of the application hosting this process.
     */
    public com.misalia.app.core.domain.model.ApplicationId getApplicationId() {
        return this.applicationId;
    }

    /**
     * Sets the application hosting this process.
     *
     * @param application the application hosting this process.
     * @throws IllegalArgumentException if the application is not a persistent entity.
     */
    public final void setApplication(com.misalia.app.domain.core.ledger.Application application) {
        if (application == null) {
            // Null clears the reference, and an application without an ID is rejected before
            // anything changes.
            setApplicationId((com.misalia.app.core.domain.model.ApplicationId) null);
        }
        else {
            if (application.getId() == null) {
                throw new IllegalArgumentException("Given application is not a persistent entity.");
            }

            setApplicationId(application.getId());
        }
    }

    /**
     * Sets the ID of the application hosting this process.
     *
     * @param key the ID of the application hosting this process.
     */
    public void setApplicationId(com.misalia.app.core.domain.model.ApplicationId key) {
        // The key is stored without a lookup, and the entity is marked modified.
        this.applicationId = key;
        setModified(true);
    }
}
