/*
 * Abstract versioned entity for one node of a submission route. It holds two boolean flags
 * (auto-approval and submission-delegated), a required submitter and an optional submittee, both
 * typed against ApplicationDimension and stored as ParticipantId, and a required link to the
 * RouteDefinition. References are kept only as ids. Entity setters convert a persisted entity to
 * its id, and entity getters load it back through session().loadEntity, returning null when no id
 * is stored. Every setter, including the boolean ones, flags the entity modified, even when the
 * new value equals the old one.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.basis.blob.VersionedEntity;
import com.misalia.basis.annotation.Searchable;
import com.misalia.basis.validation.ReferencedTypeAnnotation;
import com.misalia.basis.validation.ReferenceAnnotation;
import com.misalia.basis.validation.KeyAnnotation;
import com.misalia.basis.validation.EntityAnnotation;
import com.misalia.app.domain.core.ledger.ApplicationDimension;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.basis.annotation.Lazy;
import com.misalia.basis.annotation.Required;

@EntityAnnotation(name = "en;Submission Route;ja;提出ルートノード")
public abstract class SubmissionRouteNode extends VersionedEntity {

    /**
     * Key of type SubmissionRef; getId and getIdValue return the same value.
     */
    @KeyAnnotation
    private SubmissionRef   id;
    /**
     * Primitive boolean, so it starts as false until set and can never hold null.
     */
    @EntityAnnotation(name = "en;Auto-approvable;ja;自動承認")
    @Required
    private boolean         autoApproval;
    @EntityAnnotation(name = "en;Submission delegated;ja;提出元の代理で提出可")
    @Required
    private boolean         submissionDelegated;
    @EntityAnnotation(name = "en;Submitter Participant;ja;提出元業務責任単位")
    @Required
    @ReferenceAnnotation @ReferencedTypeAnnotation(type = ApplicationDimension.class)
    @Searchable
    private ParticipantId           submitterId;
    /**
     * Unlike submitterId this reference has no Required annotation, so a node may have no
     * submittee; getSubmittee then returns null.
     */
    @EntityAnnotation(name = "en;Submittee Participant;ja;提出先業務責任単位")
    @ReferenceAnnotation @ReferencedTypeAnnotation(type = ApplicationDimension.class)
    private ParticipantId           submitteeId;
    /**
     * Links the node to its route definition; getRouteDefinition loads a RouteDefinition with this
     * id.
     */
    @EntityAnnotation(name = "en;Submission Route;ja;提出ルート定義")
    @Required
    @ReferenceAnnotation @ReferencedTypeAnnotation(type = RouteDefinition.class)
    @Lazy
    private RouteDefinitionId   routeDefId;

    public final void setId(final SubmissionRef anId) {
        this.id = anId;
        this.setModified(true);
    }

    public final SubmissionRef getId() {
        return this.id;
    }

    public final SubmissionRef getIdValue() {
        return this.getId();
    }

    /**
     * Flags the entity modified in every case, so writing the current value again still marks it
     * dirty.
     */
    public void setAutoApproval(final boolean autoApproval) {
        this.autoApproval = autoApproval;
        this.setModified(true);
    }

    public boolean isAutoApproval() {
        return this.autoApproval;
    }

    public void setSubmissionDelegated(final boolean submissionDelegated) {
        this.submissionDelegated = submissionDelegated;
        this.setModified(true);
    }

    public boolean isSubmissionDelegated() {
        return this.submissionDelegated;
    }

    /**
     * Null clears the submitter id. A submitter whose getIdValue is null throws
     * IllegalArgumentException before the field or the modified flag changes. For example, passing
     * a dimension that has not yet been given an id throws, while passing null succeeds and leaves
     * submitterId null.
     */
    public final void setSubmitter(final ApplicationDimension submitter) {
        if (submitter == null) {
            this.setSubmitterId((ParticipantId) null);
        } else {
            if (submitter.getIdValue() == null) { throw new IllegalArgumentException(
                    "Given submitter is not a persistent entity."); }
            this.setSubmitterId(submitter.getIdValue());
        }
    }

    /**
     * Overridable, and setSubmitter routes through it, so an override changes both ways of setting
     * the submitter.
     */
    public void setSubmitterId(final ParticipantId anId) {
        this.submitterId = anId;
        this.setModified(true);
    }

    /**
     * Each call with a stored id goes to session().loadEntity; this object keeps only the id, not
     * the loaded entity.
     */
    public final ApplicationDimension getSubmitter() {
        if (this.getSubmitterId() == null) { return null; }
        return session().loadEntity(ApplicationDimension.class, this.getSubmitterId());
    }

    public ParticipantId getSubmitterId() {
        return this.submitterId;
    }

    public final ApplicationDimension getSubmitterEntity() {
        return this.getSubmitter();
    }

    public final ParticipantId getSubmitterIdValue() {
        return this.getSubmitterId();
    }

    /**
     * Same rule as setSubmitter: null clears the optional submittee, and an entity without an id
     * throws before anything is written.
     */
    public final void setSubmittee(final ApplicationDimension submittee) {
        if (submittee == null) {
            this.setSubmitteeId((ParticipantId) null);
        } else {
            if (submittee.getIdValue() == null) { throw new IllegalArgumentException(
                    "Given submittee is not a persistent entity."); }
            this.setSubmitteeId(submittee.getIdValue());
        }
    }

    public void setSubmitteeId(final ParticipantId anId) {
        this.submitteeId = anId;
        this.setModified(true);
    }

    public final ApplicationDimension getSubmittee() {
        if (this.getSubmitteeId() == null) { return null; }
        return session().loadEntity(ApplicationDimension.class, this.getSubmitteeId());
    }

    public ParticipantId getSubmitteeId() {
        return this.submitteeId;
    }

    public final ApplicationDimension getSubmitteeEntity() {
        return this.getSubmittee();
    }

    public final ParticipantId getSubmitteeIdValue() {
        return this.getSubmitteeId();
    }

    /**
     * Null clears the route link; a route definition must already have an id, or
     * IllegalArgumentException is thrown and nothing changes.
     */
    public final void setRouteDefinition(final RouteDefinition routeDef) {
        if (routeDef == null) {
            this.setRouteDefinitionId((RouteDefinitionId) null);
        } else {
            if (routeDef.getIdValue() == null) { throw new IllegalArgumentException(
                    "Given routeDef is not a persistent entity."); }
            this.setRouteDefinitionId(routeDef.getIdValue());
        }
    }

    public void setRouteDefinitionId(final RouteDefinitionId anId) {
        this.routeDefId = anId;
        this.setModified(true);
    }

    /**
     * Returns null without a session call when routeDefId is null; otherwise loads through the
     * session using getRouteDefinitionId.
     */
    public final RouteDefinition getRouteDefinition() {
        if (this.getRouteDefinitionId() == null) { return null; }
        return session().loadEntity(RouteDefinition.class, this.getRouteDefinitionId());
    }

    public RouteDefinitionId getRouteDefinitionId() {
        return this.routeDefId;
    }

    public final RouteDefinition getRouteDefinitionEntity() {
        return this.getRouteDefinition();
    }

    public final RouteDefinitionId getRouteDefinitionIdValue() {
        return this.getRouteDefinitionId();
    }
}
