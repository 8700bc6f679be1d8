package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.domain.model.node.DimensionEntry;
import com.misalia.app.domain.model.node.ModelNode;
import com.misalia.app.common.dimension.view.PointOfView;
import com.misalia.app.common.dimension.model.DimensionValue;
import com.misalia.app.common.localledger.LedgerEntry;
import com.misalia.basis.data.items.ItemId;
import com.misalia.basis.data.item.LabeledItem;
import com.misalia.basis.util.lang.ObjectUtil;
import com.misalia.basis.util.codec.Pair;

import java.util.List;
import java.util.Objects;

/**
 * Holds the state of a single form.
 */
final class FormState {
   final LabeledItem<ModelNode> primaryDoc;
   final LabeledItem<DimensionValue> secondaryDoc;
   final PointOfView dimension;
   final LabeledItem<DimensionEntry> reference;
   final LedgerEntry ledger;
   final Boolean flag;
   final LedgerEntry fallbackLedger;
   /**
    * Mutable after construction, unlike the fields above.
    */
   Object value;
   List<Pair<ItemId, ItemId>> mapping;

   FormState(LabeledItem<ModelNode> primaryDoc,
             LabeledItem<DimensionValue> secondaryDoc, PointOfView dimension, LabeledItem<DimensionEntry> reference,
             LedgerEntry ledger, Boolean flag, LedgerEntry fallbackLedger) {
      this.primaryDoc = primaryDoc;
      this.secondaryDoc = secondaryDoc;
      this.dimension = dimension;
      this.reference = reference;
      this.ledger = ledger;
      this.flag = flag;
      this.fallbackLedger = fallbackLedger;
   }

   /**
    * The source and the settings of a step that a form gadget's history cursor recorded (see its
    * step commands); null for a state that a document form made.
    */
   Object first;
   Object second;

   /**
    * A step of a form gadget's history: the form it showed (its source) and the settings it was
    * shown with. It names no document, so its documents and ledgers are none.
    */
   FormState(Object first, Object second) {
      this(com.misalia.basis.data.item.LabeledItem.<ModelNode>of(null, null, null),
           com.misalia.basis.data.item.LabeledItem.<DimensionValue>of(null, null, null), null,
           com.misalia.basis.data.item.LabeledItem.<DimensionEntry>of(null, null, null), null, null, null);
      this.first = first;
      this.second = second;
   }

   public void setMapping(List<Pair<ItemId, ItemId>> mapping) {
      this.mapping = mapping;
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) return true;
      // FormState is final, so the exact class check matches an instanceof check here.
      if (o == null || getClass() != o.getClass()) return false;

      FormState formState = (FormState) o;

      // primaryDoc, secondaryDoc and reference must be non-null on both sides; only their wrapped
      // values may be null. Labeled fields compare by wrapped value, so a label change does not
      // affect equality.
      if (!ObjectUtil.equal(primaryDoc.getValue(), formState.primaryDoc.getValue())) {
         return false;
      }
      if (!ObjectUtil.equal(secondaryDoc.getValue(), formState.secondaryDoc.getValue())) {
         return false;
      }
      if (!ObjectUtil.equal(dimension, formState.dimension)) {
         return false;
      }
      if (flag != formState.flag) {
         return false;
      }
      if (!ObjectUtil.equal(reference.getValue(), formState.reference.getValue())) {
         return false;
      }
      // value and mapping are left out, so two states that differ only in those still compare
      // equal.
      if (!ObjectUtil.equal(ledger, formState.ledger)) {
         return false;
      }
      if (!ObjectUtil.equal(fallbackLedger, formState.fallbackLedger)) {
         return false;
      }
      if (!ObjectUtil.equal(first, formState.first)) {
         return false;
      }
      if (!ObjectUtil.equal(second, formState.second)) {
         return false;
      }

      return true;
   }

   @Override
   public int hashCode() {
      return Objects.hash(primaryDoc.getValue(), secondaryDoc.getValue(), dimension, flag,
            reference.getValue(), ledger, fallbackLedger, first, second);
   }
}
