/*
 * Plain serializable record of one submission step: the page, the role, an ordering number, the
 * submitting participant and the participants it submits to.
 */
package com.misalia.app.form.model;

import com.misalia.app.api.model.entity.DocumentPage;
import com.misalia.app.api.model.dto.ParticipantId;
import com.misalia.app.api.model.form.Role;
import com.misalia.app.api.model.form.Submittable;
import com.misalia.basis.domain.value.Ref;

import java.io.Serializable;
import java.util.List;

public final class Submission implements Submittable, Serializable {
    private DocumentPage participant;

    private Role role;

    private int order;

    private Ref<ParticipantId> submitter;

    /**
     * One submitter, but any number of submittees per submission.
     */
    private List<Ref<ParticipantId>> submittees;

    public DocumentPage getParticipant() {
        return participant;
    }

    public void setParticipant(DocumentPage participant) {
        this.participant = participant;
    }

    public Role getRole() {
        return role;
    }

    public void setRole(Role role) {
        this.role = role;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setSubmitter(Ref<ParticipantId> submitter) {
        this.submitter = submitter;
    }

    public Ref<ParticipantId> getSubmitter() {
        return submitter;
    }

    public List<Ref<ParticipantId>> getSubmittees() {
        return submittees;
    }

    public void setSubmittees(List<Ref<ParticipantId>> submittees) {
        // Stores the caller's list as is, and getSubmittees returns that same list, so a change
        // made by either side is visible to the other.
        this.submittees = submittees;
    }
}
