package com.misalia.app.data.forms.model;

import com.misalia.app.process.store.catalog.Catalog;
import com.misalia.app.process.store.form.EntryFilter;
import com.misalia.app.process.store.form.Form;
import com.misalia.basis.kit.values.Entry;

import java.util.ArrayList;
import java.util.List;

/**
 * The forms of a catalog as the form import dialog lists them: the groups, and the entries of a
 * group or of all groups that the filter lets through, with the file that holds each form under
 * the user's settings.
 */
public class DocumentModel {

    private final Catalog catalog;

    private final EntryFilter filter;

    public DocumentModel(Catalog catalog, EntryFilter filter) {
        this.catalog = catalog;
        this.filter = filter;
    }

    /** The catalog's groups, in their order. */
    public List<Entry<?>> getGroups() {
        return catalog.getGroups();
    }

    /** The listed entries of the group. */
    public List<Entry<Form>> getEntries(Entry<?> group) {
        final List<Entry<Form>> result = new ArrayList<Entry<Form>>();
        for (Entry<Form> entry : catalog.getEntries(group)) {
            if (filter == null || filter.accepts(entry)) {
                result.add(entry);
            }
        }
        return result;
    }

    /** The listed entries of every group, group by group. */
    public List<Entry<Form>> getAllEntries() {
        final List<Entry<Form>> result = new ArrayList<Entry<Form>>();
        for (Entry<?> group : getGroups()) {
            result.addAll(getEntries(group));
        }
        return result;
    }

    /** The listed entry of the form; null when no group lists it. */
    public Entry<Form> getEntry(Form form) {
        for (Entry<Form> entry : getAllEntries()) {
            if (entry.getItem().equals(form)) {
                return entry;
            }
        }
        return null;
    }

    /** The name of the file that holds the form under the settings. */
    public String getFileName(Form form, UserSettings settings) {
        return settings.getFileName(form);
    }

    /** Whether the form may be chosen for processing under the settings. */
    public boolean isEditable(Form form, UserSettings settings) {
        return settings.isEditable(form);
    }
}
