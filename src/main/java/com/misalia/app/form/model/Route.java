/*
 * Holds how a form is routed between participants. The routing map is the core state: each key is
 * a submitter and its value is that submitter's target, with null meaning no target yet. A
 * participant must be in the participant list and added as a submitter before setRoute can use it
 * as either end. Separate id sets hold submitting and receiving flags; routing changes do not
 * touch them, except removeParticipant. setParticipants must be called before any method that
 * searches the participant list.
 */
package com.misalia.app.form.model;

import com.misalia.app.api.model.entity.DocumentPage;
import com.misalia.app.api.model.dto.ParticipantId;
import com.misalia.app.api.model.entity.RouteNode;
import com.misalia.app.api.model.form.ChangeRecord;
import com.misalia.app.api.model.form.RouteContract;
import com.misalia.basis.domain.value.LabelText;
import com.misalia.basis.domain.value.Ref;
import com.misalia.basis.entity.core.Style;
import com.misalia.basis.util.concurrent.ClassLock;
import com.misalia.basis.util.lang.ObjectUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Route implements RouteContract, Serializable {

    private static final Class routeClass = Route.class;

    private static final ClassLock routeLock = new ClassLock(routeClass);

    private DocumentPage participant;

    private ChangeRecord form;

    private int mode;

    private LabelText label;

    private Style style;

    /**
     * 遷移先マップ。
     * キーはsubmit元、値はsubmit先。
     */
    private final java.util.Map<Ref<ParticipantId>, Ref<ParticipantId>> routing = new HashMap<>();

    private Ref<RouteNode> startNode;

    private List<Ref<ParticipantId>> participants;

    private List<Ref<RouteNode>> nodes;

    /**
     * Flag sets of participant ids, kept apart from the routing map; getSubmitters reads the map
     * keys, not this set.
     */
    private Set<ParticipantId> submitters = new HashSet<ParticipantId>();

    private Set<ParticipantId> submittees = new HashSet<ParticipantId>();

    public DocumentPage getParticipant() {
        return participant;
    }

    public void setParticipant(DocumentPage v) {
        this.participant = v;
    }

    @Override
    public ChangeRecord getForm() {
        return this.form;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int v) {
        mode = v;
    }

    public void setForm(ChangeRecord v) {
        this.form = v;
    }

    @Override
    public LabelText label() {
        return this.label;
    }

    public void setLabel(LabelText v) {
        this.label = v;
    }

    public Style getStyle() {
        return this.style;
    }

    public void setStyle(Style v) {
        this.style = v;
    }

    public void addSubmitter(Ref<ParticipantId> p) {
        // Rejects references that are not in the participant list. Adding one that already has an
        // entry keeps its current target instead of resetting it to null.
        checkParticipant(p);
        if (hasRoute(p)) {
            return;
        }
        routing.put(p, null);
    }

    public void addSubmitterById(ParticipantId id) {
        // An unknown id gives null, which checkParticipant then rejects unless the participant
        // list holds a null entry.
        this.addSubmitter(this.findParticipant(id));
    }

    public void setSubmitters(Set<ParticipantId> v) {
        // Copies the given set, so later changes by the caller do not affect this route; a null
        // argument throws.
        this.submitters = new HashSet<ParticipantId>(v);
    }

    public void setSubmittees(java.util.Set<ParticipantId> v) {
        this.submittees = new HashSet<ParticipantId>(v);
    }

    public void setParticipants(List<Ref<ParticipantId>> v) {
        this.participants = v;
    }

    @Override
    public List<Ref<ParticipantId>> getParticipants() {
        // A read-only view over the stored list, not a copy, so later changes to that list show
        // through.
        return Collections.unmodifiableList(this.participants);
    }

    @Override
    public Collection<Ref<ParticipantId>> getSubmitters() {
        return Collections.unmodifiableSet(this.routing.keySet());
    }

    @Override
    public Map<Ref<ParticipantId>, Ref<ParticipantId>> getRouting() {
        return Collections.unmodifiableMap(routing);
    }

    public void clearRouting() {
        routing.clear();
        this.submitters.clear();
        this.submittees.clear();
    }

    public List<Ref<ParticipantId>> getRoutedParticipants() {
        // Walks the participant list instead of the map, so the result keeps participant order.
        // Example: participants [A, B, C] with map entries for C and A give [A, C].
        List<Ref<ParticipantId>> list = new ArrayList<>(routing.size());
        for (Ref<ParticipantId> p : participants) {
            if (hasRoute(p)) {
                list.add(p);
            }
        }
        return Collections.unmodifiableList(list);
    }

    public void removeParticipant(Ref<ParticipantId> participant) {
        // First clears every route that targets this participant, then drops its own entry.
        // Example: with A routed to B and B routed to null, removing B leaves only A, with a null
        // target.
        for (Map.Entry<Ref<ParticipantId>, Ref<ParticipantId>> e : routing.entrySet()) {
            if (ObjectUtil.equal(e.getValue(), participant)) {
                e.setValue(null);
            }
        }
        routing.remove(participant);
        this.submitters.remove(participant.getId());
        this.submittees.remove(participant.getId());
    }

    /**
     * 経路を追加する。
     * @param submitterId submitter参加者のid
     * @param submitteeId submittee参加者のid、経路がない場合は{@code null}を指定する。
     */
    public void setRouteById(ParticipantId submitterId, ParticipantId submitteeId) {
        // Both ids are resolved to the participant list's own references before setRoute looks
        // them up in the map. Unknown ids throw, while a null submittee id clears the target.
        Ref<ParticipantId> submitter = this.findParticipant(submitterId);
        if (submitter == null) {
            throw new IllegalArgumentException("Invalid submitter id [" + submitterId + "].");
        }
        Ref<ParticipantId> submittee;
        if (submitteeId == null) {
            submittee = null;
        } else {
            submittee = this.findParticipant(submitteeId);
            if (submittee == null) {
                throw new IllegalArgumentException("Invalid submittee id [" + submitteeId + "].");
            }
        }
        this.setRoute(submitter, submittee);
    }

    public void setRoute(Ref<ParticipantId> submitter, Ref<ParticipantId> submittee) {
        // Both ends must already be map keys, so a target must have been added as a submitter too.
        // A null submittee is stored as no target.
        if (!hasRoute(submitter)) {
            throw new IllegalArgumentException("Submitter not contained in this route. " + submitter);
        }
        if (submittee != null && !hasRoute(submittee)) {
            throw new IllegalArgumentException("Submittee not contained in this route." + submittee);
        }
        routing.put(submitter, submittee);
    }

    private boolean hasRoute(Ref<ParticipantId> submitter) {
        return routing.containsKey(submitter);
    }

    public Ref<ParticipantId> getSubmittee(Ref<ParticipantId> from) {
        return routing.get(from);
    }

    public boolean isSubmittee(Ref<ParticipantId> participant) {
        // Scans all targets and returns true when any submitter routes to this participant.
        return routing.values().contains(participant);
    }

    public void setSubmitting(Ref<ParticipantId> participant, boolean v) {
        updateMembership(this.submitters, participant, v);
    }

    public boolean isSubmitting(Ref<ParticipantId> participant) {
        return containsMember(this.submitters, participant);
    }

    public void setReceiving(Ref<ParticipantId> participant, boolean v) {
        updateMembership(this.submittees, participant, v);
    }

    public boolean isReceiving(Ref<ParticipantId> participant) {
        return containsMember(this.submittees, participant);
    }

    private static void updateMembership(Set<ParticipantId> set, Ref<ParticipantId> p, boolean contains) {
        // A null reference is ignored here, and containsMember reports it as not a member.
        if (p == null) {
            return;
        }
        if (contains) {
            set.add(p.getId());
        } else {
            set.remove(p.getId());
        }
    }

    private static boolean containsMember(Set<ParticipantId> set, Ref<ParticipantId> p) {
        if (p == null) {
            return false;
        }
        return set.contains(p.getId());
    }

    public void initialize() {

    }

    private void checkParticipant(Ref<ParticipantId> p) {
        if (!participants.contains(p)) {
            throw new IllegalArgumentException("Invalid participant");
        }
    }

    private Ref<ParticipantId> findParticipant(ParticipantId id) {
        for (Ref<ParticipantId> p : participants) {
            // The first participant with an equal id wins; null if none matches.
            if (p.getId().equals(id)) {
                return p;
            }
        }
        return null;
    }

    public List<Ref<RouteNode>> getNodes() {
        return nodes;
    }

    public void setNodes(List<Ref<RouteNode>> nodes) {
        this.nodes = nodes;
    }

    public Ref<RouteNode> getStartNode() {
        return startNode;
    }

    public void setStartNode(Ref<RouteNode> startNode) {
        this.startNode = startNode;
    }
}
