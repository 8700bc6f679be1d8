/*
 * Persistent participant row of a submission route, linking a route definition to a submitter and,
 * through inherited setters, to a submittee and two flags. Two static finders run positional
 * queries through the shared session, one selecting by route definition id and the other by
 * submitter id. Validation has two entry points: getValidationErrors runs the class-level rule
 * chain with no context, and getValuesFor runs the per-instance rule chain with the caller's
 * ValueChecker.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.api.model.route.RouteDefinitionKey;
import com.misalia.app.domain.core.ledger.ParticipantKey;
import com.misalia.basis.message.Message;
import com.misalia.basis.validation.ValueChecker;
import com.misalia.basis.validation.ValidationRule;
import com.misalia.basis.validation.ValidationRegistry;
import com.misalia.basis.validation.RuleChain;

import java.util.List;

public class Participant extends SubmissionRouteNode {

    private static final ValidationRule participantKey = ValidationRegistry.getClassRules(Participant.class);

    private static final RuleChain participantKeys = new RuleChain(new ValidationRule[] {participantKey});

    private static final ValidationRule idKey = ValidationRegistry.getRules(Participant.class);

    private static final RuleChain idKeys = new RuleChain(new ValidationRule[] {idKey});

    /**
     * The single ? is bound to the route definition key passed to listByRouteDefinition.
     */
    private static final String routeDefIdQuery = "FROM x IN CLASS " + Participant.class.getName() + " WHERE x.routeDefId = ?";

    static List<Participant> listByRouteDefinition(RouteDefinitionKey routeDefIdQuery2) {
        return session().findWithParam(routeDefIdQuery, routeDefIdQuery2, RouteDefinitionId.class);
    }

    /**
     * The single ? is bound to the submitter id passed to listBySubmitter.
     */
    private static final String submitterIdQuery = "FROM x IN CLASS " + Participant.class.getName() + " WHERE x.submitterId = ?";

    /**
     * List the submission route participants who are represented by a given criteria item.
     * @param x The criteria ID.
     * @return The list of participants.
     */
    static List<Participant> listBySubmitter(ParticipantId x) {
        return session().findWithParam(submitterIdQuery, x, ParticipantKey.class);
    }

    public Message[] getValidationErrors() {
        // The collected messages are copied into an array of exactly the list's size, so an empty
        // list gives an empty array.
        List<Message> result = participantKeys.collectMessages(this, null);
        return result.toArray(new Message[result.size()]);
    }

    @Override
    public Message[] getValuesFor(ValueChecker context) {
        // Same as getValidationErrors, but with the per-instance rules and the given context.
        List<Message> result = idKeys.collectMessages(this, context);
        return result.toArray(new Message[result.size()]);
    }
}
