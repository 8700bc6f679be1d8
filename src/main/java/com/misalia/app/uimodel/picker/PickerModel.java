/*
 * Lets the user choose one option from a list that depends on the project, dataset and item
 * arriving on the state channel as nested pairs. The chosen option is not kept in a field: its id
 * lives in Settings under the service's base path, and currentItem reads it back against the
 * loaded items on each call. applyState refreshes the items when any part of the state changes,
 * and refresh falls back to a single default option. A user pick goes to the service as a load
 * task, whose callbacks either save the new id or restore the previous option.
 */
package com.misalia.app.uimodel.picker;

import com.misalia.app.common.option.Option;
import com.misalia.app.common.option.OptionId;
import com.misalia.app.common.ui.ChoiceModel;
import com.misalia.app.common.ui.HolderChoiceModel;
import com.misalia.app.common.ui.ListModelHolder;
import com.misalia.app.common.ui.PendingTask;
import com.misalia.app.common.ui.StateChannel;
import com.misalia.app.common.model.UiModel;
import com.misalia.app.domain.model.scope.Dataset;
import com.misalia.app.domain.model.scope.Project;
import com.misalia.basis.util.collection.Lists;
import com.misalia.basis.util.lang.Equality;
import com.misalia.basis.util.codec.Pair;
import com.misalia.basis.util.text.TextUtil;
import com.misalia.basis.util.prefs.Settings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class PickerModel extends UiModel {
   private final PickerService source;
   private final Settings settings = new Settings("com/misalia/app");
   private Project selectedKey;
   private Dataset selectedValue;
   private Object selectedItem;
   private List<Option> items = Collections.emptyList();
   final ListModelHolder<Option> itemHolder;
   private ChoiceModel<Option> listModel;
   /**
    * Guards updateSelection against re-entry: a call made while another is running returns without
    * acting.
    */
   private boolean updating = false;

   // Nests the values into the pair layout that applyState unpacks.
   public static Object wrapState(Project project, Dataset dataset, Object item) {
      return new Pair(project, new Pair(dataset, item));
   }

   public PickerModel(UiModel parent, StateChannel<Object> state, PickerService source) {
      super(parent, state);
      this.source = source;
      this.itemHolder = new ListModelHolder(new PickerSource(this));
      this.addHolder(this.itemHolder);
      this.listModel = new HolderChoiceModel(this, this.itemHolder, new MultiItemCondition(this));
   }

   public ChoiceModel<Option> getListModel() {
      return this.listModel;
   }

   protected void applyState(Object state) {
      Pair pair = (Pair)state;
      Project key = pair == null ? null : (Project)pair.first;
      Dataset value = pair == null ? null : (Dataset)((Pair)pair.second).first;
      Object item = pair == null ? null : ((Pair)pair.second).second;
      // Refreshes only when one of the three parts differs from the last applied state; a null
      // state sets all three to null.
      if (!Equality.equal(key, this.selectedKey) || !Equality.equal(value, this.selectedValue) || !Equality.equal(item, this.selectedItem)) {
         this.selectedKey = key;
         this.selectedValue = value;
         this.selectedItem = item;
         this.refresh();
      }

   }

   public void refresh() {
      // Without a dataset, or when the service loads nothing for it, the list is the one default
      // option, so a refresh never leaves the list empty.
      if (this.selectedValue == null) {
         this.setItems(this.defaultItems());
      } else {
         List loaded = this.source.loadItems(this.selectedKey, this.selectedValue);
         if (loaded.isEmpty()) {
            this.setItems(this.defaultItems());
         } else {
            this.setItems(loaded);
         }
      }

   }

   private List<Option> defaultItems() {
      List defaults = new ArrayList();
      defaults.add(new Option(OptionId.DEFAULT));
      return defaults;
   }

   private void updateSelection(OptionId id) {
      if (!this.updating) {
         try {
            this.updating = true;
            // A pick equal to the current selection changes nothing, and neither does a null pick;
            // the finally block clears the guard on these early returns too.
            if (!Equality.equal(this.currentSelection(), id)) {
               if (id == null) {
                  return;
               }

               // The previous option is captured before the load starts, so the restore action can
               // put it back. The new id is saved only when the service runs the select action,
               // not here.
               Option previous = this.currentItem();
               PendingTask task = this.source.startLoad(id, new DeferredSelect(this, id), new DeferredSetValue(this, previous));
               // A null task means the service started nothing, so no change event fires.
               if (task == null) {
                  return;
               }

               task.start();
               this.fireChanged();
               return;
            }
         } finally {
            this.updating = false;
         }

      }
   }

   private void saveSelection(OptionId id) {
      this.settings.put(this.source.getBasePath(), TextUtil.toText(id));
   }

   public Option currentItem() {
      // Resolves the saved id against the current items and falls back to the first item when the
      // saved id is not among them; this fallback is not written back to settings here.
      OptionId saved = this.readSelectionKey();
      List available = this.getItems();
      Option found = this.findItem(available, saved);
      return found != null ? found : (Option)Lists.first(available);
   }

   public OptionId currentSelection() {
      Option current = this.currentItem();
      return current == null ? null : current.getId();
   }

   private OptionId readSelectionKey() {
      // With nothing saved, the text of OptionId.DEFAULT is used and parsed.
      String stored = this.settings.get(this.source.getBasePath(), OptionId.DEFAULT.toString());
      return OptionId.parse(stored);
   }

   final synchronized List<Option> getItems() {
      return this.items;
   }

   /**
    * This is synchronized like getItems, and the nested currentSelection call reenters the same
    * lock.
    */
   private synchronized void setItems(List<Option> items) {
      this.items = items;
      // The saved key is replaced only when the current selection is not among the new items: with
      // null for an empty list, otherwise with the first item's id.
      Option current = this.findItem(this.items, this.currentSelection());
      if (current == null) {
         if (this.items.isEmpty()) {
            this.saveSelection((OptionId)null);
         } else {
            this.saveSelection(this.items.get(0).getId());
         }
      }

   }

   private Option findItem(List<Option> list, OptionId id) {
      // A linear scan that compares ids with Equality.equal and returns the first match, or null
      // when there is none; a null id matches an option whose id is null.
      Iterator iterator = list.iterator();

      Option option;
      do {
         if (!iterator.hasNext()) {
            return null;
         }

         option = (Option)iterator.next();
      } while(!Equality.equal(option.getId(), id));

      return option;
   }

   /**
    * These static package bridges let the listener and the deferred actions reach the private
    * methods.
    */
   static void requestSelection(PickerModel model, OptionId id) {
      model.updateSelection(id);
   }

   static void storeSelection(PickerModel model, OptionId id) {
      model.saveSelection(id);
   }
}
