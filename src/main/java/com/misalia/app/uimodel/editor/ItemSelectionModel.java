/*
 * Holds a document's elements and which one is chosen, keeping the choice as text in a preferences
 * store under the key given at construction rather than in a field. On model load, the elements
 * and their per-element parameter states are fetched with an ElementListRequest run on the
 * executor; a null document empties both. Reading the selection parses the stored key and looks it
 * up in the current items, falling back to the first item. A new choice goes through the
 * SelectionHandler, which may return an action to run, and the items source feeds the list binding
 * shown to the user.
 */
package com.misalia.app.uimodel.editor;

import com.misalia.app.common.parameter.selection.ParameterSelection;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.ui.ListSelectionBinding;
import com.misalia.app.common.ui.ModelScope;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.uimodel.SelectionBinding;
import com.misalia.app.common.uimodel.SourceListState;
import com.misalia.app.data.model.record.Record;
import com.misalia.app.document.model.entity.Document;
import com.misalia.app.document.model.entity.Element;
import com.misalia.app.service.query.document.ElementListRequest;
import com.misalia.base.model.value.DomainValue;
import com.misalia.basis.model.value.Key;
import com.misalia.basis.util.collection.CollectionUtil;
import com.misalia.basis.util.text.Strings;
import com.misalia.basis.util.text.TextUtil;
import com.misalia.basis.util.prefs.SmartStore;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ItemSelectionModel extends PropertyOwner {

    /**
     * Every read of the selection goes through this store, and storeSelection writes the chosen
     * entry's key here as text under key.
     */
    private final SmartStore fileStore = new SmartStore("com/misalia/app");
    private final String key;
    private List<DomainValue<Element>> items = Collections.emptyList();
    /**
     * List state over a SelectionSource for this model; it is registered in the constructor before
     * the list binding is built on it.
     */
    final SourceListState itemsSource = new SourceListState(new SelectionSource(this));
    private Document model;
    private SelectionBinding<DomainValue<Element>> listModel;
    private Map<Element, ParameterSelection> itemStates;
    private SelectionHandler selectionHandler;

    public ItemSelectionModel(PropertyOwner owner, ModelScope scope, String key, SelectionHandler handler) {
        super(owner, scope);
        this.key = key;
        this.selectionHandler = handler;
        register(itemsSource);
        this.listModel = new ListSelectionBinding(this, itemsSource);
    }

    public SelectionBinding<DomainValue<Element>> getListModel() {
        return listModel;
    }

    @Override
    protected void onModelLoaded(Object state) {
        this.model = (Document) state;
        if (null == model) {
            setContents(Collections.emptyList(), Collections.emptyMap());
        } else {
            // The request runs on this model's executor and is also handed that executor; its
            // entries and states then replace the old ones together.
            ElementListRequest request = getExecutor()
                    .execute(new ElementListRequest((Document) state, getExecutor()));
            setContents(request.getEntries(), request.getStates());
        }
    }

    void storeSelection(DomainValue<Element> selection) {
        // A null selection stores null; otherwise the entry's key is stored as text, the form
        // getSelectedEntry parses back.
        fileStore.put(key, null == selection ? null : TextUtil.toText(selection.getKey()));
    }

    void commitSelection(DomainValue<Element> selection) {
        // Choosing the entry already in effect, including the first-item fallback, returns at
        // once, so the handler is not asked.
        if (Strings.equal(getSelectedEntry(), selection)) {
            return;
        }

        // The handler gets a SelectionAcceptor for this selection and a SelectionUpdater that
        // re-selects the stored entry in the list, and returns the action to run, if any.
        ButtonAction action = selectionHandler.handle(selection,
                new SelectionAcceptor(this, selection),
                new SelectionUpdater(this));

        // With no action, nothing runs and listeners are not told.
        if (null == action) {
            return;
        }

        // The action runs before fireChanged, so listeners see the state it leaves.
        action.execute();
        fireChanged();
    }

    public int indexOf(Key selection) {
        return Key.indexOf(items, selection);
    }

    public Element getSelectedItem() {
        DomainValue<Element> selected = getSelectedEntry();
        return null == selected ? null : selected.getValue();
    }

    public DomainValue<Element> getSelectedEntry() {
        // The stored text is read on every call, not cached, so a new stored key takes effect at
        // once; for example, with items A, B, C and the stored key of B, B is returned, while a
        // key matching none of them gives A.
        String selection = fileStore.get(key, null);
        Key identity = Key.parse(selection);
        DomainValue<Element> selected = (DomainValue<Element>) Key.find((Collection) items, identity);
        // falls back to the first item when the stored selection is not available
        return null == selected ? CollectionUtil.first(items) : selected;
    }

    public ParameterSelection getSelectedState() {
        DomainValue<Element> selected = getSelectedEntry();
        // itemStates is replaced together with items in setContents and is keyed by the element,
        // not by the entry.
        return null == selected ? null : itemStates.get(selected.getValue());
    }

    public void setSelectionHandler(SelectionHandler handler) {
        this.selectionHandler = handler;
    }

    public void setHandler(SelectionHandler handler) {
        setSelectionHandler(handler);
    }

    /** The participant chosen. */
    public Record getSelectedRecord() {
        return getSelectedItem();
    }

    /** The contributor's workspace's selection: the entry chosen, as a list value of the participant. */
    @SuppressWarnings("unchecked")
    public com.misalia.app.common.binding.SelectableValue<com.misalia.basis.text.value.DataValue<Record>> getSelectionValue() {
        // The outer lambda returns an inner one that calls getSelectedEntry each time it is
        // invoked, so the value follows later changes of the selection.
        return () -> () -> (com.misalia.basis.text.value.DataValue<Record>) (com.misalia.basis.text.value.DataValue) getSelectedEntry();
    }

    public Document getModel() {
        return model;
    }

    /**
     * Synchronized with setContents, so a reader on another thread sees the list last set.
     */
    final synchronized List<DomainValue<Element>> getItems() {
        return items;
    }

    /**
     * Items and their states are swapped under the same lock that getItems takes.
     */
    private synchronized void setContents(List<DomainValue<Element>> items, Map<Element, ParameterSelection> states) {
        this.items = items;
        this.itemStates = states;
    }
}
