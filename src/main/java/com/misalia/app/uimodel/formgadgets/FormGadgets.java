/*
 * Models a form browser with three views: a tree of form lists and their forms, a list of form
 * lists, and a list of the forms in the selected list. loadData must run first. It runs a
 * FormListsQuery for the repository and window over the command bus, builds the tree, and restores
 * the list and form that saveSelection last stored. The lazy models take their keys and contents
 * from the context_ fields. The setters change those fields and fire a change.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.ui.GroupedTreeModel;
import com.misalia.app.common.model.LazyListModel;
import com.misalia.app.common.ui.LazyTreeModel;
import com.misalia.app.common.ui.ListSelectionView;
import com.misalia.app.common.ui.NodeChildren;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.model.SelectableListModel;
import com.misalia.app.common.ui.SelectionNode;
import com.misalia.app.common.ui.SelectionView;
import com.misalia.app.common.ui.TreeModelProvider;
import com.misalia.app.common.ui.TreeSelectionView;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.data.model.core.WindowInfo;
import com.misalia.app.data.model.form.FormInfo;
import com.misalia.app.data.model.form.FormList;
import com.misalia.app.service.api.query.FormListsQuery;
import com.misalia.base.core.entity.EntityId;
import com.misalia.basis.model.meta.EntityKey;
import com.misalia.basis.entity.core.EntityRef;
import com.misalia.base.core.entity.EntityType;
import com.misalia.basis.util.collection.Lists;
import com.misalia.basis.util.text.Strings;
import com.misalia.basis.util.text.TextUtil;
import com.misalia.basis.util.logging.Logger;
import com.misalia.basis.util.prefs.PreferenceStore;
import com.misalia.client.command.CommandBus;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public final class FormGadgets extends PropertyOwner {
    private static final Class OWNER_CLASS = FormGadgets.class;
    private static final Logger LOGGER = new Logger(OWNER_CLASS);

    private final PreferenceStore preferences = new PreferenceStore("com/misalia/app");

    private final CommandBus remote;
    private final RecordRepository module;
    private final WindowInfo context;

    /**
     * A fresh random id for each instance, used as the root ref of the tree that buildFormsTable
     * makes.
     */
    final EntityRef context_sessionRef = new EntityRef(
            new EntityId(UUID.randomUUID()),
            EntityKey.DEFAULT,
            EntityType.DEFAULT);

    /**
     * Each lazy model gets its key and content from a source object that reads this object's
     * context_ fields.
     */
    private final LazyTreeModel formListHolder = new LazyTreeModel(new SelectedFormSource(this));
    private final LazyListModel formListsModel = new LazyListModel(new FormListsSource(this));
    private final LazyListModel formsModel = new LazyListModel(new FormDetailsSource(this));

    private final TreeSelectionView listSelection;
    private final SelectionView formListView;
    private final SelectionView formView;

    /**
     * Set by loadData. setSelectedForm with a non-null ref, and getFormsForList while a list is
     * selected, both read it, so it must be set before they are called.
     */
    FormListsQuery context_formLists;
    TreeModelProvider context_formListsSource;

    EntityRef<FormList> context_selectedFormList;
    EntityRef<FormInfo> context_selectedForm;

    public FormGadgets(CommandBus remote, RecordRepository module, WindowInfo context) {
        this.remote = remote;
        this.module = module;
        this.context = context;

        register(formListHolder);
        register(formListsModel);
        register(formsModel);

        listSelection = new DeferredSelectTask(this, formListHolder);

        formListView = new ListSelectionView<EntityRef>(this, formListsModel);
        formView = new ListSelectionView<EntityRef>(this, formsModel);
    }

    public TreeSelectionView getListSelection() {
        return listSelection;
    }

    public SelectionView getFormListView() {
        return formListView;
    }

    public SelectionView getFormView() {
        return formView;
    }

    final EntityRef<FormList> getSelectedFormListRef() {
        return context_selectedFormList;
    }

    private EntityKey getSelectedFormListKey() {
        if (context_selectedFormList == null) {
            return null;
        }

        return context_selectedFormList.getKey();
    }

    /**
     * Looks up the selected list's key in the query's forms-by-list map. No selected list, or a
     * key missing from the map, gives an empty list.
     */
    final List<EntityRef<FormInfo>> getFormsForList() {
        final EntityKey listKey = getSelectedFormListKey();

        if (listKey == null) {
            return Collections.emptyList();
        }

        List<EntityRef<FormInfo>> result = (List) context_formLists.getFormsByList().get(listKey);

        if (result != null) {
            return result;
        }

        return Collections.emptyList();
    }

    /**
     * The same list again is ignored and fires nothing. A different list always clears the
     * selected form.
     */
    void setSelectedFormList(EntityRef<FormList> formListRef) {
        if (Strings.equal(formListRef, context_selectedFormList)) {
            return;
        }

        context_selectedFormList = formListRef;
        context_selectedForm = null;

        fireChanged();
    }

    public EntityRef<FormInfo> getSelectedFormRef() {
        return context_selectedForm;
    }

    /**
     * A null ref clears the form, keeps the list and fires a change. Otherwise the lists are
     * searched in order for the first form whose FormInfo equals the value of ref. The stored ref
     * of that form and its list both become selected, and a change fires. When nothing matches, no
     * field changes and no change fires.
     */
    void setSelectedForm(EntityRef<FormInfo> ref) {
        if (ref == null) {
            context_selectedForm = ref;

            fireChanged();

            return;
        }

        for (EntityRef formListRef : (List<EntityRef>) (List) context_formLists.getFormLists()) {
            final List forms = (List) context_formLists.getFormsByList().get(formListRef.getKey());

            if (forms == null) {
                continue;
            }

            for (EntityRef formRef : (List<EntityRef>) forms) {
                if (((FormInfo) formRef.getValue()).equals(ref.getValue())) {
                    context_selectedForm = formRef;
                    context_selectedFormList = formListRef;

                    fireChanged();

                    return;
                }
            }
        }
    }

    public void saveSelection() {
        // loadData parses these two keys back with EntityKey.parse.
        preferences.put("form_list", TextUtil.asString(EntityKey.of(context_selectedFormList)));
        preferences.put("form", TextUtil.asString(EntityKey.of(context_selectedForm)));
    }

    public void loadData() {
        context_formLists = remote.execute(
                new FormListsQuery(module, context));

        LOGGER.log(
                "Retrieved formLists",
                context_formLists);

        context_formListsSource = buildFormsTable(context_formLists);

        final EntityKey formListRef = EntityKey.parse(
                preferences.get(
                        "form_list",
                        null));

        final EntityKey formRef = EntityKey.parse(
                preferences.get(
                        "form",
                        null));

        // When the saved list is not found, the first list of the result is taken instead.
        context_selectedFormList = (EntityRef) EntityKey.find((Collection) context_formLists.getFormLists(), formListRef);

        if (context_selectedFormList == null) {
            context_selectedFormList = (EntityRef) Lists.first(
                    context_formLists.getFormLists());
        }

        // Looked up only among the forms of the list chosen just above, so a saved form that
        // belongs to another list is not restored.
        context_selectedForm = (EntityRef) EntityKey.find((Collection) getFormsForList(), formRef);

        fireChanged();
    }

    /**
     * Adds one node per form list, with that list's forms as children. Lists that have no entry in
     * the forms map are left out. Example: lists L1 and L2 where only L1 has forms give a tree
     * with the single node L1.
     */
    private TreeModelProvider buildFormsTable(FormListsQuery formListsResult) {
        GroupedTreeModel result = new GroupedTreeModel(context_sessionRef);

        for (EntityRef ref : (List<EntityRef>) (List) formListsResult.getFormLists()) {
            final List forms = (List) formListsResult.getFormsByList().get(ref.getKey());

            if (forms == null) {
                continue;
            }

            result.addNode(new SelectionNode(ref, (NodeChildren) new SelectableListModel(forms)));
        }

        return result;
    }
}
