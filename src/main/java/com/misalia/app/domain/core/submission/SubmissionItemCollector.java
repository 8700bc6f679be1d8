package com.misalia.app.domain.core.submission;

import com.misalia.app.api.core.model.Criteria;
import com.misalia.basis.rules.ChangeRule;
import com.misalia.basis.message.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The Class SubmissionItemCollector. Reports the routes of the submitter's {@link Participant}s.
 */
final class SubmissionItemCollector extends ChangeRule<Criteria> {

  /**
   * Reports an issue for each route of the submitter's participants whose access rule allows it.
   * 
   * @param submitter
   *          {@linkplain Criteria}
   * @param submitterItem
   *          not used
   * @return the issues
   */
  @Override
  public List<Message> checkDelete(final Criteria submitter, final Object submitterItem) {
    List<Participant> participants = Participant.listBySubmitter(submitter.getOwner());
    if (participants.isEmpty()) {
      return Collections.emptyList();
    }

    // Collecting route keys in a set means each route is looked up and reported once, even when
    // several participants share it.
    Set<RouteDefinitionId> routeKeys = new HashSet<RouteDefinitionId>();
    for (Participant participant : participants) {
      routeKeys.add(participant.getRouteDefinitionId());
    }

    List<Message> issues = new ArrayList<Message>();
    List<Message> itemRoutes = new ArrayList<Message>();
    for (RouteDefinitionId routeKey : routeKeys) {
      RouteDefinition route =
          FormFieldCache.getScheduler().loadEntity(RouteDefinition.class, routeKey);
      // Only routes whose access rule allows it produce an issue; the rest are left out without
      // any message.
      if (route.getEdition().isMaster()) {
        issues.add(MessageCatalog.catalog.create("017", submitter, route));
      }
    }

    issues.addAll(itemRoutes);

    return issues;
  }
}
