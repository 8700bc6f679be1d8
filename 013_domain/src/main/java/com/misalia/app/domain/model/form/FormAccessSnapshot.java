package com.misalia.app.domain.model.form;

import com.misalia.basis.util.collection.ItemCollection;

import java.io.Serializable;
import java.util.List;

/**
 * The access table of an application's forms as it is loaded and written back: its rows and whether
 * it is in force.
 */
public interface FormAccessSnapshot extends Serializable {

    ItemCollection<FormAccessEntry> getEntries();

    List<?> getAccessTypes();

    boolean isAllowed();

    void setAllowed(boolean allowed);
}
