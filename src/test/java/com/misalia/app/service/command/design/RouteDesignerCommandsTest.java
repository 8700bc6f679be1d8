/*
 * Sets up an application with a DEPT dimension and one participant, HQ, then runs the route
 * designer's requests in order. CreateRouteCommand returns the new route's key together with the
 * route list, LoadRoutesCommand lists the routes again, and LoadParticipantsCommand opens one
 * route's participants with their candidates. CriteriaPanel stores the edited participant list.
 * The labels helper reduces each list to its labels in order, so the assertions compare ordered
 * lists.
 */
package com.misalia.app.service.command.design;

import static com.misalia.app.domain.ExecuteChannel.createApplication;
import static com.misalia.app.domain.ExecuteChannel.post;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misalia.app.api.model.route.RouteDefinitionKey;
import com.misalia.app.common.dimension.model.ResponsibilityKeys;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.csvexport.CreateDimensionDefinitionCommand;
import com.misalia.app.csvexport.UpdateParticipantTableCommand;
import com.misalia.app.dto.core.model.ParticipantEntryData;
import com.misalia.app.dto.core.model.ParticipantSnapshotData;
import com.misalia.app.transfer.model.route.RouteDefinitionDto;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.label.LocalizedString;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/**
 * The requests of the route designer's route list and participant editor, through /Execute: a
 * created route is listed and selected by its key, its participants load
 * with their candidates, and an applied edit is what the route holds afterwards.
 */
class RouteDesignerCommandsTest {

    @Test
    void createdRouteIsListedAndItsParticipantsEdited() throws Exception {
        final ApplicationId id = createApplication("ROUTES");
        // a route splits its participants by a dimension of the application
        post(new CreateDimensionDefinitionCommand(id, Label.of("DEPT"), LocalizedString.parse("en;Department"), null, null));
        // The participant table is built on the client side with HQ and empty responsibility keys,
        // then stored whole, so that HQ can appear later among the route's candidates.
        final ParticipantSnapshotData table = new ParticipantSnapshotData();
        table.setApplicationId(id);
        final ParticipantEntryData entry = (ParticipantEntryData) table.getEntries().addNew();
        entry.setLabel(Label.of("HQ"));
        entry.setName(LocalizedString.parse("en;HQ"));
        entry.setResponsibilityKeys(ResponsibilityKeys.of(new Label[0], new Label[0]));
        post(new UpdateParticipantTableCommand(table, false));

        final CreateRouteCommand created = post(new CreateRouteCommand(id, Label.of("UP"), LocalizedString.parse("en;Up")));
        final RouteDefinitionKey route = created.getRoute();
        // The new route's key must be among the values of the route list that the create command
        // returns itself.
        assertTrue(created.getResult().getRoutes().stream().anyMatch(r -> route.equals(r.getValue())));
        // The application is new, so the separate load must list exactly one route, UP.
        assertEquals(List.of(Label.of("UP")), labels(post(new LoadRoutesCommand(id)).getRoutes()));

        // The participants come back as a RouteDefinitionDto whose id is the route's key; a new
        // route starts with no participants.
        final RouteDefinitionDto participants = (RouteDefinitionDto) post(new LoadParticipantsCommand(id, route)).getParticipants();
        assertEquals(route, participants.getId());
        assertTrue(participants.getParticipants().isEmpty());
        // HQ is picked from the candidates by label, and get() fails the test if it is not
        // offered.
        final LabeledValue<ParticipantId> hq = participants.getParticipantCandidates().stream()
                .filter(p -> Label.of("HQ").equals(p.label())).findFirst().get();
        participants.addParticipant(hq);
        // The edit is checked twice: in the participants returned by CriteriaPanel and in a fresh
        // load of the same route.
        assertEquals(List.of(Label.of("HQ")), labels(post(new CriteriaPanel(participants, false)).getParticipants().getParticipants()));
        assertEquals(List.of(Label.of("HQ")), labels(post(new LoadParticipantsCommand(id, route)).getParticipants().getParticipants()));
    }

    /**
     * Keeps the list order, so a result with the same labels in another order fails the
     * assertEquals checks.
     */
    private static List<Label> labels(final List<? extends Labeled> items) {
        return items.stream().map(Labeled::label).collect(Collectors.toList());
    }
}
