package com.misalia.app.domain.entity.route;

import com.misalia.app.api.model.route.RouteDefinitionData;
import com.misalia.app.domain.design.routes.EnterKeyListener;
import com.misalia.app.domain.entity.design.Party;
import com.misalia.basis.i18n.text.Localized;
import com.misalia.basis.i18n.text.TranslationSet;
import com.misalia.basis.kit.values.Description;
import com.misalia.basis.kit.values.Entry;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * The participants of a submission route as the route page of the Manager's model edits them: the
 * route that the route selection edits ({@link EnterKeyListener}). The
 * members submit along the route; the candidates are the application's participants; the parties
 * are the dimensions that may split the route.
 */
public final class RouteParticipants implements Serializable {
    private static final long serialVersionUID = 1L;

    private final EnterKeyListener route;

    public RouteParticipants(final RouteDefinitionData definition) {
        this.route = new EnterKeyListener(definition);
    }

    /** The route as the route selection edits it. */
    public EnterKeyListener getRoute() {
        return route;
    }

    /** The route definition data as the update sends it back. */
    public RouteDefinitionData getDefinition() {
        return route.getDefinition();
    }

    /** The participants that submit along the route. */
    @SuppressWarnings("rawtypes")
    public List getMembers() {
        return route.getSelection();
    }

    public void add(final Localized<?> participant) {
        route.addInRoute((Entry<?>) participant);
    }

    public void remove(final Localized<?> participant) {
        route.removeInRoute((Entry<?>) participant);
    }

    /** Whether the participant submits to a submittee already, so that its flags apply. */
    public boolean isPredefined(final Localized<?> participant) {
        return route.isChecked((Entry<?>) participant);
    }

    public boolean isAutoApproval(final Localized<?> participant) {
        return route.isAutoApproval((Entry<?>) participant);
    }

    public void setAutoApproval(final Localized<?> participant, final boolean autoApproval) {
        route.setAutoApproval((Entry<?>) participant, autoApproval);
    }

    public boolean isSubmissionDelegatee(final Localized<?> participant) {
        return route.isSubmissionDelegatee((Entry<?>) participant);
    }

    public void setSubmissionDelegatee(final Localized<?> participant, final boolean delegated) {
        route.setSubmissionDelegatee((Entry<?>) participant, delegated);
    }

    /** The participant's submittee; null for none. */
    @SuppressWarnings("unchecked")
    public Localized<Party> getSubmittee(final Localized<?> participant) {
        return (Localized<Party>) route.getSubmittee((Entry<?>) participant);
    }

    /** Sets the participant's submittee; null clears it. */
    public void setSubmittee(final Localized<?> participant, final Localized<?> submittee) {
        route.setSubmittee((Entry<?>) participant, (Entry<?>) submittee);
    }

    /** The participants that may be chosen as a submittee. */
    @SuppressWarnings("rawtypes")
    public List getSubmitteeChoices() {
        return route.getRoutes();
    }

    /** The application's participants, each a row of the route table. */
    @SuppressWarnings("rawtypes")
    public List getCandidates() {
        return route.getParticipants();
    }

    /** The dimensions that may split the route. */
    @SuppressWarnings("rawtypes")
    public List getParties() {
        return route.getApprovals();
    }

    /** The route's splitter; null without one. */
    @SuppressWarnings("unchecked")
    public Localized<Party> getSelectedParty() {
        return (Localized<Party>) (Object) route.getSelectedApproval();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void setSelectedParty(final Localized<?> party) {
        route.selectApproval((Entry) party);
    }

    /** Each submitter of the route with its submittee (null for none). */
    @SuppressWarnings("rawtypes")
    public Map getProperties() {
        return route.getAttributes();
    }

    /** Names the route. */
    public void setTranslations(final TranslationSet translations) {
        route.setDescription(translations == null ? null : Description.of(translations.getText()));
    }

    @Override
    public String toString() {
        return route.toString();
    }
}
