/*
 * Edits which item a Selector points at: the candidate items come from the selector model's
 * ledgers for the selector's key and are shown as a list, and a pick there is written back to the
 * selector. A form, built by EditorFormProvider and held in selectionState, exposes the selector's
 * selection for editing through an EditorSelectionModel. Both paths mark this model dirty, and the
 * helpers reach the selector and selector model through these package-private fields.
 */
package com.misalia.app.uimodel.editor;

import com.misalia.app.common.selector.Selector;
import com.misalia.app.common.selector.SelectorModel;
import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.ui.ItemListModel;
import com.misalia.app.common.ui.LazyHolder;
import com.misalia.app.common.ui.ListSelectionBinding;
import com.misalia.app.common.uimodel.ListState;
import com.misalia.app.common.uimodel.ListStateAdapter;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.uimodel.SelectionBinding;
import com.misalia.basis.model.core.Item;
import com.misalia.basis.model.value.Key;
import com.misalia.basis.util.logging.Logger;

import java.util.Collection;
import java.util.List;

public class ParameterEditorUiModel extends PropertyOwner implements com.misalia.app.uimodel.state.CriteriaModel {

    private static final Class selfClass = ParameterEditorUiModel.class;
    private static final Logger logger = new Logger(selfClass);

    Selector selector;
    SelectorModel selectorModel;
    private final BindingFactory formProvider = new EditorFormProvider(this);
    protected final LazyHolder selectionState = new LazyHolder();
    private final SelectionBinding<Item> selectionModel;

    public ParameterEditorUiModel(Selector selector, SelectorModel model, ModelContext context) {
        super(context);
        this.selector = selector;
        this.selectorModel = model;
        // The candidates are the ledger entries listed for the selector's key; the item whose key
        // matches the selector's key starts selected.
        List<Item> items = (List) Key.listFor(model.getLedgers(), selector.getKey());
        // A pick in the list goes to SelectionListener, which sets the selector's key from the
        // item and marks this model dirty.
        ListStateAdapter selectionItems = new ListStateAdapter((ListState) new ItemListModel(this,
                items,
                Key.find((Collection) items, (Key) selector.getKey()),
                new SelectionListener(this)));
        this.selectionModel = new ListSelectionBinding(this, (ListState) selectionItems);
        // selectionState is registered with this model so that the form it holds is tied to this
        // model.
        register(selectionState);
    }

    public SelectionBinding<Item> getSelectionModel() {
        return selectionModel;
    }

    public MemberData getForm() {
        // The form comes from selectionState with formProvider as its factory, which builds a
        // MemberData over a new EditorSelectionModel.
        return (MemberData) selectionState.get(formProvider);
    }
}
