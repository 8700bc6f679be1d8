/*
 * Persistent submission route definition belonging to one edition, together with its participant
 * rows and submission path steps. The read paths build a RouteDefinitionDto or RouteSummary from
 * the entity, its cached form-field state and the application's participant provider. update,
 * delete and copyToEdition change participant and SubmissionPathStep rows through the shared
 * session and flush between steps. The participant list is loaded lazily and cached in a field,
 * and update and delete clear it in a finally block so the next read reloads it from the database.
 */
package com.misalia.app.domain.core.submission;


import com.misalia.app.model.types.submission.ExecutionRulesId;
import com.misalia.basis.util.lang.ObjectUtil;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.model.Criteria;
import com.misalia.app.api.core.model.ParticipantProvider;
import com.misalia.app.api.core.model.EditionInterceptor;
import com.misalia.app.api.core.model.LineItem;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.api.core.ledger.OwnerDimensionId;
import com.misalia.app.api.model.route.RouteDefinitionData;
import com.misalia.app.api.model.route.RouteDefinitionKey;
import com.misalia.app.api.model.route.RouteDefinitionView;
import com.misalia.app.api.model.route.RouteSummary;
import com.misalia.app.common.dimension.CompressedDimensionModel;
import com.misalia.app.common.reference.ReferenceCollector;
import com.misalia.app.domain.core.ledger.AuthorityFile;
import com.misalia.app.transfer.model.route.RouteDefinitionDto;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageUtils;
import com.misalia.basis.validation.ValidatorChain;
import com.misalia.basis.persistence.EntityErrors;
import com.misalia.basis.message.MessageException;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.validation.ValueChecker;
import com.misalia.basis.validation.ValidationRule;
import com.misalia.basis.validation.ValidationRegistry;
import com.misalia.basis.validation.RuleChain;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.misalia.basis.util.collections.CollectionUtils.translateList;

public class RouteDefinition extends SubmissionRouteDefinition implements RouteDefinitionView {

    /**
     * Class-level rules for RouteDefinition. routeKeys combines them with the dependent rule
     * registered in the message catalog, and getValidationErrors runs that chain.
     */
    private static final ValidationRule routeDefinitionType = ValidationRegistry.getClassRules(RouteDefinition.class);

    private static final ValidationRule routeKey = MessageCatalog.getMessages().addDependency(routeDefinitionType);

    private static final RuleChain routeKeys = new RuleChain(new ValidationRule[] {routeDefinitionType, routeKey});
    
    /**
     * Per-instance rules, which getValuesFor runs with the caller's context.
     */
    private static final ValidationRule idKey = ValidationRegistry.getRules(RouteDefinition.class);

    private static final RuleChain idKeys = new RuleChain(new ValidationRule[] {idKey});
    
    /**
     * Joins each definition to its edition so that definitions can be selected by the edition's
     * application id, sorted by label.
     */
    private static final String listByApplicationQuery = "SELECT d FROM " + RouteDefinition.class.getName() + " AS d, " + MasterEdition.class.getName() +
            " AS e " + " WHERE d.editionId = e.id AND e.applicationId = ? ORDER BY d.label";
    
    private static List<RouteDefinition> listByApplication(ApplicationId x) {
        return session().findWithParam(listByApplicationQuery, x, AuthorityFile.class);
    }

    /**
     * List the definitions of an edition, ordered by label.
     * @param x The edition.
     * @return The list of route definitions.
     */

    private static final String listByEditionQuery = "FROM x IN CLASS " + RouteDefinition.class.getName() + " WHERE x.editionId =  ? ORDER BY x.editionId, x.label";

    /**
     * The WHERE clause fixes editionId, so the leading editionId in ORDER BY has no effect and the
     * result is ordered by label.
     */
    static List<RouteDefinition> listByEdition(ExecutionRulesId x) {
        return session().findWithParam(listByEditionQuery, x, SerializedEdition.class);
    }

    private static final String findByEditionAndLabelQuery = "FROM x IN CLASS " + RouteDefinition.class.getName() + " WHERE x.editionId =  ? AND x.label = ?";

    private static Class[] findResultTypes = {AuthorityFile.class, Label.class};

    static RouteDefinition findByEditionAndLabel(ExecutionRulesId e, Label x) {
        // Returns the definition with this label in the given edition.
        // RouteDefinitionManager.findByEdition and copyToEdition use it to find an existing
        // definition.
        return (RouteDefinition) session().findUniqueWithParams(findByEditionAndLabelQuery, new Object[]{e, x}, findResultTypes);
    }

    /**
     * Lazily loaded, unmodifiable cache of this definition's participant rows. Null means either
     * not loaded yet or invalidated by clearCache.
     */
    private List<Participant> participants;

