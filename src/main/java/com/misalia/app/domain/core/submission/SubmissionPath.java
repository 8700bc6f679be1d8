/*
 * Links a leaf submitting participant to a submittee participant under one route definition, each
 * kept as an id. The ...Ref setters copy the id from an already keyed entity, clearing it on null
 * and throwing IllegalArgumentException when the entity has no id. The ...Ref getters load the
 * entity through session() from the stored id, or return null when none is set. All three
 * references carry @Required.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.basis.blob.VersionedEntity;
import com.misalia.basis.validation.ReferencedTypeAnnotation;
import com.misalia.basis.validation.ReferenceAnnotation;
import com.misalia.basis.validation.KeyAnnotation;
import com.misalia.basis.validation.EntityAnnotation;
import com.misalia.app.domain.core.ledger.ApplicationDimension;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.api.model.definition.SubmissionRouteId;

/** Persistent submission path; every setter marks the entity as modified. */
@EntityAnnotation(name = "en;Submission Path;ja;提出パス")
public abstract class SubmissionPath extends VersionedEntity {


    /**
     * Entity key. Its final accessors keep subclasses from changing how the key is held.
     */
    @KeyAnnotation
    private SubmissionPathId id;

    public final void setId(SubmissionPathId id) {
        this.id = id;
        setModified(true);
    }

    public final SubmissionPathId getId() {
        return this.id;
    }

    public final SubmissionPathId getIdValue() {
        return getId();
    }


    /**
     * A null argument clears the stored id. An ApplicationDimension whose getIdValue is null
     * throws before any field changes. Otherwise its ParticipantId is stored.
     */
    public final void setLeafSubmitterRef(ApplicationDimension applicationDimension) {
        if (applicationDimension == null) {
            setLeafSubmitterId((ParticipantId)null);
        } else {
            if (applicationDimension.getIdValue() == null) {
                throw new IllegalArgumentException("Given leafSubmitter is not a persistent entity.");
            }
            setLeafSubmitterId(applicationDimension.getIdValue());
        }
    }

    @EntityAnnotation(name = "en;Leaf Submitter Participant;ja;リーフ提出元業務責任単位")
    @com.misalia.basis.annotation.Required
    @ReferenceAnnotation @ReferencedTypeAnnotation(type = ApplicationDimension.class)
    private ParticipantId leafSubmitterId;

    public void setLeafSubmitterId(ParticipantId leafSubmitterId) {
        this.leafSubmitterId = leafSubmitterId;
        setModified(true);
    }

    /**
     * Returns null without a session call when no id is stored. Otherwise it loads the
     * ApplicationDimension through the session on each call.
     */
    public final ApplicationDimension getLeafSubmitterRef() {
        if (getLeafSubmitterId() == null) return null;
        return session().loadEntity(ApplicationDimension.class, getLeafSubmitterId());
    }

    public ParticipantId getLeafSubmitterId() {
        return this.leafSubmitterId;
    }

    public final ApplicationDimension getLeafSubmitterRefValue() {
        return getLeafSubmitterRef();
    }

    public final ParticipantId getLeafSubmitterIdValue() {
        return getLeafSubmitterId();
    }


    /**
     * Leaf submitter and submittee both take an ApplicationDimension and store an ParticipantId id.
     * Swapping the two calls compiles and silently reverses the path.
     */
    public final void setSubmitteeRef(ApplicationDimension applicationDimension) {
        // Same null and unkeyed checks as setLeafSubmitterRef, writing submitteeId instead.
        if (applicationDimension == null) {
            setSubmitteeId((ParticipantId)null);
        } else {
            if (applicationDimension.getIdValue() == null) {
                throw new IllegalArgumentException("Given submittee is not a persistent entity.");
            }
            setSubmitteeId(applicationDimension.getIdValue());
        }
    }

    @EntityAnnotation(name = "en;Submittee Participant;ja;提出先業務責任単位（間接的提出先含む）")
    @com.misalia.basis.annotation.Required
    @ReferenceAnnotation @ReferencedTypeAnnotation(type = ApplicationDimension.class)
    private ParticipantId submitteeId;

    public void setSubmitteeId(ParticipantId submitteeId) {
        this.submitteeId = submitteeId;
        setModified(true);
    }

    /**
     * Loads the submittee ApplicationDimension from the stored id on each call, or returns null
     * when none is set.
     */
    public final ApplicationDimension getSubmitteeRef() {
        if (getSubmitteeId() == null) return null;
        return session().loadEntity(ApplicationDimension.class, getSubmitteeId());
    }

    public ParticipantId getSubmitteeId() {
        return this.submitteeId;
    }

    public final ApplicationDimension getSubmitteeRefValue() {
        return getSubmitteeRef();
    }

    public final ParticipantId getSubmitteeIdValue() {
        return getSubmitteeId();
    }


    /**
     * Stores only the RouteDefinition's SubmissionRouteId. Null clears it, and an unkeyed route
     * throws IllegalArgumentException.
     */
    public final void setRouteDefRef(RouteDefinition routeDefinition) {
        if (routeDefinition == null) {
            setRouteDefId((SubmissionRouteId)null);
        } else {
            if (routeDefinition.getIdValue() == null) {
                throw new IllegalArgumentException("Given routeDef is not a persistent entity.");
            }
            setRouteDefId(routeDefinition.getIdValue());
        }
    }

    @EntityAnnotation(name = "en;Submission Route;ja;提出ルート定義")
    @com.misalia.basis.annotation.Required
    @ReferenceAnnotation @ReferencedTypeAnnotation(type = RouteDefinition.class)
    private SubmissionRouteId routeDefId;

    public void setRouteDefId(SubmissionRouteId routeDefId) {
        this.routeDefId = routeDefId;
        setModified(true);
    }

    /**
     * Returns null when routeDefId is null. Otherwise it calls session().loadEntity for
     * RouteDefinition on each call.
     */
    public final RouteDefinition getRouteDefRef() {
        if (getRouteDefId() == null) return null;
        return session().loadEntity(RouteDefinition.class, getRouteDefId());
    }

    public SubmissionRouteId getRouteDefId() {
        return this.routeDefId;
    }

    public final RouteDefinition getRouteDefRefValue() {
        return getRouteDefRef();
    }

    public final SubmissionRouteId getRouteDefIdValue() {
        return getRouteDefId();
    }


}
