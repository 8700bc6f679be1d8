/*
 * Holds a ledger's metadata: its label, display name, the dimensions it uses, whether it is a note
 * ledger, an optional base ledger label and per-dimension base labels. Most methods only read
 * these fields, and several return the used-dimension set under other names for different
 * interfaces. The constructor copies the dimension set first and then keeps base labels only for
 * non-basic dimensions. appendXml writes everything as one ledger-metadata element with a
 * used-dimension child per dimension, and toXml collects that into a string.
 */
package com.misalia.app.common.ledger;

import com.misalia.basis.label.LocalizedString;

import com.misalia.app.common.dimension.DimensionUtil;
import com.misalia.basis.model.core.Item;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.basis.util.xml.XmlWriter;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class LedgerMetadata extends com.misalia.app.common.localledger.LedgerEntry implements Item, com.misalia.basis.label.DualLabeled,
		com.misalia.app.common.metadata.MetadataGroup, com.misalia.app.common.catalog.LedgerSpec,
		com.misalia.basis.types.value.StyleSpec {
   private static final Class selfClass = LedgerMetadata.class;
   private final Label label;
   private final LocalizedString name;
   private final Set<Label> usedDimensions;
   private final Map<Label, Label> baseLabels;
   private final boolean noteLedger;
   private final Label baseLabel;

   /**
    * usedDimensions must be assigned before filterBaseLabels runs, since the filter walks that
    * copied set; bases is only read, never kept.
    */
   public LedgerMetadata(Label label, LocalizedString name, Set labels, boolean isNoteLedger, Label baseLabelIn, Map bases) {
      this.label = label;
      this.name = name;
      this.usedDimensions = new HashSet(labels);
      this.baseLabels = filterBaseLabels(this.usedDimensions, bases);
      this.noteLedger = isNoteLedger;
      this.baseLabel = baseLabelIn;
   }

   /**
    * With an empty bases map every kept dimension maps to null, so baseLabelOf always returns
    * null.
    */
   public LedgerMetadata(Label label, LocalizedString name, Set labels, boolean isNoteLedger) {
      this(label, name, labels, isNoteLedger, (Label)null, Collections.EMPTY_MAP);
   }

   @Override
   public Label label() {
      return this.label;
   }

   @Override
   public LocalizedString name() {
      return this.name;
   }

   /** The name, as the names display shows the ledger. */
   @Override
   public LocalizedString getSource() {
      return this.name;
   }

   public boolean isNoteLedger() {
      return this.noteLedger;
   }

   public boolean hasBaseLabel() {
      return this.baseLabel != null;
   }

   public Label getBaseLabel() {
      return this.baseLabel;
   }

   /**
    * Null both for dimensions the filter dropped and for kept ones that had no base;
    * getBaseLabelKeys tells the two apart.
    */
   public Label baseLabelOf(Label dimension) {
      return this.baseLabels.get(dimension);
   }

   /**
    * Returns the stored set itself, not a copy; getLinkedLabels, getLedgerKeys, getColumns and
    * getMembers all hand out this same set.
    */
   public Set<Label> getUsedDimensions() {
      return this.usedDimensions;
   }

   /** The dimensions that the ledger uses, as the import tab's target ledger links them. */
   @Override
   public java.util.Collection<Label> getLinkedLabels() {
      return getUsedDimensions();
   }

   @Override
   public Set<Label> getLedgerKeys() {
      return getUsedDimensions();
   }

   /** The ledger's columns: the labels of its dimensions (= getLedgerKeys), each a column's symbol. */
   @Override
   public java.util.Collection getColumns() {
      return getLedgerKeys();
   }

   /** The ledger's dimensions (getUsedDimensions), as the simple document spec editor lists them. */
   public Set<Label> getMembers() {
      return getUsedDimensions();
   }

   /**
    * The non-basic used dimensions, including those whose base is null.
    */
   public Set<Label> getBaseLabelKeys() {
      return this.baseLabels.keySet();
   }

   public void appendXml(Appendable buffer) {
      ArrayUtil.checkNotNull(buffer, selfClass, "appendXml", "buffer");

      try {
         buffer.append("<ledger-metadata");
         XmlWriter.appendAttribute(buffer, "label", this.label);
         XmlWriter.appendAttribute(buffer, "is-note-ledger", this.noteLedger);
         XmlWriter.appendAttribute(buffer, "base-ledger-label", this.baseLabel);
         buffer.append(">");
         buffer.append("<name>");
         this.name.appendTo(buffer);
         buffer.append("</name>");
         // HashSet iteration order is unspecified, so the order of the used-dimension elements may
         // differ between runs.
         Iterator iterator = this.usedDimensions.iterator();

         while(iterator.hasNext()) {
            Label dimension = (Label)iterator.next();
            buffer.append("<used-dimension");
            XmlWriter.appendAttribute(buffer, "label", dimension);
            // Basic dimensions have no key in baseLabels, so get yields null for them just as for
            // kept dimensions without a base.
            XmlWriter.appendAttribute(buffer, "base", this.baseLabels.get(dimension));
            buffer.append("/>");
         }

         buffer.append("</ledger-metadata>");
      } catch (IOException e) {
         // Appendable.append declares IOException; it is rethrown unchecked so callers need no
         // throws clause.
         throw new RuntimeException(e);
      }
   }

   public String toXml() {
      // StringBuilder's own append never throws IOException.
      StringBuilder builder = new StringBuilder();
      this.appendXml(builder);
      return builder.toString();
   }

   /**
    * Example: used {A, B} where only A is non-basic, bases {A→X, B→Y} gives {A→X}; with bases
    * empty it gives {A→null}, so A stays a key.
    */
   private static Map<Label, Label> filterBaseLabels(Set<Label> usedDimensions, Map<Label, Label> baseLabels) {
      Map<Label, Label> filtered = new HashMap();
      Iterator iterator = usedDimensions.iterator();

      while(iterator.hasNext()) {
         Label dimension = (Label)iterator.next();
         // The value is whatever bases holds, possibly null, so the result can contain null
         // values.
         if (DimensionUtil.isNotBasicKey(dimension)) {
            filtered.put(dimension, baseLabels.get(dimension));
         }
      }

      return Collections.unmodifiableMap(filtered);
   }
}
