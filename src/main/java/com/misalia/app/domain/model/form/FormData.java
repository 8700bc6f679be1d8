package com.misalia.app.domain.model.form;

import com.misalia.basis.model.entry.Named;
import com.misalia.basis.util.collection.ItemCollection;

import java.io.Serializable;

/**
 * A form list's data as the form designer loads and saves it; the server's form list data
 * ({@code FormListData}) is one.
 */
public interface FormData extends Named, Serializable {

    /** The forms of the list, as the form designer's table shows and edits them. */
    ItemCollection<? extends FormField> getFields();
}
