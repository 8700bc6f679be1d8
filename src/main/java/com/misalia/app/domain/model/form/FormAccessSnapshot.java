package com.misalia.app.domain.model.form;

import com.misalia.basis.util.collection.ItemCollection;

import java.io.Serializable;
import java.util.List;

/**
 * The access table of an application's forms as it is loaded and written back: its rows, the form
 * lists and access permission types that a row may name, and whether it is in force.
 */
public interface FormAccessSnapshot extends Serializable {

    ItemCollection<? extends FormAccessEntry> getEntries();

    /** The form lists that a row may name, as references. */
    List<?> getForms();

    /** The access permission types that a row may name, as references. */
    List<?> getAccessTypes();

    boolean isAllowed();

    void setAllowed(boolean allowed);
}
