/*
 * Presents a Hierarchy of participant ids as an OwnerHierarchy, translating between Criteria and
 * ParticipantId at the boundary. Criteria inputs are reduced to their owner id before the index is
 * asked. Ids coming back are turned into Criteria by the application's CriteriaFactory, which is
 * fetched anew through ServiceLocator each time. Path, root and descendant queries pass ids
 * straight to the index. Label, name and both owner sets are returned exactly as they were handed
 * to the constructor.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.core.model.Criteria;
import com.misalia.app.api.model.application.CriteriaFactory;
import com.misalia.app.api.core.model.EditionInterceptor;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.api.model.definition.OwnerHierarchy;
import com.misalia.app.common.collection.Hierarchy;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.Label;
import com.misalia.basis.service.ServiceLocator;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class DefaultOwnerHierarchy implements OwnerHierarchy {

    private final ApplicationId application;
    private final Label label;
    /**
     * Returned by name(); nothing else here reads it.
     */
    private final LocalizedString geometry;
    private final Hierarchy<ParticipantId> ownerIndex;
    /**
     * The getter returns the same reference the constructor received, so callers share the set
     * with whoever built this object.
     */
    private final Set<ParticipantId> primaryOwners;
    private final Set<ParticipantId> secondaryOwners;

    DefaultOwnerHierarchy(
            final ApplicationId application,
            final Label label,
            final LocalizedString geometry,
            final Hierarchy<ParticipantId> ownerIndex,
            final Set<ParticipantId> primaryOwner,
            final Set<ParticipantId> secondaryOwners) {

        this.application = application;
        this.label = label;
        this.geometry = geometry;
        this.ownerIndex = ownerIndex;
        this.primaryOwners = primaryOwner;
        this.secondaryOwners = secondaryOwners;
    }

    public Label label() {
        return this.label;
    }

    public LocalizedString name() {
        return this.geometry;
    }

    @Override
    public Set<Criteria> getCriteria() {
        // Each key of the index becomes one Criteria, and the set handed back cannot be modified.
        return toCriteria(this.ownerIndex.getKeys());
    }

    @Override
    public boolean contains(Criteria criteria) {

        // Only the owner id of the criteria is compared, so two criteria with the same owner give
        // the same answer.
        return this.ownerIndex.getKeys().contains((criteria.getOwner()));
    }

    @Override
    public int getChildCount(Criteria criteria) {

        return this.ownerIndex.getChildren(criteria.getOwner()).size();
    }

    public Criteria getParent(Criteria criteria) {

        final ParticipantId ownerLabel = this.ownerIndex.getParent(criteria.getOwner());
        // The index gave no parent for this owner, so no Criteria is built.
        if (ownerLabel == null) {
            return null;
        }
        return this.interceptor().create(ownerLabel);
    }

    @Override
    public List<ParticipantId> getPath(ParticipantId label) {
        return this.ownerIndex.getPath(label);
    }

    @Override
    public ParticipantId getRoot(ParticipantId label) {
        return this.ownerIndex.getRoot(label);
    }

    @Override
    public Set<ParticipantId> getDescendants(ParticipantId label) {
        return this.ownerIndex.getDescendants(label);
    }

    @Override
    public Set<ParticipantId> getPrimaryOwners() {
        return this.primaryOwners;
    }

    @Override
    public Set<ParticipantId> getSecondaryOwners() {
        return this.secondaryOwners;
    }

    private Set<Criteria> toCriteria(final Collection<ParticipantId> labels) {

        final CriteriaFactory conv = this.interceptor();

        final Set<Criteria> set = new HashSet<Criteria>(labels.size());
        for (final ParticipantId label : labels) {
            set.add(conv.create(label));
        }
        // The wrapper stops callers from changing the set; sizing by labels.size() only avoids
        // rehashing while it is filled.
        return Collections.unmodifiableSet(set);
    }

    private CriteriaFactory interceptor() {

        // The factory is looked up for this hierarchy's application on every call and is not kept
        // in a field.
        return ServiceLocator.lookup(EditionInterceptor.class)
                .findApplication(this.application)
                .getCriteriaFactory();
    }
}
