/*
 * Creates a workgroup-edition application with a null last argument and adds a form list named
 * MAIN. It then asks for the participants authorized for "admin" and for the parameter ranges of
 * MAIN. Exactly one participant, labelled #NONE, must be listed, and its id is passed to the range
 * query, which must return nothing.
 */
package com.misalia.app.form.task;

import static com.misalia.app.domain.ExecuteChannel.post;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misalia.app.api.model.form.Document;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.creation.CreateApplication;
import com.misalia.app.csvexport.RetrieveAuthorizedParticipantList;
import com.misalia.app.document.model.Edition;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.text.i18n.MultilingualText;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * A workgroup application, an edition without participants of its own, through /Execute: its one
 * participant is the "no participant" entry, which the Browser's participant choice lists and its
 * requests for a form list's parameters name.
 */
class WorkgroupParticipantTest {

    @Test
    void browsersRequestsFindTheNoParticipantEntry() throws Exception {
        final ApplicationId id = post(new CreateApplication(Label.of("WORKGROUP"),
                MultilingualText.of(new String[][] {{"en", "Workgroup"}}), Edition.WORKGROUP, null)).getResult().applicationId;
        // The create command's task lists every form list; MAIN is picked by label and its value
        // taken as the Document, and get throws NoSuchElementException if no label matches.
        final Document main = post(new CreateFormList(id, Label.of("MAIN"), LocalizedString.parse("en;Main"))).getTask()
                .getFormLists().stream().filter(list -> Label.of("MAIN").equals(list.label())).findFirst().get().getValue();

        final List<LabeledValue<ParticipantId>> listed = post(new RetrieveAuthorizedParticipantList(id, "admin"))
                .getParticipants();
        assertEquals(List.of(Label.of("#NONE")), listed.stream().map(LabeledValue::label).toList());
        // The #NONE entry's id is accepted as a participant key by the range query, and the
        // resulting range list is empty.
        assertTrue(post(new RetrieveParameterRangeList(id, main, listed.get(0).getValue())).getRanges().isEmpty());
    }
}
