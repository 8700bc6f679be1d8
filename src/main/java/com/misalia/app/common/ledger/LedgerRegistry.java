package com.misalia.app.common.ledger;

import com.misalia.basis.message.Message;

import com.misalia.app.common.dimension.model.Dimension2;
import com.misalia.app.common.dimension.model.DimensionResolver;
import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.app.common.dimension.model.Member;
import com.misalia.app.common.dimension.model.MemberType;
import com.misalia.app.common.period.PeriodStructure;
import com.misalia.app.common.textexp.CubeView;
import com.misalia.app.common.textexp.TextExpression2;
import com.misalia.basis.error.DimensionException;
import com.misalia.basis.label.Label;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * Read-only index over a MetadataDiff: dimensions and ledgers by label and by label string, plus
 * relation maps read from the source on each call.
 */
public final class LedgerRegistry implements DimensionResolver, com.misalia.app.common.registry.DimensionRegistry,
		com.misalia.app.common.resource.ResourceProvider, com.misalia.app.common.journal.Journal,
		com.misalia.app.common.metadata.MetadataSet, com.misalia.app.common.metadata.MetadataSummary,
		com.misalia.app.common.dimension.model.Hierarchy {
   public static LedgerRegistry create(MetadataDiff source) {
      // A null source yields a null registry rather than an empty one.
      return source == null ? null : new LedgerRegistry(source, 0 != 0);
   }

   /**
    * Null only when both inputs are null. Otherwise config is layered over the parent's source
    * through MetadataDiff.merge.
    */
   public static LedgerRegistry merge(LedgerRegistry parent, MetadataDiff config) {
      if (parent == null && config == null) {
         return null;
      } else if (parent == null) {
         return new LedgerRegistry(config, true);
      } else {
         // Without config, the new registry wraps the parent's same source object.
         return config == null ? new LedgerRegistry(parent.source, true) : new LedgerRegistry(parent.source.merge(config), true);
      }
   }

   /** The metadata that the registry stands on (its scope), which a document created for it carries. */
   public MetadataDiff getScope() {
      return this.source;
   }

   private static final boolean ENABLED = true;
   private static final boolean DISABLED = false;
   private final MetadataDiff source;
   private PeriodStructure settings;
   private final Map<Label, Dimension2> dimensions;
   private final Map<String, Dimension2> dimensionsByName;
   private final Map<Label, LedgerMetadata> ledgersByLabel;
   private final Map<String, LedgerMetadata> ledgersByName;
   private final Map<Label, Set<Label>> usedDimensionsByLabel;

   private LedgerRegistry(MetadataDiff source, boolean independent) {
      this.source = source;
      this.settings = source.getPeriodStructure();
      Map<Label, Dimension2> dims = new HashMap();
      // The dimension map is copied, so later changes to the source map do not reach this
      // registry.
      dims.putAll(source.getDimensionMap());
      this.dimensions = Collections.unmodifiableMap(dims);
      // Keyed by Label.toString(). Two labels with the same string keep whichever came last in
      // iteration.
      this.dimensionsByName = indexByString(this.dimensions);
      this.ledgersByLabel = indexLedgers(source.getLedgers());
      this.ledgersByName = indexByString(this.ledgersByLabel);
      this.usedDimensionsByLabel = indexUsedDimensions(source.getLedgers());
   }

   private static <T> Map<String, T> indexByString(Map<Label, T> map) {
      Map<String, T> indexed = new HashMap();
      Iterator iterator = map.entrySet().iterator();

      while(iterator.hasNext()) {
         Entry<Label, T> entry = (Entry)iterator.next();
         indexed.put(entry.getKey().toString(), entry.getValue());
      }

      return indexed;
   }

   public List<LedgerMetadata> getLedgers() {
      List<LedgerMetadata> list = new ArrayList(this.getLedgerMap().values());
      // Each call builds and sorts a new list by Label.COMPARATOR. The cached map is left
      // untouched.
      Collections.sort(list, Label.COMPARATOR);
      return Collections.unmodifiableList(list);
   }

   public List<Dimension2> getDimensions() {
      List<Dimension2> list = new ArrayList(this.getDimensionMap().values());
      Collections.sort(list, Label.COMPARATOR);
      return Collections.unmodifiableList(list);
   }

   public MetadataDiff configFor(VersionTable context) {
      return this.source.withSource(context);
   }

   public MetadataDiff getConfig() {
      return this.source;
   }

   public VersionTable getContext() {
      return this.source.getSource();
   }

   /**
    * Keys come from the source's assured view labels, not from the dimension map or the ledgers'
    * used dimensions.
    */
   public Set<Label> getDimensionLabels() {
      return Collections.unmodifiableSet(this.usedDimensionMap().keySet());
   }

   public Map<Label, Dimension2> getDimensionMap() {
      return this.dimensions;
   }

   public Map<Label, LedgerMetadata> getLedgerMap() {
      return this.ledgersByLabel;
   }

   /** The ledgers by label, as the edition information screen reads them as groups (= getLedgerMap). */
   @Override
   public Map<Label, LedgerMetadata> getGroups() {
      return getLedgerMap();
   }

   public LedgerMetadata getLedger(Label label) {
      return this.ledgersByLabel.get(label);
   }

   /** The ledgers, as the simple document spec editor chooses its source ledger among them (getLedgers). */
   public List<LedgerMetadata> getAxes() {
      return getLedgers();
   }

   /** The ledger of the label, or null (getLedger). */
   public LedgerMetadata getAxis(Label ledger) {
      return ledger == null ? null : getLedger(ledger);
   }

   /** The dimensions, as a document spec's parameters choose among them (getDimensions). */
   public List<Dimension2> getItems() {
      return getDimensions();
   }

   /** The dimension of the key, as a document spec's parameter table shows it (getDimension). */
   public Dimension2 findTable(com.misalia.basis.text.item.ItemKey key, boolean throwOnFail) {
      return key == null ? null : getDimension(Label.of(key), throwOnFail);
   }

   /** The dimension of the label, which a document spec's parameter is taken from (getDimension). */
   public Dimension2 findLedger(Label label, boolean throwOnFail) {
      return label == null ? null : getDimension(label, throwOnFail);
   }

   /** The ledgers, by name, as the simple form editor offers them as the spec's source ledger. */
   public List<com.misalia.basis.model.dimension.DimensionName> getDimensionNames() {
      final List<com.misalia.basis.model.dimension.DimensionName> names = new java.util.ArrayList<>();
      for (LedgerMetadata ledger : getLedgers()) {
         names.add(new com.misalia.basis.model.dimension.DimensionName(ledger.label()));
      }
      return names;
   }

   /** The dimensions that the named ledger uses, or null when there is no such ledger (getAxis). */
   public com.misalia.app.common.settings.MemberSelection getMemberSelection(com.misalia.basis.model.dimension.DimensionName ledger) {
      final LedgerMetadata axis = ledger == null ? null : getAxis(ledger.label());
      if (axis == null) {
         return null;
      }
      final List<com.misalia.basis.model.dimension.DimensionName> names = new java.util.ArrayList<>();
      for (Label member : axis.getMembers()) {
         names.add(new com.misalia.basis.model.dimension.DimensionName(member));
      }
      return new com.misalia.app.common.settings.MemberSelection(names);
   }

   /** The ledger of the label, as the import tab resolves its target ledger; null for none (getLedger). */
   public com.misalia.app.common.catalog.LedgerSpec findLedger(Label ledger) {
      return ledger == null ? null : getLedger(ledger);
   }

   /** The ledger of the label, or null (getLedger). */
   public LedgerMetadata findEntry(Label ledger) {
      return ledger == null ? null : getLedger(ledger);
   }

   /** The dimension of the label (getDimension). */
   public Dimension2 findAxis(Label label, boolean throwOnFail) {
      return getDimension(label, throwOnFail);
   }

   public LedgerMetadata getLedgerByName(String name) {
      return this.ledgersByName.get(name);
   }

   public Message missingLedgerError(Label ledger) {
      // Null means the ledger exists. Callers test for null rather than for an empty result.
      return this.ledgersByLabel.containsKey(ledger) ? null : LedgerErrors.messages.create(LedgerErrors.MISSING_LEDGER, new Object[]{ledger});
   }

   /**
    * Collects every problem instead of stopping at the first, and returns an empty list when all
    * pairs are valid. A UDEF member passes only when allowNonExistent is true.
    */
   public List<Message> validate(LabelList labels, boolean allowNonExistent) {
      List<Message> errors = new ArrayList();

      for(int i = 0; i < labels.size(); ++i) {
         Label key = labels.labelAt(i);
         Label value = labels.labelFor(i);
         // False, so an unknown dimension becomes a list entry instead of an exception.
         Dimension2 dimension = this.getDimension(key, false);
         if (dimension == null) {
            errors.add(LedgerErrors.messages.create(LedgerErrors.UNKNOWN_DIMENSION, new Object[]{key}));
         } else {
            Member entry = dimension.findMember(value);
            if (entry == null) {
               errors.add(LedgerErrors.messages.create(LedgerErrors.UNKNOWN_OPTION, new Object[]{dimension, value}));
            } else if (!allowNonExistent && entry.getType() == MemberType.UDEF) {
               errors.add(LedgerErrors.messages.create(LedgerErrors.UNDEFINED_VALUE, new Object[]{dimension, entry}));
            }
         }
      }

      return errors;
   }

   @Override
   public Dimension2 resolve(Label key) {
      // Unlike getDimension(key, false), an unknown key throws DimensionException here.
      return this.getDimension(key, true);
   }

   public CubeView getTextByName(String dimensionName, boolean throwOnFail) {
      Dimension2 dimension = this.getDimensionByName(dimensionName, throwOnFail);
      return dimension == null ? null : dimension.getTextExpression();
   }

   public Dimension2 getDimensionByName(String name, boolean throwOnFail) {
      Dimension2 result = this.dimensionsByName.get(name);
      if (throwOnFail && result == null) {
         throw new DimensionException(LedgerErrors.messages.create(LedgerErrors.UNKNOWN_DIMENSION, new Object[]{name}));
      } else {
         return result;
      }
   }

   /** The dimensions (getDimensions). */
   @Override
   public List<Dimension2> dimensions() {
      return getDimensions();
   }

   /** The dimension of the label (getDimension). */
   @Override
   public Dimension2 find(Label label, boolean throwOnFail) {
      return getDimension(label, throwOnFail);
   }

   /** The dimension of the label, as a member-list dialog looks up the dimensions that a list refers to; null for none. */
   @Override
   public Dimension2 find(com.misalia.basis.text.key.LabelKey label) {
      return getDimension(label == null ? null : Label.of(label), false);
   }

   /** The dimension that the reference names, as a parameter's target shows it (getDimension). */
   public Dimension2 find(com.misalia.basis.data.types.Reference reference, boolean throwOnFail) {
      return getDimension(reference == null ? null : Label.of(reference), throwOnFail);
   }

   /** The dimension of the label, as a parameter's panel resolves its dimension key (getDimension). */
   public Dimension2 findDimension(Label label, boolean throwOnFail) {
      return getDimension(label, throwOnFail);
   }

   /** The categories that a parameter may take its values from: the dimensions, by label (getDimensionMap). */
   @SuppressWarnings({"unchecked", "rawtypes"})
   public java.util.Map<Label, com.misalia.basis.data.model.ItemGroup> getCategories() {
      return (java.util.Map) getDimensionMap();
   }

   /** The dimensions that a parameter's target may name, as its list offers them (getDimensions). */
   public List<Dimension2> getSpecs() {
      return getDimensions();
   }

   public Dimension2 getDimension(Label label, boolean throwOnFail) {
      Dimension2 result = this.dimensions.get(label);
      if (throwOnFail && result == null) {
         throw new DimensionException(LedgerErrors.messages.create(LedgerErrors.UNKNOWN_DIMENSION, new Object[]{label}));
      } else {
         return result;
      }
   }

   public PeriodStructure getSettings() {
      return this.settings;
   }

   public Map<Label, Set<Label>> getUsedDimensionsByLabel() {
      return this.usedDimensionsByLabel;
   }

   public Set<Label> getUsedDimensionsOf(Label ledger) {
      // Both maps are built from the same ledger collection with the same keys. Once this check
      // passes, the returned set is therefore non-null.
      Message error = this.missingLedgerError(ledger);
      if (error != null) {
         throw new DimensionException(error);
      } else {
         return (Set)this.usedDimensionsByLabel.get(ledger);
      }
   }

   public Label getBaseOf(Label ledger) {
      return this.baseLabelMap().get(ledger);
   }

   public Label getAliasOf(Label dimension) {
      return this.aliasMap().get(dimension);
   }

   public Label getTargetOf(Label label) {
      return this.usedDimensionMap().get(label);
   }

   public Label getSourceOf(Label label) {
      return this.sourceMap().get(label);
   }

   private static Map<Label, LedgerMetadata> indexLedgers(Collection<LedgerMetadata> ledgers) {
      // With duplicate labels, the later ledger replaces the earlier one. indexUsedDimensions does
      // the same, so the two maps stay consistent.
      Map<Label, LedgerMetadata> map = new HashMap(ledgers.size());
      Iterator iterator = ledgers.iterator();

      while(iterator.hasNext()) {
         LedgerMetadata ledger = (LedgerMetadata)iterator.next();
         map.put(ledger.label(), ledger);
      }

      return Collections.unmodifiableMap(map);
   }

   private static Map<Label, Set<Label>> indexUsedDimensions(Collection<LedgerMetadata> ledgers) {
      Map<Label, Set<Label>> map = new HashMap(ledgers.size());
      Iterator iterator = ledgers.iterator();

      while(iterator.hasNext()) {
         LedgerMetadata ledger = (LedgerMetadata)iterator.next();
         // Stores the ledger's own set, not a copy.
         map.put(ledger.label(), ledger.getUsedDimensions());
      }

      return Collections.unmodifiableMap(map);
   }

   public TextExpression2 getOptions() {
      return this.source.getMaskExpression();
   }

   /**
    * These read the source on every call. Unlike dimensions, they are not snapshotted at
    * construction.
    */
   private Map<Label, Label> baseLabelMap() {
      return this.source.getScenarioRelationships();
   }

   private Map<Label, Label> aliasMap() {
      return this.source.getFyRelationships();
   }

   private Map<Label, Label> usedDimensionMap() {
      return this.source.getAssuredViewLabels();
   }

   private Map<Label, Label> sourceMap() {
      return this.source.getLeafPeriodUnitLabels();
   }

   public boolean isRequired(Label ledger) {
      Set<Label> required = this.source.getLabelsAllowingEdit();
      // A null set from the source counts as not containing the ledger.
      return required != null && required.contains(ledger);
   }

   public boolean isExcluded(Label ledger) {
      Set<Label> excluded = this.source.getLabelsPreservingEditable();
      return excluded != null && excluded.contains(ledger);
   }
}
