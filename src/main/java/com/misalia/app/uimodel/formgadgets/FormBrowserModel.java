/*
 * Backs a form browser: it fetches form lists and their forms for one project and dataset through
 * the data cache. It exposes them as a tree, a list of form lists and a list of forms, all driven
 * by one shared selection of a form list and a form. The holders' providers and the tree selection
 * are small package classes that read this model's package fields directly and call back through
 * the static selectFormList and selectForm bridges. reload must run before the data is usable,
 * since formLists and treeModel stay null until then; it also restores the last selection from
 * settings, which persistSelection writes. Every selection change goes through fireChanged so that
 * views rebuild from the fields.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.ui.ChildList;
import com.misalia.app.common.ui.ChoiceModel;
import com.misalia.app.common.ui.HolderChoiceModel;
import com.misalia.app.common.ui.ItemListModel;
import com.misalia.app.common.ui.ListModelHolder;
import com.misalia.app.common.ui.SimpleTreeContent;
import com.misalia.app.common.ui.TreeBranch;
import com.misalia.app.common.ui.TreeContent;
import com.misalia.app.common.ui.TreeModelHolder;
import com.misalia.app.common.ui.TreeSelection;
import com.misalia.app.common.model.UiModel;
import com.misalia.app.domain.model.forms.Form;
import com.misalia.app.domain.model.forms.FormList;
import com.misalia.app.domain.model.scope.Dataset;
import com.misalia.app.domain.model.scope.Project;
import com.misalia.app.query.request.forms.FormListsQuery;
import com.misalia.core.model.tree.Node;
import com.misalia.core.model.tree.NodeId;
import com.misalia.core.model.tree.NodeKey;
import com.misalia.core.model.tree.ReportNameFormatter;
import com.misalia.basis.util.collection.Lists;
import com.misalia.basis.util.lang.Equality;
import com.misalia.basis.util.text.TextUtil;
import com.misalia.basis.util.logging.Logger;
import com.misalia.basis.util.prefs.Settings;
import com.misalia.data.cache.DataCache;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public final class FormBrowserModel extends UiModel {
   private static final Class ownerClass = FormBrowserModel.class;
   private static final Logger logger = new Logger(ownerClass);
   private final Settings settings = new Settings("com/misalia/app");
   /**
    * The tree root gets a fresh random id per model; FormTreeSelection puts this same node at the
    * head of every path it builds.
    */
   final Node rootNode = new Node(new NodeId(UUID.randomUUID()), NodeKey.EMPTY, ReportNameFormatter.DEFAULT);
   /**
    * Each holder wraps a provider that is given this model. The providers only store the reference
    * when constructed, so creating them here, before the constructor has set the other fields,
    * reads no unset field.
    */
   private final TreeModelHolder treeHolder = new TreeModelHolder(new FormDataSource(this));
   private final ListModelHolder formListHolder = new ListModelHolder(new FormListProvider(this));
   private final ListModelHolder formItemHolder = new ListModelHolder(new FormItemProvider(this));
   private final Project sourceKey;
   private final Dataset sourceValue;
   private final DataCache cache;
   private final TreeSelection treeSelection;
   private final ChoiceModel formListModel;
   private final ChoiceModel formItemModel;
   /**
    * These are package-private so the providers and FormTreeSelection can read them. formLists and
    * treeModel are null until reload, and either selection may be null.
    */
   FormListsQuery formLists;
   TreeContent treeModel;
   Node<FormList> selectedFormList;
   Node<Form> selectedForm;

   public FormBrowserModel(DataCache dataContext, Project selectionKey, Dataset selectionValue) {
      this.cache = dataContext;
      this.sourceKey = selectionKey;
      this.sourceValue = selectionValue;
      this.addHolder(this.treeHolder);
      this.addHolder(this.formListHolder);
      this.addHolder(this.formItemHolder);
      this.treeSelection = new FormTreeSelection(this, this.treeHolder);
      this.formListModel = new HolderChoiceModel(this, this.formListHolder);
      this.formItemModel = new HolderChoiceModel(this, this.formItemHolder);
   }

   /**
    * The form dialog's constructor: the workspace that fetches the form lists.
    */
   public FormBrowserModel(com.misalia.platform.core.Workspace workspace, Project selectionKey, Dataset selectionValue) {
      // The workspace must also be a DataCache, or this cast throws ClassCastException.
      this((DataCache) workspace, selectionKey, selectionValue);
   }

   public void load() {
      reload();
   }

   public TreeSelection getTree() {
      return getTreeSelection();
   }

   /** The selected form as the form dialog reads it: the item that the server listed for it. */
   @SuppressWarnings("unchecked")
   public com.misalia.basis.model.item.Item<com.misalia.app.domain.model.form.Form> getSelection() {
      // Returns null until reload has fetched the lists; after that, the selected form node is
      // passed to the query as is, even when it is null.
      return this.formLists == null ? null : (com.misalia.basis.model.item.Item<com.misalia.app.domain.model.form.Form>) this.formLists.itemOf(this.selectedForm);
   }

   public TreeSelection getTreeSelection() {
      return this.treeSelection;
   }

   public ChoiceModel getFormListModel() {
      return this.formListModel;
   }

   public ChoiceModel getFormItemModel() {
      return this.formItemModel;
   }

   final Node<FormList> getSelectedFormList() {
      return this.selectedFormList;
   }

   private NodeKey getSelectedFormListKey() {
      return this.selectedFormList == null?null:this.selectedFormList.getKey();
   }

   final List<Node<Form>> formsForSelectedList() {
      // Looks up the forms of the selected list by its key. With no list selected, or no entry for
      // the key, it returns an empty list instead of null.
      NodeKey key = this.getSelectedFormListKey();
      if(key == null) {
         return Collections.emptyList();
      } else {
         List forms = (List)this.formLists.getFormsByList().get(key);
         return forms != null?forms:Collections.emptyList();
      }
   }

   private void setSelectedFormList(Node<FormList> formList) {
      // Changing the list clears the form, since the old form belongs to the old list; setting the
      // same list again does nothing and fires no change.
      if(!Equality.equal(formList, this.selectedFormList)) {
         this.selectedFormList = formList;
         this.selectedForm = null;
         this.fireChanged();
      }

   }

   public Node<Form> getSelectedForm() {
      return this.selectedForm;
   }

   private void setSelectedForm(Node<Form> formData) {
      // A null form clears only the form and keeps the list.
      if(formData == null) {
         this.selectedForm = formData;
         this.fireChanged();
      } else {
         // A non-null form is matched by its data, not by node identity, against the forms of
         // every list. The first match sets both the form and the list that holds it, so picking a
         // form can switch the selected list. If no list holds an equal form, nothing changes and
         // no event fires.
         Iterator listIterator = this.formLists.getFormLists().iterator();

         while(listIterator.hasNext()) {
            Node formListNode = (Node)listIterator.next();
            List forms = (List)this.formLists.getFormsByList().get(formListNode.getKey());
            if(forms == null) {
               continue;
            }

            Iterator formIterator = forms.iterator();

            while(formIterator.hasNext()) {
               Node formNode = (Node)formIterator.next();
               if(((Form)formNode.getData()).equals(formData.getData())) {
                  this.selectedForm = formNode;
                  this.selectedFormList = formListNode;
                  this.fireChanged();
                  return;
               }
            }
         }

      }
   }

   public void persistSelection() {
      // Stores the keys as text under form_list and form; reload reads the same two settings keys
      // back.
      this.settings.put("form_list", TextUtil.toText(NodeKey.keyOf(this.selectedFormList)));
      this.settings.put("form", TextUtil.toText(NodeKey.keyOf(this.selectedForm)));
   }

   public void reload() {
      // The fetched query replaces the old data wholesale, and the tree is rebuilt from it before
      // the selections are restored.
      FormListsQuery newData = (FormListsQuery)this.cache.fetch(new FormListsQuery(this.sourceKey, this.sourceValue));
      logger.debug("Retrieved formLists", newData);
      this.formLists = newData;
      this.treeModel = this.buildTree(newData);
      // When the saved list is not found, the first list is chosen, and the saved form is then
      // searched only among that list's forms. Example: if saved list L2 is missing and the lists
      // are [L1, L3], L1 is selected, and the saved form is kept only if it is in L1.
      NodeKey keyOfList = NodeKey.parse(this.settings.get("form_list", (String)null));
      NodeKey keyOfForm = NodeKey.parse(this.settings.get("form", (String)null));
      this.selectedFormList = (Node)NodeKey.find(this.formLists.getFormLists(), keyOfList);
      if(this.selectedFormList == null) {
         this.selectedFormList = (Node)Lists.first(this.formLists.getFormLists());
      }

      this.selectedForm = (Node)NodeKey.find(this.formsForSelectedList(), keyOfForm);
      this.fireChanged();
   }

   /**
    * Lists with no entry in the forms map get no branch, so they appear in the form list choice
    * but not in the tree.
    */
   private TreeContent buildTree(FormListsQuery newData) {
      SimpleTreeContent newTree = new SimpleTreeContent(this.rootNode);
      Iterator lists = newData.getFormLists().iterator();

      while(lists.hasNext()) {
         Node child = (Node)lists.next();
         List forms = (List)newData.getFormsByList().get(child.getKey());
         if(forms != null) {
            newTree.add(new TreeBranch(child, (ChildList)new ItemListModel(forms)));
         }
      }

      return newTree;
   }

   /**
    * These static package bridges let the selection helpers reach the private setters.
    */
   static void selectFormList(FormBrowserModel model, Node formList) {
      model.setSelectedFormList(formList);
   }

   static void selectForm(FormBrowserModel model, Node form) {
      model.setSelectedForm(form);
   }
}