    @Override
    public RouteDefinitionData toDto() {
        // RouteDefinitionManager takes this snapshot before and after each change and stores it in
        // the audit log, so every field set here ends up in that record.
        RouteDefinitionDto dto = new RouteDefinitionDto();
        dto.setId(this.getIdValue());
        dto.setVersion(this.getRevision());
        dto.setApplicationId(this.getApplication());
        dto.setLabel(this.label());
        dto.setDisplayName(this.getDisplayName());
        dto.setSplitterId(this.getResponsibilitySplitterDimensionIdValue());
        // The read-only and hidden keys come from the form-field cache for this definition's id,
        // not from entity fields.
        FormFieldCache state = this.getState();
        dto.setReadOnlyKeys(state.getReadOnlyKeys());
        dto.setHiddenKeys(state.getHiddenKeys());
        // Each participant's submitter and submittee with their labels, from the participant rows.
        for (Participant p : this.getParticipants()) {
            dto.addKey(p.getSubmitter().getDimensionCache());
        }
        // This second pass records submitter-to-submittee values. Participants without a submittee
        // get no entry.
        for (Participant p : this.getParticipants()) {
            if (p.getSubmitteeId() != null) {
                dto.putValue(p.getSubmitterId(), p.getSubmittee().getDimensionCache());
            }
        }
        dto.setResponsibilities(this.getResponsibilities());
        // The candidates are the participant provider's key list, independent of the participants
        // stored on this route.
        dto.setParticipantCandidates(this.getRepository().getParticipantProvider().getKeyList());
        // Left unset when no splitter dimension is set, because getSubmittee returns null then.
        LineItem submittee = this.getSubmittee();
        if (submittee != null) {
            dto.setSubmittee(submittee.getReference());
        }
        return dto;
    }

    private List<LabeledValue<OwnerDimensionId>> getResponsibilities() {
        // Maps each participant provider entry through ResponsibilityTranslator to a labeled owner
        // dimension id.
        return translateList(this.getRepository().getParticipantProvider().listEntries(), new ResponsibilityTranslator(this));
    }
    
    void update(RouteDefinitionData data, boolean execute) {
        // clearCache in finally drops the cached participant list even when applyUpdate throws,
        // because participant rows may already have been added, edited or deleted before the
        // failure.
        try {
            this.applyUpdate(data, execute);
        }
        finally {
            this.clearCache();
        }
    }

    private List<Participant> getParticipants() {
        // Loaded at most once per cache lifetime. The unmodifiable wrapper stops callers from
        // editing the cached list; applyUpdate copies it into its own set instead.
        if (this.participants == null) {
            this.participants = Collections.unmodifiableList(Participant.listByRouteDefinition(this.getIdValue()));
        }
        return this.participants;
    }

    private void applyUpdate(RouteDefinitionData data, boolean execute) {
        RouteDefinitionDto dto = (RouteDefinitionDto)data;
        // A DTO built from a different revision is rejected as stale before anything on the entity
        // is changed.
        if (this.getRevision() != dto.getVersion()) {
            throw EntityErrors.staleEntity(this.getClass(), this.label());
        }
        // The DTO must describe this very definition; an id belonging to another definition is
        // refused.
        if (!this.getIdValue().equals(dto.getId())) {
            throw new IllegalArgumentException("Wrong id.");
        }
        // Starts with every current participant, and each one matched by the incoming data is
        // removed, so whatever remains at the end gets deleted. Example: stored A, B, C with
        // incoming A, C, D leaves B here and puts D into addedParticipants.
        Set<Participant> extraParticipants = new HashSet<>(this.getParticipants());
        List<Participant> addedParticipants = new ArrayList<>();
        this.touch();
        this.setName(dto.getDisplayName());
        if (dto.getSplitter() == null) {
            this.setResponsibilitySplitterDimensionId((OwnerDimensionId)null);
        }
        else {
            this.setResponsibilitySplitterDimensionId(dto.getSplitter().getValue());
        }
        // Writes the definition's own field changes before the participant checks and the path
        // rebuild that follow.
        session().flushSession();
        List<Message> issues = new ArrayList<>();
        // The collector is seeded with the incoming reference. Its reported issues are the keys
        // that buildIssue treats as missing.
        ReferenceCollector<LabeledValue<ParticipantId>> collector = new ReferenceCollector<>(data.getReference());
        Message error = this.buildIssue(data, collector);
        if (error != null) {
            issues.add(error);
        }
        // Each incoming participant is matched by submitter id. Unknown submitters become new
        // rows, which are saved only after validation passes; existing rows are edited in place.
        for (LabeledValue<ParticipantId> submitterRef : data.getParticipants()) {
            Participant participant = this.findParticipant(submitterRef.getValue());
            if (participant == null) {
                participant = new Participant();
                participant.setRouteDefinitionId(this.getIdValue());
                participant.setSubmitterId(submitterRef.getValue());
                addedParticipants.add(participant);
            }
            else {
                extraParticipants.remove(participant);
            }
            LabeledValue<ParticipantId> subRef = dto.getSubmittee(submitterRef);
            
            // A participant with no submittee reference gets a null submittee id.
            participant.setSubmitteeId(subRef == null ? null : subRef.getValue());

            participant.setAutoApproval(data.isAutoApproval(submitterRef));

            participant.setSubmissionDelegated(data.isSubmissionDelegated(submitterRef));
        }
        // When executing, non-error messages are dropped so that only errors stop the update.
        // Without execute, any message, a warning included, aborts it.
        if (execute) {
            MessageUtils.removeNonErrors(issues);
        }
        // This throws before any participant row is deleted or saved and before any path step is
        // replaced, although the definition's own fields are already set and flushed.
        if (issues.size() > 0) {
            throw new MessageException(issues);
        }
        for (Participant participant2 : extraParticipants) {
            session().deleteEntity(participant2);
        }
        for (Participant participant2 : addedParticipants) {
            session().saveEntity(participant2);
        }
        // All path steps of this definition are removed and flushed, then rebuilt from the
        // collector.
        SubmissionPathStep.deleteByRouteDef(this.getIdValue());
        session().flushSession();
        // Creates one step for each pair of a key and one of its children. Example: key A with
        // children B and C yields steps A to B and A to C.
        for (LabeledValue<ParticipantId> surrogateKey : collector.getKeys()) {
            for (LabeledValue<ParticipantId> subRef2 : collector.getChildren(surrogateKey)) {
                SubmissionPathStep link = new SubmissionPathStep();
                link.setRouteDefId(this.getIdValue());
                link.setLeafSubmitterId(surrogateKey.getValue());
                link.setSubmitteeId(subRef2.getValue());
                session().saveEntity(link);
            }
        }
        // Advances the owning edition's counter, and the flush then writes that together with the
        // new steps.
        this.markApplicationChanged();
        session().flushSession();
    }

