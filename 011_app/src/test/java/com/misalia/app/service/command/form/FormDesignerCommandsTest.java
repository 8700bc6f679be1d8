package com.misalia.app.service.command.form;

import static com.misalia.app.domain.ExecuteChannel.createApplication;
import static com.misalia.app.domain.ExecuteChannel.post;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.domain.model.form.FormReference;
import com.misalia.app.form.task.CreateFormList;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.model.data.ItemRef;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The form designer's requests under the names its list uses, through /Execute: the form lists
 * come back as the references that the designer opens and deletes them by.
 */
class FormDesignerCommandsTest {

    @Test
    void formListsComeBackAsReferences() throws Exception {
        final ApplicationId id = createApplication("DESIGNER");
        final CreateFormList created = post(new CreateFormList(id, Label.of("MAIN"), LocalizedString.parse("en;Main")));
        final List<ItemRef<FormReference>> forms = post(new LoadFormsCommand(id)).getResult();
        assertEquals(created.getTask().getFormLists().size(), forms.size());
        final Object main = created.getTask().getFormLists().stream()
                .filter(formList -> Label.of("MAIN").equals(formList.label())).findFirst().get().getValue();
        assertTrue(forms.contains(ItemRef.of((FormReference) main)));
    }
}
