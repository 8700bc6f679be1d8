/*
 * Answers queries over the owner tree. Calls keyed by Criteria test membership and count children;
 * calls keyed by ParticipantId give the path, the root and the descendants. The owners are also
 * split into primary and secondary sets.
 */
package com.misalia.app.api.model.definition;

import com.misalia.app.api.core.model.Criteria;
import com.misalia.app.core.domain.model.ParticipantId;
import java.util.List;
import java.util.Set;

/**
 * The owners (participants) of an application and their hierarchy.
 */
public interface OwnerHierarchy {

    Set<Criteria> getCriteria();

    boolean contains(Criteria criteria);

    int getChildCount(Criteria criteria);

    List<ParticipantId> getPath(ParticipantId label);

    ParticipantId getRoot(ParticipantId label);

    Set<ParticipantId> getDescendants(ParticipantId label);

    Set<ParticipantId> getPrimaryOwners();

    Set<ParticipantId> getSecondaryOwners();
}

