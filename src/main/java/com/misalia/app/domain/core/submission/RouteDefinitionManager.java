/*
 * Service for the submission route definitions of the application's master edition. It lists,
 * finds, creates, updates and deletes them through the session from the SessionLifecycle, and
 * writes each change to the master log. Create, update and delete take definition DTOs before and
 * after the change, as far as each side exists, and pass them to logChange. logChange stores both
 * DTOs as hex of their serialized bytes, and for updates it also adds the splitter dimension and a
 * per-participant diff, where ParticipantListener calls back into writeParticipant with the old or
 * new route.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.app.api.core.service.MasterService;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.api.model.route.RouteDefinitionData;
import com.misalia.app.api.model.route.RouteDefinitionKey;
import com.misalia.app.api.model.route.RouteDefinitionService;
import com.misalia.app.api.model.route.RouteDefinitionView;
import com.misalia.app.api.model.route.RouteSummary;
import com.misalia.app.common.master.AttributeSetter;
import com.misalia.app.common.master.Operation;
import com.misalia.app.common.master.ObjectNode;
import com.misalia.app.common.master.ChangeRecorder;
import com.misalia.app.common.master.Attribute;
import com.misalia.app.common.master.AttributeKind;
import com.misalia.basis.blob.DbSession;
import com.misalia.basis.blob.SessionLifecycle;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.util.collections.Translator;
import com.misalia.basis.util.io.SerializationUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.misalia.basis.util.collections.CollectionUtils.firstOrNull;

public class RouteDefinitionManager implements RouteDefinitionService {

    /**
     * Audit-log labels in English and Japanese, attached to the entries and attributes that
     * logChange and writeParticipant build.
     */
    private static final LocalizedString submissionRouteLabel = LocalizedString.of(new String[][] { { "en", "Submission Route Definition" }, { "ja", "提出ルート定義" } });

    private static final LocalizedString nameLabel = LocalizedString.of(new String[][] { { "en", "Name" }, { "ja", "名称" } });

    private static final LocalizedString responsibilityLabel = LocalizedString.of(new String[][] { { "en", "Responsibility Splitter Dimension" }, { "ja", "責任分割基準ディメンション" }});

    private static final LocalizedString participantLabel = LocalizedString.of(new String[][] { { "en", "Participant" }, { "ja", "業務責任単位" }});

    private static final LocalizedString autoApprovalLabel = LocalizedString.of(new String[][] { { "en", "Auto-approval" }, { "ja", "自動承認" } });

    private static final LocalizedString submissionDelegatedLabel = LocalizedString.of(new String[][] { { "en", "Submission Delegated" }, { "ja", "提出元の代理で提出可" } });

    private static final LocalizedString submitteeLabel = LocalizedString.of(new String[][] { { "en", "Submittee Participant" }, { "ja", "提出先業務責任単位" } });

    /**
     * Supplies the database session; getSession asks it for the session on each call.
     */
    private final SessionLifecycle loader;

    private final ApplicationContext application;

    /**
     * Constructor.
     * @param loader The service loader.
     * @param application The application context.
     */
    RouteDefinitionManager(SessionLifecycle loader, ApplicationContext application) {
        this.loader = loader;
        this.application = application;
    }

    @Override
    public List<RouteDefinitionView> listDefinitions() {
        // Returns the master edition's definitions, ordered by label, as an unmodifiable copy.
        return List.copyOf(RouteDefinition.listByEdition(this.application.getMasterEdition()));
    }

    /**
     * Get the route definition with a given key.
     * @param id The key.
     * @return The route definition.
     */
    public RouteDefinition getDefinition(RouteDefinitionKey id) {
        return this.getSession().loadEntity(RouteDefinition.class, id);
    }

    /**
     * Get a route definition summary.
     * @param id The route definition key.
     * @return The route summary.
     */
    public RouteSummary getSummary(RouteDefinitionKey id) {
        RouteDefinition definition = this.getDefinition(id);

        // A key with no definition gives a null summary instead of one being built.
        if (definition == null) {
            return null;
        }
        return definition.toSummary();
    }

    @Override
    public RouteDefinitionView findDefinition(RouteDefinitionKey id) {
        return this.getDefinition(id);
    }

    @Override
    public RouteDefinitionView findByEdition(Label x) {
        // Takes a label and searches the master edition for the definition with that label.
        return RouteDefinition.findByEditionAndLabel(this.application.getMasterEdition(), x);
    }

    public RouteDefinitionView createDefinition(Label label, LocalizedString displayName) {
        // A new definition always goes into the master edition of the current application.
        MasterEdition ledger = MasterEdition.findMaster(this.application.getApplication().getId());

        RouteDefinition definition = new RouteDefinition();
        definition.setLabel(label);
        definition.setName(displayName);
        definition.setEditionId(ledger.getEdition());
        // The splitter dimension defaults to the key of the criteria source's first line item, if there is one.
        var firstEntry = firstOrNull(this.application.getApplication().getParticipantProvider().listEntries());
        if (firstEntry != null) {
            definition.setResponsibilitySplitterDimensionId(firstEntry.getOwner());
        }

        // The definition is saved, then logged as CREATE with no old DTO, then flushed.
        this.getSession().saveEntity(definition);
        this.logChange(label, Operation.CREATE, null, definition.toDto());
        this.getSession().flushSession();
        return definition;
    }

    @Override
    public void updateDefinition(RouteDefinitionData data, boolean now) {
        RouteDefinition definition = this.getDefinition(data.getId());
        // The old DTO must be taken before update changes the entity, and the new one after it. If
        // update throws, nothing is logged.
        RouteDefinitionData oldData = definition.toDto();
        definition.update(data, now);
        this.logChange(definition.label(), Operation.UPDATE, oldData, definition.toDto());
    }

    public void deleteDefinition(RouteDefinitionKey id, boolean now) {
        RouteDefinition definition = this.getDefinition(id);
        // The DTO is taken before deletion because the entity and its participants are gone
        // afterwards. Its label names the log entry, and the new side is null.
        RouteDefinitionData data = definition.toDto();
        definition.delete(now);
        this.logChange(data.label(), Operation.DELETE, data, null);
    }

    @Override
    public List<LabeledValue<RouteDefinitionKey>> listDefinitionIds() {
        List<LabeledValue<RouteDefinitionKey>> result = new ArrayList<>();
        for (RouteDefinitionView view : this.listDefinitions()) {
            // Collects the references of the listed definitions in the same order and returns them
            // wrapped as unmodifiable.
            result.add(view.getReference());
        }
        return Collections.unmodifiableList(result);
    }

    private DbSession getSession() {
        return this.loader.requireSession();
    }

    private void logChange(Label label, Operation action, RouteDefinitionData oldRoute, RouteDefinitionData newRoute) {
        MasterService service = ServiceLocator.get(MasterService.class);
        // When the master service is suspended, no log entry is written at all.
        if (service.isSuspended()) {
            return;
        }
        ObjectNode entry = new ObjectNode();
        entry.setType("SUBMISSION_ROUTE_DEF");
        entry.setTypeName(submissionRouteLabel);
        entry.setLabelKind(label);
        entry.setActionType(action);

        // The NAME attribute holds the whole old and new DTOs as hex of their serialized bytes. On
        // create or delete, the side that does not exist is passed to toHex as null.
        Attribute nameField = Attribute.obtainByLabel(entry.getProperties(), "NAME", nameLabel);
        nameField.setType(AttributeKind.TEXT);
        nameField.setPreValue(com.misalia.basis.util.codec.TextUtils.toHex(oldRoute == null ? null : SerializationUtil.toBytes(oldRoute)));
        nameField.setValue(com.misalia.basis.util.codec.TextUtils.toHex(newRoute == null ? null : SerializationUtil.toBytes(newRoute)));

        // Only updates have both sides, so only updates get the splitter attribute and the
        // participant diff.
        if (oldRoute != null && newRoute != null) {
            Attribute splitterField = Attribute.obtainByLabel(entry.getProperties(), "RESPONSIBILITY_SPLITTER_DIMENSION", responsibilityLabel);
            // Splitter ids are unwrapped from their labeled references and stored as text.
            splitterField.setPreValue(com.misalia.basis.util.codec.TextUtils.toStringOrNull(LabeledValue.unwrapValue(oldRoute.getSplitter())));
            splitterField.setValue(com.misalia.basis.util.codec.TextUtils.toStringOrNull(LabeledValue.unwrapValue(newRoute.getSplitter())));

            {
                // Participants are paired by ParticipantId through IdTranslator.
                // ParticipantListener writes each child entry using the route version that entry
                // belongs to.
                Translator<LabeledValue<ParticipantId>, Object> translator = new IdTranslator(this);
                ChangeRecorder<LabeledValue<ParticipantId>> listener = new ParticipantListener(this, oldRoute, newRoute);
                Translator labelTranslator = Label.translator();
                ObjectNode.diffChildren(entry, oldRoute.getParticipants(), newRoute.getParticipants(), translator, listener, true, labelTranslator);
            }
        }
        // The entry is logged under the application's label.
        service.writeMasterLog(this.application.getApplication().label(), entry);
    }

    /**
     * Fills one participant child entry. r is the route version whose flags and submittee the row
     * shows, and each value is passed through the sink supplied by the diff.
     */
    final void writeParticipant(ObjectNode entry, Operation action, LabeledValue<ParticipantId> owner, RouteDefinitionData r, AttributeSetter sink) {
        entry.setType("PARTICIPANT");
        entry.setTypeName(participantLabel);
        entry.setLabelKind(owner.label());
        entry.setActionType(action);

        Attribute field = Attribute.obtainByLabel(entry.getProperties(), "NAME", nameLabel);
        field.setType(AttributeKind.TEXT);
        // NAME carries the participant's source text. The two flags are written as true or false
        // strings, and the submittee as its unwrapped id.
        sink.apply(field, owner.getSource());
        sink.apply(Attribute.obtainByLabel(entry.getProperties(), "AUTO_APPROVAL", autoApprovalLabel), Boolean.toString(r.isAutoApproval(owner)));
        sink.apply(Attribute.obtainByLabel(entry.getProperties(), "SUBMISSION_DELEGATED", submissionDelegatedLabel), Boolean.toString(r.isSubmissionDelegated(owner)));
        sink.apply(Attribute.obtainByLabel(entry.getProperties(), "SUBMITTEE", submitteeLabel), LabeledValue.unwrapValue(r.getSubmittee(owner)));
    }
}
