/*
 * Submission path entity with static helpers that find or delete every step of one route
 * definition.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.app.api.model.definition.SubmissionRouteId;
import com.misalia.basis.blob.DbSession;

import java.util.List;

public class SubmissionPathStep extends
    SubmissionPath
{

  private static final String findByRouteDefQuery = "FROM x IN CLASS "
      + SubmissionPathStep.class.getName() + " WHERE x.routeDefId = ?";

  static List<SubmissionPathStep> findByRouteDef(
      final SubmissionRouteId routeDefId)
  {
    final DbSession session = session();
    return session.findWithParam(findByRouteDefQuery, routeDefId, RouteDefinitionId.class);
  }

  static void deleteByRouteDef(
      final SubmissionRouteId routeDefId)
  {
    final DbSession session = session();
    // Deletes with the same query that findByRouteDef runs, so it removes exactly the steps that
    // lookup would return.
    session.deleteWithParam(findByRouteDefQuery, routeDefId, RouteDefinitionId.class);
  }
}
