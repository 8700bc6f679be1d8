package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.process.store.form.Form;

import java.util.List;
import java.util.Map;

/**
 * The texts of forms as the import dialog writes them to files and reads them back.
 */
public interface LabelProvider {

    /** The text of each form. */
    Map<Form, String> getLabels(List<Form> forms);

    /** Gives the forms the texts read from their files. */
    void applyLabels(List<Form> forms, Map<Form, String> labels);
}
