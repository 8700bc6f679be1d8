/*
 * Holds a from-key, a to-key, a dimension and a value, and applies them to the owner through
 * applyDimension when run, so the step can be handed around as a Runnable.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.dimension.model.DimensionValue;
import com.misalia.basis.label.Labeled;

/**
 * Applies a dimension value to the owning model when run.
 */
class FormUpdateTask implements Runnable {
   final Labeled fromKey;
   final Labeled toKey;
   final DimensionValue dimension;
   final Object value;
   final DocumentFormModel owner;

   FormUpdateTask(
         DocumentFormModel owner,
         Labeled key,
         Labeled toKey,
         DimensionValue dim,
         Object value) {
      this.owner = owner;
      this.fromKey = key;
      this.toKey = toKey;
      this.dimension = dim;
      this.value = value;
   }

   @Override
   public void run() {
      // The stored keys and dimension are cast to the types applyDimension takes; values of other
      // types would fail with ClassCastException here.
      owner.applyDimension((com.misalia.basis.data.item.LabeledItem) fromKey, (com.misalia.basis.data.item.LabeledItem) toKey, (com.misalia.app.common.dimension.view.PointOfView) dimension, value);
   }
}
