/*
 * Lists the application's forms as items or as labeled document keys, gives their access rules,
 * and resolves an item from a content id.
 */
package com.misalia.app.api.model.form;

import com.misalia.basis.label.LabeledValue;
import java.util.Collection;
import java.util.List;

/**
 * The forms of an application.
 */
public interface FormCatalog {

    Collection<Item> getItems();

    List<LabeledValue<Document>> getLazyKeys();

    FormAccess getFormAccess();

    Item resolveItem(Content set);
}
