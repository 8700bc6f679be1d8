package com.misalia.app.data.forms.model;

import com.misalia.app.process.store.form.Form;

/**
 * The user's settings for the forms that the import dialog writes to and reads from files: the
 * file that holds a form, and whether a form may be processed.
 */
public interface UserSettings {

    /** The name of the file that holds the form. */
    String getFileName(Form form);

    /** Whether the form may be chosen for processing. */
    boolean isEditable(Form form);
}
