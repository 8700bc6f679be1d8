/*
 * Returns the item list of a form key, fetching each key's list once through the session and
 * keeping it in a map for later calls.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.api.entities.core.DocumentRef;
import com.misalia.app.api.entities.core.Settings;
import com.misalia.app.common.document.ItemListProvider;
import com.misalia.basis.util.collection.ItemList;
import com.misalia.app.requests.remote.forms.FormItemsRequest;
import com.misalia.basis.model.value.Key;
import com.misalia.client.session.TaskFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Caches form item lists.
 */
public final class ListCache implements ItemListProvider {
   private final TaskFactory session;
   private final DocumentRef application;
   private final Settings settings;
   /**
    * Entries are never removed, so a list stays as it was first fetched for as long as this cache
    * lives.
    */
   private final Map<Key, ItemList> cache = new HashMap<Key, ItemList>();

   public ListCache(TaskFactory session,
                              DocumentRef application,
                              Settings settings) {
      this.session = session;
      this.application = application;
      this.settings = settings;
   }

   public ItemList get(Key formKey) {
      // containsKey is checked rather than get, so a null list that was fetched is also stored and
      // not fetched again.
      if (!cache.containsKey(formKey)) {
         FormItemsRequest task = session.execute(
            new FormItemsRequest(application, formKey, settings));
         cache.put(formKey, task.getItems());
         return task.getItems();
      } else {
         return cache.get(formKey);
      }
   }
}
