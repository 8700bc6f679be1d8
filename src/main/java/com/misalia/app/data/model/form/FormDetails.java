package com.misalia.app.data.model.form;

import com.misalia.basis.model.item.ItemName;
import com.misalia.basis.util.collection.ObservableList;

import java.io.Serializable;
import java.util.List;

/**
 * The forms of a form list as the form list's property editor loads them, with the lists that its
 * spec editors offer.
 */
public interface FormDetails extends Serializable {

    /** The forms of the list, as the editor's table shows and edits them. */
    ObservableList<FormEntry> getEntries();

    /** Renames the form list. */
    void setName(ItemName name);

    /** The application's translation tables, which a form's spec may name. */
    List<?> getDefinition();

    /** The forms of the list by key and name, as the spec editors offer them (drill-down targets). */
    List<?> getBindings();
}
