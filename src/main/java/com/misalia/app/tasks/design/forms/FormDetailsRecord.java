package com.misalia.app.tasks.design.forms;

import com.misalia.app.data.model.form.FormDetails;
import com.misalia.app.data.model.form.FormEntry;
import com.misalia.app.domain.model.form.FormData;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.model.entry.Named;
import com.misalia.basis.model.item.ItemName;
import com.misalia.basis.util.collection.DefaultObservableList;
import com.misalia.basis.util.collection.ObservableList;

import java.util.Collections;
import java.util.List;

/**
 * A form list as the form properties page edits it: the form list's data as the server loaded it
 * (its forms are edited in place), with the application's translation tables and the list's forms by
 * key, which the spec editors offer.
 */
public final class FormDetailsRecord implements FormDetails, Named, Labeled<Object> {
    private static final long serialVersionUID = 1L;

    private final FormData data;
    private final List<?> definition;
    private final List<?> bindings;
    /** The forms of the data, as the page's table shows them; made on first use. */
    private transient ObservableList<FormEntry> entries;

    public FormDetailsRecord(final FormData data, final List<?> definition, final List<?> bindings) {
        this.data = data;
        this.definition = definition == null ? Collections.emptyList() : definition;
        this.bindings = bindings == null ? Collections.emptyList() : bindings;
    }

    /** The form list's data of the details, which a save sends to the server. */
    public FormData getData() {
        return data;
    }

    /** The form list's data of the given details (details that are the data itself give themselves). */
    static FormData dataOf(final FormDetails details) {
        return details instanceof FormDetailsRecord ? ((FormDetailsRecord) details).getData() : (FormData) details;
    }

    /** The same form objects as the data's, so that an edit in the table is an edit of the data. */
    @Override
    public ObservableList<FormEntry> getEntries() {
        if (entries == null) {
            entries = data.getFields() == null ? new DefaultObservableList<FormEntry>()
                    : new DefaultObservableList<FormEntry>(data.getFields());
        }
        return entries;
    }

    @Override
    public void setName(final ItemName name) {
        setName(name == null ? null : name.getName());
    }

    @Override
    public LocalizedString getName() {
        return data.getName();
    }

    @Override
    public void setName(final LocalizedString name) {
        data.setName(name);
    }

    /** The form list's label, where its data has one. */
    @Override
    public Label label() {
        return data instanceof Labeled ? ((Labeled<?>) data).label() : null;
    }

    @Override
    public List<?> getDefinition() {
        return definition;
    }

    @Override
    public List<?> getBindings() {
        return bindings;
    }
}
