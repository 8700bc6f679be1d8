/*
 * Holds the form lists of one document and the user's choice of a list and of a form within it.
 * loadForms fetches the lists through the task session, builds a tree of lists and their forms,
 * and restores the choice stored by saveSelection under the preference names "form_list" and
 * "form". The helper sources FormDataSource, FormListSource and FormSubListSource read this
 * model's package-visible fields directly, so those fields are the state they share. Every change
 * of selection ends in fireChanged so that bound views re-read the sources.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.api.entities.core.DocumentRef;
import com.misalia.app.api.entities.core.Settings;
import com.misalia.app.api.entities.forms.Form;
import com.misalia.app.api.entities.forms.FormList;
import com.misalia.app.common.model.ItemListModel;
import com.misalia.app.common.model.ListDataModel;
import com.misalia.app.common.model.ListRowSource;
import com.misalia.app.common.model.ListSource;
import com.misalia.app.common.model.RowSource;
import com.misalia.app.common.model.SelectionModel;
import com.misalia.app.common.model.TreeBranch;
import com.misalia.app.common.model.TreeDataModel;
import com.misalia.app.common.model.TreeRoot;
import com.misalia.app.common.model.TreeSource;
import com.misalia.app.common.model.UiModel;
import com.misalia.app.requests.remote.forms.FormListsRequest;
import com.misalia.basis.data.items.Key;
import com.misalia.basis.data.items.Kind;
import com.misalia.basis.data.items.Labeled;
import com.misalia.basis.data.items.UuidId;
import com.misalia.basis.util.collections.CollectionUtil;
import com.misalia.basis.util.lang.ObjectUtil;
import com.misalia.basis.util.lang.UrlEncoder;
import com.misalia.basis.util.logging.Logger;
import com.misalia.basis.util.prefs.Preferences;
import com.misalia.tasks.runtime.TaskFactory;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Model for choosing a form list and a form within it.
 */
public final class FormGadgetModel extends UiModel {
   private static final Class selfClass = FormGadgetModel.class;

   private static final Logger logger = new Logger(selfClass);
   private final Preferences preferences =
      new Preferences("com/misalia/app");
   /**
    * Root label of the form tree; it gets a fresh random UUID for each model instance.
    */
   final Labeled formKey =
      new Labeled(new UuidId(UUID.randomUUID()), Key.ROOT, Kind.GROUP);
   private final TreeDataModel dataSource;
   private final ListDataModel formListModel;
   private final ListDataModel formItemsModel;
   private final SelectionModel selection;
   private final RowSource formsModel;
   private final RowSource itemsModel;
   private final DocumentRef document;
   private final Settings settings;
   private final TaskFactory session;

   /**
    * Null until loadForms runs; findFormsInList and the helper sources depend on it once a list is
    * selected.
    */
   FormListsRequest formLists;
   TreeSource formTree;
   Labeled<FormList> selectedFormList;
   Labeled<Form> selectedForm;

   public FormGadgetModel(TaskFactory session, DocumentRef document, Settings settings) {
      this.session = session;
      this.document = document;
      this.settings = settings;

      // Each data model wraps a source that calls back into this model; they are added as children
      // before the selection and row sources that wrap them are built.
      dataSource = new TreeDataModel(new FormDataSource(this));
      formListModel = new ListDataModel(new FormListSource(this));
      formItemsModel = new ListDataModel(new FormSubListSource(this));

      addChild(dataSource);
      addChild(formListModel);
      addChild(formItemsModel);

      selection = new FormTreeSelection(this, dataSource);
      formsModel = new ListRowSource(this, formListModel);
      itemsModel = new ListRowSource(this, formItemsModel);
   }

   public SelectionModel getSelection() {
      return selection;
   }

   public RowSource getFormsModel() {
      return formsModel;
   }

   public RowSource getItemsModel() {
      return itemsModel;
   }

   final Labeled<FormList> getSelectedFormList() {
      return selectedFormList;
   }

   private Key getSelectedFormKey() {
      if (selectedFormList == null) {
         return null;
      }
      return selectedFormList.label();
   }

   /**
    * Returns an empty list when no list is selected or when the selected list's key has no entry
    * in the request's forms-by-list map.
    */
   final List<Labeled<Form>> findFormsInList() {
      Key key = getSelectedFormKey();
      if (key == null) {
         return Collections.emptyList();
      }
      List result = (List) formLists.getFormsByList().get(key);
      return result != null ? result : Collections.emptyList();
   }

   /**
    * Selecting a different list clears the form, because a form is only chosen within one list;
    * selecting the same list returns early with no change event.
    */
   private void setSelectedFormList(Labeled<FormList> ol) {
      if (ObjectUtil.equal(ol, selectedFormList)) {
         return;
      }
      selectedFormList = ol;
      selectedForm = null;
      fireChanged();
   }

   public Labeled<Form> getSelectedForm() {
      return selectedForm;
   }

   /**
    * A null form clears the choice. Otherwise every list is searched for a form whose value equals
    * the given one, and the first match sets both the form and its list. If nothing matches, the
    * state is left as it was and no event fires.
    */
   private void setSelectedForm(Labeled<Form> htVal) {
      if (htVal == null) {
         selectedForm = htVal;
         fireChanged();
         return;
      }

      for (Labeled oV : (List<Labeled>) (List) formLists.getFormLists()) {
         for (Labeled hV : (List<Labeled>) (List) formLists.getFormsByList().get(oV.label())) {
            if (((Form) hV.getValue()).equals(htVal.getValue())) {
               selectedForm = hV;
               selectedFormList = oV;
               fireChanged();
               return;
            }
         }
      }
   }


   /**
    * Stores the keys of the current list and form, URL-encoded, under the two names that loadForms
    * reads back.
    */
   public void saveSelection() {
      preferences.put("form_list", UrlEncoder.encode(Key.of(selectedFormList)));
      preferences.put("form", UrlEncoder.encode(Key.of(selectedForm)));
   }

   /**
    * Loads the form lists and restores the stored selection.
    */
   public void loadForms() {
      // The request runs synchronously through the session, and the tree is built from its result
      // before the saved selection is restored.
      formLists = (FormListsRequest) session.execute(new FormListsRequest(document, settings));
      logger.debug("Retrieved formLists", formLists);
      formTree = buildTree(formLists);
      // We keep the form selection in this variable.
      final Key formListLabel =
         Key.parse(preferences.get("form_list", null));
      final Key formLabel =
         Key.parse(preferences.get("form", null));
      // We retrieve the first level from here.
      selectedFormList =
         (Labeled) Key.find(
            (Collection) formLists.getFormLists(), formListLabel);
      if (selectedFormList == null) {
         selectedFormList = (Labeled) CollectionUtil.first(formLists.getFormLists());
      }
      // The saved form is looked up only among the forms of the list chosen above, so a form saved
      // under another list is not restored.
      selectedForm = (Labeled) Key.find((Collection) findFormsInList(), formLabel);
      fireChanged();
   }

   /**
    * Lists that have no entry in the forms-by-list map are skipped, so they get no branch in the
    * tree.
    */
   private TreeSource buildTree(FormListsRequest formLists) {
      TreeRoot root =
         new TreeRoot(formKey);
      for (Labeled objForm : (List<Labeled>) (List) formLists.getFormLists()) {
         List htForms =
            (List) formLists.getFormsByList().get(objForm.label());
         if (htForms == null) continue;
         root.add(new TreeBranch(objForm, (ListSource) new ItemListModel(htForms)));
      }
      return root;
   }
}
