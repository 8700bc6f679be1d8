package com.misalia.app.tasks.design.forms;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.data.model.form.Form;
import com.misalia.app.data.model.project.Project;
import com.misalia.app.form.task.CreateFormList;
import com.misalia.basis.model.item.Item;
import com.misalia.basis.model.item.ItemLabel;
import com.misalia.basis.model.item.ItemName;

import java.io.Serializable;
import java.util.List;

/**
 * The forms page's request to create a form list under the given label and name (the server's
 * {@link CreateFormList}): it gives the project's form lists as they stand afterwards and the new one.
 */
public class CreateFormTask extends CreateFormList {
    private static final long serialVersionUID = 1L;

    public CreateFormTask(final Project project, final ItemLabel label, final ItemName name) {
        super((ApplicationId) project, label == null ? null : label.label(), name == null ? null : name.getName());
    }

    /** The form lists after the creation; empty until the server has run the request. */
    public Result getResult() {
        return new Result(LoadFormsTask.itemsOf(getTask()));
    }

    /** The new form list; null until the server has run the request. */
    public Form getCreatedForm() {
        return getFormList() == null ? null : (Form) getFormList().getId();
    }

    /** The form lists, each as the forms page lists them. */
    public static final class Result implements Serializable {
        private static final long serialVersionUID = 1L;

        private final List<Item<Form>> forms;

        Result(final List<Item<Form>> forms) {
            this.forms = forms;
        }

        public List<Item<Form>> getForms() {
            return forms;
        }
    }
}
