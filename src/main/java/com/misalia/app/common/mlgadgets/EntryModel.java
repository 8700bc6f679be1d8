/*
 * Holds the key and name typed into the name edit dialog; KeyProperty and NameProperty read and
 * write these package fields. isSortEnabled turns the key into a Label and the name into a
 * LocalizedString in the source's current locale, and hands both to the callback.
 */
package com.misalia.app.common.mlgadgets;

import com.misalia.basis.label.LocalizedString;

import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.list.ValueHolder;
import com.misalia.basis.label.Label;
import com.misalia.basis.i18n.context.DocumentSource;

class EntryModel extends UiModel {

    private DocumentSource source;
    private DialogCallback callback;

    String key;
    String name;
    private ValueHolder<String> keyProperty = new KeyProperty(this, this);
    private ValueHolder<String> nameProperty = new NameProperty(this, this);

    public EntryModel(DocumentSource source, DialogCallback callback) {
        this.source = source;
        this.callback = callback;
    }

    /**
     * Passes the current values; SaveEntryAction only calls this when both key and name are
     * non-null.
     */
    final void isSortEnabled() {
        callback.save(this.resetSort(), getCurrent());
    }

    public ValueHolder<String> getKeyProperty() {
        return keyProperty;
    }

    public ValueHolder<String> getSortMode() {
        return nameProperty;
    }

    private Label resetSort() {
        return Label.of(key);
    }

    private LocalizedString getCurrent() {
        return LocalizedString.ofLocale(source.getLocale(), name);
    }
}