    private Message buildIssue(RouteDefinitionData data, ReferenceCollector<LabeledValue<ParticipantId>> collector) {
        // Returns null when there is no issue. Otherwise message 016 carries the submitted data
        // and the array of missing keys.
        List<?> missingKeys = collector.getIssues();
        if (missingKeys.isEmpty()) {
            return null;
        }
        return MessageCatalog.catalog.getMessage("016", new Object[] {data, missingKeys.toArray()});
    }

    void delete(boolean execute) {
        try {
            List<Message> issues = new ArrayList<>();
            // Runs the deletion validators registered for RouteDefinitionView before anything is
            // removed.
            ValidatorChain chain = ServiceLocator.validators(RouteDefinitionView.class);
            issues.addAll(chain.checkDelete(this, null));
            // With execute, non-error messages are dropped. Otherwise a catalog message for this
            // class and label is added to the collected ones, and any message left aborts the
            // delete before onDelete runs.
            if (execute) {
                MessageUtils.removeNonErrors(issues);
            }
            else {
                MessageCatalog.addMessage(issues, this.getClass(), this.label());
            }
            if (issues.size() > 0) {
                throw new MessageException(issues);
            }
            // Validators are notified before the rows are removed, so the definition and its
            // participants still exist when onDelete runs.
            chain.onDelete(this);
            this.deleteWithParticipants();
        }
        finally {
            // The cache is cleared even on failure, as in update.
            this.clearCache();
        }
    }

    void deleteWithParticipants() {
        // Participants and path steps are removed first, then the definition itself.
        this.deleteParticipants();
        session().deleteEntity(this);
    }

    void deleteParticipants() {
        // Path steps are removed by a query on the definition id, and participants are deleted one
        // by one from the cached list.
        SubmissionPathStep.deleteByRouteDef(this.getIdValue());
        for (Participant participant : this.getParticipants()) {
            session().deleteEntity(participant);
        }
    }

    Participant findParticipant(ParticipantId id) {
        // Linear scan of the cached list comparing submitter ids. Returns the first match, or
        // null, which applyUpdate treats as a new participant.
        for (Participant pa : this.getParticipants()) {
            if (ObjectUtil.equal(pa.getSubmitterIdValue(), id)) {
                return pa;
            }
        }
        return null;
    }

    private void clearCache() {
        this.participants = null;
    }

    @Override
    public RouteSummary toSummary() {
        FormFieldCache state = this.getState();
        // The summary reads the same form-field cache as toDto and adds its values.
        return new RouteSummaryImpl(this.getApplication(), this.label(), this.getDisplayName(), state.getValues(), state.getReadOnlyKeys(), state.getHiddenKeys());
    }

    private FormFieldCache getState() {
        // Fetches the cache entry keyed by this definition's id and returns its current contents.
        return FormFieldCache.getInstance(this.getIdValue()).get();
    }

