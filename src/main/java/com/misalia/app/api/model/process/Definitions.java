package com.misalia.app.api.model.process;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The document definitions of an application: its forms that have a full specification, or those
 * of one entity.
 */
public final class Definitions {

    private final Collection<com.misalia.app.api.model.form.Item> forms;

    public Definitions(final Collection<com.misalia.app.api.model.form.Item> forms) {
        this.forms = forms;
    }

    /** The definitions that are the entity's. */
    public Definitions forEntity(final EntityKey entity) {
        final List<com.misalia.app.api.model.form.Item> covered = new ArrayList<>();
        for (final com.misalia.app.api.model.form.Item form : forms) {
            if (entity.covers(form)) {
                covered.add(form);
            }
        }
        return new Definitions(covered);
    }

    /** The definitions in the order of the forms; a form without a full specification has none. */
    public List<Item> list() {
        final List<Item> items = new ArrayList<>();
        for (final com.misalia.app.api.model.form.Item form : forms) {
            if (form.getFullSpec() != null) {
                items.add(new Item(form));
            }
        }
        return items;
    }
}
