package com.misalia.app.service.api.query;

import static com.misalia.app.domain.ExecuteChannel.createApplication;
import static com.misalia.app.domain.ExecuteChannel.post;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.form.task.CreateFormList;
import com.misalia.basis.entity.core.EntityRef;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.model.meta.EntityKey;

import java.util.Collection;

import org.junit.jupiter.api.Test;

/**
 * The form gadgets' request through /Execute: each list comes back as the reference that the
 * gadgets select it by, and its key finds the list's forms.
 */
class FormListsQueryTest {

    @Test
    void eachListsKeyFindsItsForms() throws Exception {
        final ApplicationId id = createApplication("GADGETS");
        post(new CreateFormList(id, Label.of("MAIN"), LocalizedString.parse("en;Main")));
        post(new CreateFormList(id, Label.of("EXTRA"), LocalizedString.parse("en;Extra")));
        final FormListsQuery query = post(new FormListsQuery(id, null));
        assertEquals(2, query.getFormLists().size());
        for (Object list : query.getFormLists()) {
            final EntityRef<?> ref = (EntityRef<?>) list;
            assertNotNull(query.getFormsByList().get(ref.getKey()), ref.toString());
        }
        // a saved selection is found again by its label, as the gadgets restore it
        final EntityRef<?> main = (EntityRef<?>) EntityKey.find((Collection) query.getFormLists(), EntityKey.parse("main"));
        assertEquals(Label.of("MAIN"), main.getKey());
    }
}
