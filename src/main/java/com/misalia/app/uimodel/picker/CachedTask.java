package com.misalia.app.uimodel.picker;

import com.misalia.app.common.ui.ModelTask;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.query.request.cache.RefreshRequest;
import com.misalia.app.common.framework.Configuration;
import com.misalia.data.cache.DataCache;

/**
 * Template for run. It calls prepare, then execute and the cache registration in the order set by
 * the flag, then finish.
 */
public class CachedTask<T, V> extends ModelTask<T, V> {
   public final DataCache cache;
   public final Configuration repository;
   // When set, the cache registration happens before execute() instead of after it.
   private final boolean cached;

   public CachedTask(PropertyOwner model, DataCache cache, Configuration repository) {
      this(model, cache, repository, false);
   }

   public CachedTask(PropertyOwner model, DataCache cache, Configuration repository, boolean cached) {
      super(model, repository);
      this.cache = cache;
      this.repository = repository;
      this.cached = cached;
   }

   public boolean isReady() {
      return this.cache.isOpen();
   }

   /** Started (see {@link #start()}), the task runs while its cache can take requests. */
   @Override
   protected boolean canRun() {
      return isReady() && super.canRun();
   }

   /**
    * Final, so subclasses customise only prepare, execute and finish.
    */
   public final T run() {
      this.prepare();
      return this.perform();
   }

   /** A started task has been prepared by {@link #start()}: the background work is the rest of {@link #run()}. */
   @Override
   protected Object compute() {
      return this.perform();
   }

   /** The started task's result is handed to {@link #onResult} on the Swing thread. */
   @Override
   public void onSuccess(T result) {
      this.onResult(result);
   }

   private T perform() {
      T result = null;

      try {
         if (this.cached) {
            this.register();
            result = this.execute();
         } else {
            result = this.execute();
            this.register();
         }
      } catch (Throwable e) {
         // On failure, finish still runs before the error is rethrown. It gets null, or the result
         // execute already returned if registration failed after it.
         this.finish(result);
         throw e;
      }

      return this.finish(result);
   }

   private void register() {
      this.cache.register(new RefreshRequest(), this.repository);
   }

   public boolean prepare() {
      return true;
   }

   protected T execute() {
      return null;
   }

   protected T finish(T result) {
      return result;
   }

   public void onResult(T result) {
   }
}
