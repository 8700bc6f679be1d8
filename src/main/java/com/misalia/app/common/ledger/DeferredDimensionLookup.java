/*
 * Defers parsing the owning handler's dimension text into a compressed dimension model until call
 * runs.
 */
package com.misalia.app.common.ledger;

import com.misalia.app.common.dimension.CompressedDimensionModel;

import java.util.concurrent.Callable;

class DeferredDimensionLookup implements Callable {
   String name;
   final LedgerMetadataHandler owner;

   DeferredDimensionLookup(LedgerMetadataHandler owner) {
      this.owner = owner;
      // The text is captured now, so later changes to owner.dimension don't affect the result.
      this.name = this.owner.dimension;
   }

   public Object call() {
      Object result;
      try {
         result = CompressedDimensionModel.fromString(this.name);
      } finally {
         // The source text is only needed once
         this.name = null;
      }

      return result;
   }
}
