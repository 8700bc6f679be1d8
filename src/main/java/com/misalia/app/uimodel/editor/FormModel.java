/*
 * Holds the form items offered for the current repository, window and value, together with the
 * chosen form. The chosen form lives in a preference store under the source's storage key rather
 * than in a field. The scope value is a nested pair built by pairState and keys a lazy list.
 * Whenever that list is built, applyState reloads items from the FormDataSource, but only if some
 * part of the pair changed. Choosing a form goes through selectForm, which asks the source for an
 * action and hands it callbacks to select the new form or restore the old one.
 */
package com.misalia.app.uimodel.editor;

import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.model.LazyListModel;
import com.misalia.app.common.ui.ListSelectionView;
import com.misalia.app.common.ui.ModelScope;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.ui.SelectionView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FormModel extends PropertyOwner {
    private final com.misalia.basis.util.prefs.PreferenceStore preferences = new com.misalia.basis.util.prefs.PreferenceStore("com/misalia/app");

    private final FormDataSource source;
    private com.misalia.app.model.design.access.RecordRepository currentModule;
    private com.misalia.app.data.model.core.WindowInfo currentWindow;
    private Object currentValue;
    /**
     * Read and replaced under the object's lock, through getItems and setItems.
     */
    private List<com.misalia.app.common.form.FormItem> items = Collections.emptyList();
    final LazyListModel<com.misalia.app.common.form.FormItem> itemList;
    private SelectionView<com.misalia.app.common.form.FormItem> listSource;

    /**
     * Nests as (module, (window, value)). applyState unpacks exactly this shape, so the two must
     * change together.
     */
    public static Object pairState(com.misalia.app.model.design.access.RecordRepository module, com.misalia.app.data.model.core.WindowInfo window, Object value) {
        return new com.misalia.basis.util.codec.Pair(module, new com.misalia.basis.util.codec.Pair(window, value));
    }

    public FormModel(PropertyOwner parent, ModelScope<Object> context, FormDataSource source) {
        super(parent, context);

        this.source = source;

        itemList = new LazyListModel<com.misalia.app.common.form.FormItem>(new FormListProvider(this));

        register(itemList);

        // The list selection is enabled only while MultipleFormsCheck holds, that is, while the
        // model is active and the list has at least two items.
        listSource = new ListSelectionView<com.misalia.app.common.form.FormItem>(this, itemList, new MultipleFormsCheck(this));
    }

    public SelectionView<com.misalia.app.common.form.FormItem> getListSource() {
        return listSource;
    }

    /**
     * A null state sets all three parts to null, which refreshItems treats as having no window.
     * Any other state must be a pair made by pairState, or the casts throw ClassCastException.
     */
    protected void applyState(Object state) {
        com.misalia.basis.util.codec.Pair module_formsItem = (com.misalia.basis.util.codec.Pair) state;

        com.misalia.app.model.design.access.RecordRepository module = module_formsItem == null ? null : (com.misalia.app.model.design.access.RecordRepository) module_formsItem.first;
        com.misalia.app.data.model.core.WindowInfo window = module_formsItem == null ? null : (com.misalia.app.data.model.core.WindowInfo) ((com.misalia.basis.util.codec.Pair) module_formsItem.second).first;
        Object value = module_formsItem == null ? null : ((com.misalia.basis.util.codec.Pair) module_formsItem.second).second;

        // If all three parts equal the last applied state, the method returns without touching the
        // source, so rebuilding the list for an unchanged key does not query it again.
        if (com.misalia.basis.util.text.Strings.equal(module, currentModule) &&
            com.misalia.basis.util.text.Strings.equal(window, currentWindow) &&
            com.misalia.basis.util.text.Strings.equal(value, currentValue))
        {
            return;
        }

        currentModule = module;
        currentWindow = window;
        currentValue = value;

        refreshItems();
    }

    private void refreshItems() {
        // With no window, or when the source returns no items, the list becomes a single item for
        // FormRef.DEFAULT, so a refresh never leaves the list empty.
        if (currentWindow == null) {
            setItems(defaultItems());
        } else {
            List<com.misalia.app.common.form.FormItem> subItems = source.loadItems(currentModule, currentWindow);

            if (subItems.isEmpty()) {
                setItems(defaultItems());
            } else {
                setItems(subItems);
            }
        }
    }

    private List<com.misalia.app.common.form.FormItem> defaultItems() {
        List<com.misalia.app.common.form.FormItem> result = new ArrayList<com.misalia.app.common.form.FormItem>();

        result.add(new com.misalia.app.common.form.FormItem(com.misalia.app.common.form.FormRef.DEFAULT));

        return result;
    }

    /**
     * Set while selectForm runs, so a nested call made while the dialog action runs or listeners
     * fire returns at once.
     */
    private boolean updating = false;

    /**
     * Returns without effect when the requested form is already current, when ref is null, or when
     * the source offers no action. Otherwise it executes the action and fires a change. The flag
     * is reset in the finally block on every path.
     */
    void selectForm(com.misalia.app.common.form.FormRef ref) {
        if (updating) {
            return;
        }

        try {
            updating = true;

            final com.misalia.app.common.form.FormRef oldRef = currentForm();

            if (com.misalia.basis.util.text.Strings.equal(oldRef, ref)) {
                return;
            }

            if (ref == null) {
                return;
            }

            // Captured before the action runs, so RestoreFormAction can put back the item that was
            // current when the choice began.
            com.misalia.app.common.form.FormItem old = currentItem();

            ButtonAction dialog = source.openSession(
                    ref,
                    new SelectFormAction(this, ref),
                    new RestoreFormAction(this, old));

            if (dialog == null) {
                return;
            }

            dialog.execute();

            fireChanged();
        } finally {
            updating = false;
        }
    }

    void storeSelection(com.misalia.app.common.form.FormRef ref) {
        // The ref is stored as text, which readStoredForm parses back with FormRef.parse.
        preferences.put(source.getStorageKey(), com.misalia.basis.util.text.TextUtil.asString(ref));
    }

    /**
     * Resolves the stored ref against the current items and falls back to the first item when it
     * is not among them. Example: a stored ref B with items whose refs are A and C yields the item
     * for A.
     */
    public com.misalia.app.common.form.FormItem currentItem() {
        com.misalia.app.common.form.FormRef ref = readStoredForm();
        List<com.misalia.app.common.form.FormItem> items = getItems();
        com.misalia.app.common.form.FormItem item = findItem(items, ref);

        if (item != null) {
            return item;
        }

        return com.misalia.basis.util.collection.CollectionUtil.first(items);
    }

    /** The scope's value, as {@link #pairState} makes it: what the item list is keyed on. */
    com.misalia.app.common.ui.ObservableValue<Object> getScope() {
        return () -> getTargetSpecifier() == null ? null : getTargetSpecifier().getTarget();
    }

    /** Whether the model may be used now: its context holds. */
    boolean isActive() {
        return getContext().isActive();
    }

    /** The title of the current item, where the source gave its items titles (a {@link com.misalia.app.common.label.ValueOption}); else null. */
    public com.misalia.app.common.label.TitleText getTitle() {
        final com.misalia.app.common.form.FormItem item = currentItem();

        return item instanceof com.misalia.app.common.label.ValueOption ? ((com.misalia.app.common.label.ValueOption) item).getTitle() : null;
    }

    public com.misalia.app.common.form.FormRef currentForm() {
        final com.misalia.app.common.form.FormItem nf = currentItem();

        if (nf == null) {
            return null;
        }

        return nf.getRef();
    }

    private com.misalia.app.common.form.FormRef readStoredForm() {
        // When nothing is stored yet, DEFAULT's string form is read instead, so a fresh store
        // resolves to the default form.
        final String refString = preferences.get(source.getStorageKey(), com.misalia.app.common.form.FormRef.DEFAULT.toString());

        return com.misalia.app.common.form.FormRef.parse(refString);
    }

    final synchronized List<com.misalia.app.common.form.FormItem> getItems() {
        return items;
    }

    /**
     * Sets the list under the object's lock. If the form that currentForm resolves against the new
     * list is not in that list, it stores the first item's ref, or null when the list is empty.
     */
    private synchronized void setItems(List<com.misalia.app.common.form.FormItem> items) {
        this.items = items;

        if (findItem(this.items, currentForm()) != null) {
            return;
        }

        if (this.items.isEmpty()) {
            storeSelection(null);
        } else {
            storeSelection(this.items.get(0).getRef());
        }
    }

    /**
     * Returns the first item whose ref Strings.equal accepts against ref, or null when none does.
     */
    private com.misalia.app.common.form.FormItem findItem(List<com.misalia.app.common.form.FormItem> items, com.misalia.app.common.form.FormRef ref) {
        for (final com.misalia.app.common.form.FormItem item : items) {
            if (com.misalia.basis.util.text.Strings.equal(item.getRef(), ref)) {
                return item;
            }
        }

        return null;
    }
}
