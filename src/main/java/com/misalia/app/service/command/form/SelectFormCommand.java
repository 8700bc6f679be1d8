package com.misalia.app.service.command.form;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.domain.model.form.FormReference;
import com.misalia.app.form.task.CreateFormList;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.model.data.ItemRef;
import com.misalia.basis.model.naming.NameKey;

import java.io.Serializable;
import java.util.List;

/**
 * Creates a form list under the key and names that the form designer's list was given
 * ({@link CreateFormList} for the list), and gives the application's form lists as
 * they stand afterwards, with the new one as the selection.
 */
public class SelectFormCommand extends CreateFormList {

    public SelectFormCommand(final ApplicationId project, final NameKey key, final LocalizedString names) {
        super(project, Label.of(key), names);
    }

    /** The form lists after the creation; empty until the command has run. */
    public Forms getResult() {
        return new Forms(LoadFormsCommand.refsOf(getTask()));
    }

    /** The new form list's key; null until the command has run. */
    public FormReference getSelection() {
        return getFormList() == null ? null : (FormReference) getFormList().getId();
    }

    /** The form lists, each by its key, as {@link LoadFormsCommand} gives them. */
    public static final class Forms implements Serializable {

        private static final long serialVersionUID = 1L;

        private final List<ItemRef<FormReference>> forms;

        Forms(final List<ItemRef<FormReference>> forms) {
            this.forms = forms;
        }

        public List<ItemRef<FormReference>> getResult() {
            return forms;
        }
    }
}