    @Override
    public LineItem getSubmittee() {
        // With no splitter dimension there is no submittee line item. toDto and validateDimensions
        // both depend on this null.
        if (this.getResponsibilitySplitterDimensionIdValue() == null) {
            return null;
        }
        return this.getRepository().getDimensions().findById(this.getResponsibilitySplitterDimensionIdValue());
    }

    @Override
    public LabeledValue<RouteDefinitionKey> getReference() {
        // The reference carries the id, the label and the display name.
        return new LabeledValue<RouteDefinitionKey>(this.getIdValue(), this.label(), this.getDisplayName());
    }

    private ApplicationId getApplication() {
        return this.getEdition().getApplicationId();
    }

    private ChangeEvent getRepository() {
        // Finds the application that owns this definition's edition through the EditionInterceptor
        // service. Its participant provider and dimensions are read from there.
        EditionInterceptor erp = ServiceLocator.get(EditionInterceptor.class);
        return erp.findApplication(this.getApplication());
    }

    public RouteDefinition copyToEdition(ExecutionRulesId targetEdition) {
        // A definition with the same label in the target edition is reused. Its participants and
        // path steps are removed and its cache cleared, so the copy replaces them instead of
        // merging with them.
        RouteDefinition definition = findByEditionAndLabel(targetEdition, this.label());
        if (definition != null) {
            definition.deleteParticipants();
            definition.clearCache();
            // The deletions are flushed before the copied rows are saved.
            session().flushSession();
        } else {
            definition = new RouteDefinition();
        }
        definition.setEditionId(targetEdition);
        definition.setLabel(this.label());
        definition.setName(this.getDisplayName());
        definition.setResponsibilitySplitterDimensionId(this.getResponsibilitySplitterDimensionIdValue());
        // The definition is saved before the participant and path-step copies, each of which takes
        // the target definition's id.
        session().saveEntity(definition);
        // The copies read this definition's participants; only the target's cache was cleared.
        for (Participant participant : this.getParticipants()) {
            Participant newParticipant = new Participant();
            newParticipant.setRouteDefinitionId(definition.getIdValue());
            newParticipant.setSubmitterId(participant.getSubmitterIdValue());
            newParticipant.setSubmitteeId(participant.getSubmitteeIdValue());
            newParticipant.setAutoApproval(participant.isAutoApproval());
            newParticipant.setSubmissionDelegated(participant.isSubmissionDelegated());
            session().saveEntity(newParticipant);
        }
        // Path steps are read fresh by this definition's id and copied with the same leaf
        // submitter and submittee.
        for (SubmissionPathStep link : SubmissionPathStep.findByRouteDef(this.getIdValue())) {
            SubmissionPathStep newLink = new SubmissionPathStep();
            newLink.setRouteDefId(definition.getIdValue());
            newLink.setSubmitteeId(link.getSubmitteeIdValue());
            newLink.setLeafSubmitterId(link.getLeafSubmitterIdValue());
            session().saveEntity(newLink);
        }
        session().flushSession();
        return definition;
    }

    public Message[] getValidationErrors() {
        // Runs the class-level rule and the catalog dependency with no context, and copies the
        // result to an array of exactly the list's size.
        List<Message> result = routeKeys.collectMessages(this, null);
        return result.toArray(new Message[result.size()]);
    }

    @Override
    public Message[] getValuesFor(ValueChecker context) {
        List<Message> result = idKeys.collectMessages(this, context);
        return result.toArray(new Message[result.size()]);
    }

    @Override
    public List<Message> validateDimensions() {
        // Checks each participant against the splitter dimension. An empty result means either no
        // splitter is set or no problem was found.
        List<Message> result = new ArrayList<>();
        LineItem submittee = this.getSubmittee();
        if (submittee == null) {
            return result;
        }
        CompressedDimensionModel dimension = submittee.getDimension();
        ParticipantProvider source = this.getRepository().getParticipantProvider();
        for (Participant participant : this.getParticipants()) {
            Criteria dm = source.findByKey(participant.getSubmitterIdValue());
            // Looks up the label that the participant's period holds under the dimension's label.
            Label label = dm.getPeriod().find(dimension.label());
            // Message 023, naming the definition, the dimension and the criteria, is added when
            // that label is missing or the dimension has no member with it. Example: a period with
            // no entry for the dimension, or one naming an unknown member, adds one message each.
            if (label == null || dimension.findMember(label) == null) {
                result.add(MessageCatalog.catalog.getMessage("023", new Object[] {this, dimension, dm}));
            }
        }
        return result;
    }

    private void markApplicationChanged() {
        // Loads this definition's edition and advances its counter. applyUpdate calls this after
        // the path steps are rebuilt and before its final flush.
        MasterEdition ea = session().loadEntity(MasterEdition.class, this.getEditionId());
        ea.getCounter().advance();
    }

}
