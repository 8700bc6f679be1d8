package com.misalia.app.common.spec;

import com.misalia.app.common.layout.FormLayout;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * A document saved from a spec (the spec editor): the spec's state, what the server gave for it
 * and the layout it was saved in, shown in a locale, with the changes made to it since.
 */
public class DocumentModel {

    private final FormRecord record;
    private final Object payload;
    private final FormLayout layout;
    private final Set<Object> changeTracker = new HashSet<Object>();
    private Locale principal;

    public DocumentModel(FormRecord record, Object payload, FormLayout layout) {
        this.record = record;
        this.payload = payload;
        this.layout = layout;
    }

    public FormRecord getRecord() {
        return record;
    }

    public Object getPayload() {
        return payload;
    }

    public FormLayout getLayout() {
        return layout;
    }

    /** The locale that the document is shown in. */
    public void setPrincipal(Locale principal) {
        this.principal = principal;
    }

    public Locale getPrincipal() {
        return principal;
    }

    /** The changes made to the document since it was saved. */
    public Set<Object> getChangeTracker() {
        return changeTracker;
    }
}
