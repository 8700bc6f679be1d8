/*
 * Persistent, versioned definition of a business process, keyed by a DefinitionId, holding a
 * label, a localized name, a period-unit label, three boolean switches and two references to other
 * entities. Each reference is stored only as an id. The entity-taking setter checks that the given
 * entity already has an id and copies it. The matching entity getter loads the entity again
 * through session().loadEntity whenever it is called. The final ...Value accessors delegate to the
 * overridable getters, so a subclass override is also what they return.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.basis.blob.VersionedEntity;
import com.misalia.basis.annotation.Mandatory;
import com.misalia.basis.annotation.Indexed;
import com.misalia.basis.validation.ReferencedTypeAnnotation;
import com.misalia.basis.validation.ReferenceAnnotation;
import com.misalia.basis.validation.KeyAnnotation;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.model.types.submission.DefinitionId;
import com.misalia.app.model.types.submission.ExecutionRulesId;
import com.misalia.app.domain.core.ledger.ApplicationDimension;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.Label;
import com.misalia.basis.meta.Description;
import com.misalia.basis.meta.Persistent;

/**
 * Abstract persistent entity. Every setter calls setModified(true), so any new setter must do the
 * same or its value may not be saved.
 */
@Description("en;Business Process Definition;ja;業務プロセス定義")
public abstract class BusinessProcessDefinition
    extends VersionedEntity
{
    /**
     * Primary key; setId and getId are final, so unlike most accessors here their behaviour cannot
     * be changed by a subclass.
     */
    @KeyAnnotation
    private DefinitionId id;

    public final void setId(DefinitionId id) {
        this.id = id;
        setModified(true);
    }

    public final DefinitionId getId() {
        return id;
    }

    public final DefinitionId getIdValue() {
        return getId();
    }


    @Description("en;Label;ja;ラベル")
    @Persistent
    @Indexed
    private Label label;

    public void setLabel(Label label) {
        this.label = label;
        setModified(true);
    }

    public Label getLabel() {
        return label;
    }

    /**
     * Final alias of getLabel(); a subclass that overrides getLabel changes what this returns too.
     */
    public final Label label() {
        return getLabel();
    }


    @Description("en;Name;ja;名称")
    @Persistent
    private LocalizedString name;

    public void setName(LocalizedString name) {
        this.name = name;
        setModified(true);
    }

    public LocalizedString getName() {
        return name;
    }

    public final LocalizedString getNameValue() {
        return getName();
    }


    @Description("en;Submission Cycle Period Unit Label;ja;提出サイクル期間単位ラベル")
    @Persistent
    private Label submissionCyclePeriodUnitLabel;

    public void setSubmissionCyclePeriodUnitLabel(Label submissionCyclePeriodUnitLabel) {
        this.submissionCyclePeriodUnitLabel = submissionCyclePeriodUnitLabel;
        setModified(true);
    }

    public Label getSubmissionCyclePeriodUnitLabel() {
        return submissionCyclePeriodUnitLabel;
    }

    public final Label getSubmissionCyclePeriodUnitLabelValue() {
        return getSubmissionCyclePeriodUnitLabel();
    }


    /**
     * The three boolean switches default to false, so a new definition has all of them off until a
     * setter is called.
     */
    @Description("en;Allocating Private Ledger Edition To Finalizer;ja;公開データ確定担当業務責任単位にもプライベートな元帳版を割り当てる")
    @Persistent
    private boolean allocatingPrivateLedgerEditionToFinalizer;

    public void setAllocatingPrivateLedgerEditionToFinalizer(boolean allocatingPrivateLedgerEditionToFinalizer) {
        this.allocatingPrivateLedgerEditionToFinalizer = allocatingPrivateLedgerEditionToFinalizer;
        setModified(true);
    }

    public boolean isAllocatingPrivateLedgerEditionToFinalizer() {
        return allocatingPrivateLedgerEditionToFinalizer;
    }


    @Description("en;Disable Ledger Open Status in reflecting submission data;ja;提出パッケージデータの反映処理において、元帳オープン／クローズ表を適用しない")
    @Persistent
    private boolean disableLedgerOpenStatusInReflectingSubmissionData;

    public void setDisableLedgerOpenStatusInReflectingSubmissionData(boolean disableLedgerOpenStatusInReflectingSubmissionData) {
        this.disableLedgerOpenStatusInReflectingSubmissionData = disableLedgerOpenStatusInReflectingSubmissionData;
        setModified(true);
    }

    public boolean isDisableLedgerOpenStatusInReflectingSubmissionData() {
        return disableLedgerOpenStatusInReflectingSubmissionData;
    }


    @Description("en;Prohibit withdrawal of (not automatically) approved submissions;ja;承認済み（自動承認は除く）の提出パッケージは取下不可とする")
    @Persistent
    private boolean prohibitWithdrawalOfApprovedSubmissions;

    public void setProhibitWithdrawalOfApprovedSubmissions(boolean prohibitWithdrawalOfApprovedSubmissions) {
        this.prohibitWithdrawalOfApprovedSubmissions = prohibitWithdrawalOfApprovedSubmissions;
        setModified(true);
    }

    public boolean isProhibitWithdrawalOfApprovedSubmissions() {
        return prohibitWithdrawalOfApprovedSubmissions;
    }


    /**
     * Mandatory reference whose declared target type is MasterEdition while the stored id is an
     * ExecutionRulesId; setEdition fills it from edition.getIdValue().
     */
    @Description("en;Business Process Execution Rules;ja;アプリケーション")
    @Persistent
    @Mandatory
    @ReferenceAnnotation @ReferencedTypeAnnotation(type = MasterEdition.class)
    private ExecutionRulesId editionId;

    /**
     * Null clears the reference. An edition whose id is still null is rejected with
     * IllegalArgumentException before setEditionId runs, so a failed call leaves editionId as it
     * was.
     */
    public final void setEdition(MasterEdition edition) {
        if(edition == null) {
            setEditionId(null);
        }
        else {
            if(edition.getIdValue() == null) {
                throw new IllegalArgumentException("Given edition is not a persistent entity.");
            }
            setEditionId(edition.getIdValue());
        }
    }

    public void setEditionId(ExecutionRulesId editionId) {
        this.editionId = editionId;
        setModified(true);
    }

    /**
     * Nothing is cached: each call asks session().loadEntity again. When no id is set it returns
     * null without touching the session.
     */
    public final MasterEdition getEdition() {
        if(getEditionId() == null) {
            return null;
        }
        return session().loadEntity(
            MasterEdition.class, getEditionId()
        );
    }

    public ExecutionRulesId getEditionId() {
        return editionId;
    }

    public final MasterEdition getEditionValue() {
        return getEdition();
    }

    public final ExecutionRulesId getEditionIdValue() {
        return getEditionId();
    }


    /**
     * The finalizer is held by its ParticipantId id, not as an object.
     */
    @Description("en;Finalizer Participant;ja;公開データ確定担当業務責任単位")
    @ReferenceAnnotation @ReferencedTypeAnnotation(type = ApplicationDimension.class)
    private ParticipantId finalizerId;

    /**
     * Same pattern as setEdition but reads finalizer.getId(). Null clears finalizerId, and an
     * unsaved finalizer throws IllegalArgumentException with the field unchanged.
     */
    public final void setFinalizer(ApplicationDimension finalizer) {
        if(finalizer == null) {
            setFinalizerId(null);
        }
        else {
            if(finalizer.getId() == null) {
                throw new IllegalArgumentException("Given finalizer is not a persistent entity.");
            }
            setFinalizerId(finalizer.getId());
        }
    }

    public void setFinalizerId(ParticipantId finalizerId) {
        this.finalizerId = finalizerId;
        setModified(true);
    }

    /**
     * Named getFinalizerEntity, and getFinalizerValue delegates to it. It returns null without a
     * session call when finalizerId is null, and otherwise reloads the entity on every call.
     */
    public final ApplicationDimension getFinalizerEntity() {
        if(getFinalizerId() == null) {
            return null;
        }
        return session().loadEntity(
            ApplicationDimension.class, getFinalizerId()
        );
    }

    public ParticipantId getFinalizerId() {
        return finalizerId;
    }

    public final ApplicationDimension getFinalizerValue() {
        return getFinalizerEntity();
    }

    public final ParticipantId getFinalizerIdValue() {
        return getFinalizerId();
    }


}
