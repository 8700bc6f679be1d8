/*
 * Value vector stored in a ledger cell, with a range type, a single-value flag, merging and stream
 * output.
 */
package com.misalia.app.common.localledger;

import com.misalia.app.common.calc.ValueVector;
import com.misalia.app.common.dimension.model.DimensionType;
import java.io.OutputStream;

public interface LedgerValue<T> extends ValueVector<T> {

   DimensionType getRange();

   boolean isSingle();

   LedgerValue<T> combineWith(ValueVector<T> other);

   void writeTo(OutputStream out, RecordSerializer serializer);

   /**
    * Routes concat to combineWith, so merging needs implementing only there.
    */
   @Override
   default ValueVector concat(ValueVector other) {
      return this.combineWith(other);
   }
}
