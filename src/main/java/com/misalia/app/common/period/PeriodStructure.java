/*
 * Holds a period hierarchy parsed from XML source text and answers index queries over it: leaves
 * are numbered in order, every node takes the leaf position of its last leaf as its depth, and
 * ranges are stored per node and view. The constructor and readResolve both call initialize, which
 * reparses source and rebuilds every transient table, so only source and localizer survive
 * serialization. The static factories load bundled resources and derive fiscal-year month variants
 * by renaming M1 to M12 in a fresh builder. Equality, hashing and ordering use the source text
 * alone, while isSameAs compares the derived labels and ranges.
 */
package com.misalia.app.common.period;

import com.misalia.basis.label.BaseLocalizedText;

import com.misalia.basis.label.LocalizedString;

import com.misalia.basis.message.Message;


import com.misalia.app.common.dimension.Dimension2;
import com.misalia.app.common.dimension.DimensionConstraint;
import com.misalia.app.common.dimension.DimensionType2;
import com.misalia.app.common.dimension.DimensionUtil;
import com.misalia.app.common.dimension.model.MemberType;
import com.misalia.app.common.dimension.struct.DimensionMember;
import com.misalia.basis.error.DimensionException;
import com.misalia.basis.property.ValueDefinition;
import com.misalia.basis.property.Property;
import com.misalia.basis.label.Label;
import com.misalia.basis.catalog.LabelEntry;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.util.collection.IdSet;
import com.misalia.basis.util.resource.ResourceLoader;
import com.misalia.basis.util.lang.Charsets;
import com.misalia.basis.util.lang.Localizer;
import com.misalia.basis.util.logging.LocalizedName;
import com.misalia.basis.validation.Validatable;

import java.io.Serializable;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * Periodical structure of business corporation.
 * This class is immutable.
 */
public final class PeriodStructure
implements PeriodIndexTable, Validatable, Serializable {

	/**
	 * These load during class initialization, before the label fields below are assigned, so
	 * nothing reached from load may read those fields; a resource that fails to parse makes class
	 * initialization itself fail.
	 */
	public static final PeriodStructure primaryStructure = load("m.xml");
	public static final PeriodStructure adjustedStructure = load("m_a.xml");
	public static final PeriodStructure thirteenMonthStructure = load("13m.xml");
	public static final PeriodStructure halfYearStructure = load("h.xml");
	public static final PeriodStructure quarterStructure = load("q.xml");

	private static final Label monthLabel1 = Label.of("M1");
	private static final Label monthLabel2 = Label.of("M2");
	private static final Label monthLabel3 = Label.of("M3");
	private static final Label monthLabel4 = Label.of("M4");
	private static final Label monthLabel5 = Label.of("M5");
	private static final Label monthLabel6 = Label.of("M6");
	private static final Label monthLabel7 = Label.of("M7");
	private static final Label monthLabel8 = Label.of("M8");
	private static final Label monthLabel9 = Label.of("M9");
	private static final Label monthLabel10 = Label.of("M10");
	private static final Label monthLabel11 = Label.of("M11");
	private static final Label monthLabel12 = Label.of("M12");

	private static final Label[] monthLabels = new Label[] {
		monthLabel1, monthLabel2, monthLabel3,
		monthLabel4, monthLabel5, monthLabel6,
		monthLabel7, monthLabel8, monthLabel9,
		monthLabel10, monthLabel11, monthLabel12
	};

	private static final LocalizedString aprilLabel = LocalizedString.parse("ja;４月;en;Apr.");
	private static final LocalizedString mayLabel = LocalizedString.parse("ja;５月;en;May");
	private static final LocalizedString juneLabel = LocalizedString.parse("ja;６月;en;Jun.");
	private static final LocalizedString julyLabel = LocalizedString.parse("ja;７月;en;Jul.");
	private static final LocalizedString augustLabel = LocalizedString.parse("ja;８月;en;Aug.");
	private static final LocalizedString septemberLabel = LocalizedString.parse("ja;９月;en;Sep.");
	private static final LocalizedString octoberLabel = LocalizedString.parse("ja;１０月;en;Oct.");
	private static final LocalizedString novemberLabel = LocalizedString.parse("ja;１１月;en;Nov.");
	private static final LocalizedString decemberLabel = LocalizedString.parse("ja;１２月;en;Dec.");
	private static final LocalizedString januaryLabel = LocalizedString.parse("ja;１月;en;Jan.");
	private static final LocalizedString februaryLabel = LocalizedString.parse("ja;２月;en;Feb.");
	private static final LocalizedString marchLabel = LocalizedString.parse("ja;３月;en;Mar.");

	/**
	 * Starts at April; the offset in buildMonthStructure rotates which entry M1 receives, with
	 * monthLabels[i] taking entry (offset + i) % 12.
	 */
	private static LocalizedString [] fiscalMonthLabels = new LocalizedString [] {
		aprilLabel, mayLabel, juneLabel,
		julyLabel, augustLabel, septemberLabel,
		octoberLabel, novemberLabel, decemberLabel,
		januaryLabel, februaryLabel, marchLabel,
	};

	private static LocalizedString noAdjustmentLabel = LocalizedString.parse("ja;\"（決算修正月なし）\";en;\"(w/o Adjustment month)\"");
	private static LocalizedString withAdjustmentLabel = LocalizedString.parse("ja;\"（決算修正月あり）\";en;\"(w/ Adjustment month)\"");

	private static final LocalizedName log = new LocalizedName(PeriodStructure.class);
	
	/**
	 * Renames the nodes labeled M1 to M12 in a fresh builder of primary and names the whole
	 * structure from the first to the last month plus suffix. With offset 9, M1 becomes Jan., M12
	 * becomes fiscalMonthLabels[(9 + 11) % 12], which is Dec., and the name reads Jan.-Dec.
	 * followed by suffix. primary must contain a node for every label in monthLabels.
	 */
	private static PeriodStructure buildMonthStructure(PeriodStructure primary, LocalizedString suffix, int offset) {
		PeriodTable builder = primary.newBuilder();
		for (int lp = 0; lp < monthLabels.length; lp ++) {
			builder.findNodeByLabel(monthLabels[lp]).setName(
					fiscalMonthLabels[(offset + lp) % fiscalMonthLabels.length]);
		}
		int endIndex = (offset + fiscalMonthLabels.length - 1) % fiscalMonthLabels.length;
		builder.setName(fiscalMonthLabels[offset].withSeparator("-").append((BaseLocalizedText) fiscalMonthLabels[endIndex]).append((BaseLocalizedText) suffix));
		return builder.toParser();		
	}
	
	/**
	 * A null source yields null rather than an exception; any other text is parsed at once,
	 * because the constructor runs initialize.
	 */
	public static PeriodStructure create(String source) {
		if (null == source) {
			return null;
		}
		return new PeriodStructure(source);
	}
	
	/**
	 * Builds 28 entries on each call: for each offset 0 to 11 one variant without and one with the
	 * adjustment month, then the four loaded structures; the returned list cannot be modified.
	 */
	public static List<PeriodStructure> allStructures() {
		List<PeriodStructure> ret = new ArrayList<>();
		for (int lp = 0; lp < monthLabels.length; lp ++) {
			ret.add(buildMonthStructure(primaryStructure, noAdjustmentLabel, lp));
			ret.add(buildMonthStructure(adjustedStructure, withAdjustmentLabel, lp));	
		}
		ret.add(primaryStructure);
		ret.add(quarterStructure);
		ret.add(halfYearStructure);
		ret.add(thirteenMonthStructure);

		return Collections.unmodifiableList(ret);
	}
		
	private final String source;
	private final Localizer localizer;
	
	/**
	 * Every transient table below is rebuilt by initialize from source, both in the constructor
	 * and after deserialization.
	 */
	private transient Map<Label, IndexedPeriod> periodsByLabel;
	/**
	 * Nodes sorted by index, their position in the builder's full node list; labelAt reads it by
	 * that position.
	 */
	private transient List<IndexedPeriod> periodsById;
	
	/**
	 * Leaves in leaf order; its size is the leaf count used by size3, the range indexes and
	 * fallbackRange.
	 */
	private transient List<IndexedPeriod> orderedPeriods;
	/**
	 * Filled by ChildGrouper; writeNode looks a list up by a node's period unit label and expects
	 * to find the node's own label in it.
	 */
	private transient Map<Label, List<Label>> childLabelsByParent;
	
	private transient List<LabelEntry> rowViews;
	private transient List<LabelEntry> columnViews;
	/**
	 * Position of the periodical view among the column views, tested by isPeriodical.
	 */
	private transient int anchorIndex;
	
	/**
	 * One range per node and view, laid out as node index times view count plus view position.
	 */
	private transient PeriodRange[] ranges;
	private transient Map<Label, PeriodIndexed> rangeIndexByLabel;
	/**
	 * Returned by indexesOf for a null label and sized to the leaf count.
	 */
	private transient PeriodIndexed fallbackRange;
	
	PeriodStructure(String source) {
		this.source = source;
		this.localizer = Localizer.of(source);
		initialize();
	}
	
	/**
	 * Deserialization restores only source and localizer, so the transient tables have to be
	 * rebuilt here before this instance is handed back.
	 */
	protected final Object readResolve() {
		initialize();
		return this;
	}
	
	/**
	 * Order matters: periodsByLabel must exist before the leaf list, child groups and ranges that
	 * look nodes up in it, and the range indexes need both the leaf count and the child groups.
	 */
	private void initialize() {
		PeriodTable builder = parseXml(source);

		this.periodsByLabel = buildPeriodMap(builder);
		this.periodsById = sortedPeriods(periodsByLabel.values());
		
		this.orderedPeriods = buildOrderedList(builder, periodsByLabel);
		this.childLabelsByParent = buildChildLabels(builder, periodsByLabel);

		this.rowViews = builder.unitDescriptors();
		this.columnViews = builder.viewDescriptors();
		this.anchorIndex = builder.indexOfPeriodicalView();
		
		this.ranges = buildRanges(builder, periodsByLabel);
		this.rangeIndexByLabel = buildRangeIndexes(orderedPeriods.size(), childLabelsByParent, periodsByLabel);
		this.fallbackRange = new FixedPeriodIndex(orderedPeriods.size());
	}

	/**
	 * Maps each node label to an IndexedPeriod whose id and index follow the node's position in
	 * the full node list and whose depth is the leaf position of the node's last leaf. Example:
	 * with leaves M1 to M12 at positions 0 to 11, a quarter node ending in M3 gets depth 2. A last
	 * leaf absent from the leaf list gives depth -1, and a repeated label keeps only the later
	 * node.
	 */
	private static Map<Label, IndexedPeriod> buildPeriodMap(PeriodTable builder) {
		List<RelativePeriod> emptyNodes = builder.collectEmptyNodes();
		List<RelativePeriod> allNodes= builder.collectAllNodes();

		Map<Label, IndexedPeriod> ret = 
				new HashMap<>(allNodes.size());
		int id = 0;
		for (RelativePeriod node: allNodes) {
			RelativePeriod firstLeaf = node.getLastLeaf();
			int index = allNodes.indexOf(node);
			int depth =  emptyNodes.indexOf(firstLeaf);
			LabelEntry lentry = new LabelEntry(null, node.label(), node.getName(), index);
			IndexedPeriod iperiod = new IndexedPeriod(id ++, lentry, depth);
			ret.put(iperiod.label(), iperiod);
		}
		return Collections.unmodifiableMap(ret);
	}
	
	/**
	 * Sorts a copy with PeriodComparator, ascending by index.
	 */
	private static List<IndexedPeriod> sortedPeriods(Collection<IndexedPeriod> col) {
		ArrayList<IndexedPeriod> ret = new ArrayList<>(col);
		Collections.sort(ret, new PeriodComparator());
		return ret;
	}

	/**
	 * Keeps the builder's leaf order; each entry is the IndexedPeriod that buildPeriodMap made for
	 * that leaf's label.
	 */
	private static List<IndexedPeriod> buildOrderedList(PeriodTable builder, Map<Label, IndexedPeriod> depthByPeriod) {
		List<RelativePeriod> unordered = builder.collectEmptyNodes();
		List<IndexedPeriod> ret = new ArrayList<>(unordered.size());
		for (RelativePeriod rp: unordered) {
			ret.add(depthByPeriod.get(rp.label()));
		}
		return Collections.unmodifiableList(ret);
	}
	
	/**
	 * The visitor walks the tree from the root and fills childLabels; each list is then wrapped
	 * read-only. Replacing the value of an existing key does not change the map's structure, so
	 * the put inside the keySet loop does not break the iteration.
	 */
	private static Map<Label, List<Label>> buildChildLabels(PeriodTable builder,	Map<Label, IndexedPeriod> depthByPeriod) {
		Map<Label, List<Label>> childLabels = new HashMap<>();
		ChildGrouper childGrouper = new ChildGrouper(childLabels, depthByPeriod);
		RelativePeriod root = builder.getRootNode();
		root.accept(childGrouper);
		for (Label pulabel: childLabels.keySet()) {
			List<Label> labels = childLabels.get(pulabel);
			childLabels.put(pulabel, Collections.unmodifiableList(labels));
		}
		return Collections.unmodifiableMap(childLabels);
	}
	
	/**
	 * Fills ranges in node order and, within a node, in view order, matching the layout
	 * indexBetween reads. Each range runs from the depth of the node's first leaf for that view to
	 * the depth of its last leaf; for a quarter ending in M6 and a view whose first leaf is M4,
	 * that is 3 to 5.
	 */
	private static PeriodRange[] buildRanges(PeriodTable builder, 	Map<Label, IndexedPeriod> depthByPeriod) {
		List<RelativePeriod> period = builder.collectAllNodes();
		PeriodRange[] ret = new PeriodRange[period.size() * builder.getViews().size()];
		int lp = 0;
		for (RelativePeriod pr : period) {
			for (View vr: builder.getViews()) {
				RelativePeriod first = pr.firstLeafFor(vr);
				RelativePeriod last = pr.getLastLeaf();
				IndexedPeriod firstIndexed = depthByPeriod.get(first.label());
				IndexedPeriod lastIndexed = depthByPeriod.get(last.label());
				int start = firstIndexed.getDepth();
				int end = lastIndexed.getDepth();
				PeriodRange range = new PeriodRange(start, end);
				ret[lp ++] = range;
			}
		}
		return ret;
	}
	
	/**
	 * Only labels that group children get an index, so indexesOf returns null for any other
	 * non-null label.
	 */
	private static Map<Label, PeriodIndexed> buildRangeIndexes(int size, Map<Label, List<Label>> childLabels, Map<Label, IndexedPeriod> depth) {
		Map<Label, PeriodIndexed> ret = new HashMap<>();
		for (Label parent: childLabels.keySet()) {
			ret.put(parent, buildRangeIndex(parent, size, childLabels, depth));
		}
		return ret;
	}
	
	/**
	 * For leaf position i, ret[i] is the position in childList of the last child whose depth is at
	 * most i, or -1 before the first one, and ret[size] is the child count. Example with 12 leaves
	 * and children at depths 2, 5, 8, 11: positions 0 and 1 hold -1, 2 to 4 hold 0, 5 to 7 hold 1,
	 * 8 to 10 hold 2, 11 holds 3 and 12 holds 4. Children must come in ascending depth, since
	 * Arrays.fill rejects a start past its end.
	 */
	private static PeriodIndexed buildRangeIndex(Label parentLabel, int size, Map<Label, List<Label>> childLabels, Map<Label, IndexedPeriod> depthByPeriod) {
		List<Label> childList = childLabels.get(parentLabel);
		int lp = 0;
		int[] ret = new int[size + 1];
		// Only the depths where a child ends are set to false.
		boolean[] isEmpty = new boolean[size + 1];
		Arrays.fill(isEmpty, true);
		int previosDepth = 0;
		for (Label child: childList) {
			int depth = depthByPeriod.get(child).getDepth();
			Arrays.fill(ret, previosDepth, depth, lp - 1);
			ret[depth] = lp;
			isEmpty[depth] = false;
			previosDepth = depth;
			lp ++;
		}
		// The last child has to end at the last leaf, so the groups cover every leaf; an empty
		// child list passes only when there is a single leaf.
		if (previosDepth != size - 1) {
			throw new IllegalStateException("Something went wrong!");
		}
		ret[size] = childList.size();
		return new PrefixSumIndex(ret, isEmpty);
	}
	
	@Override
	public int size3() {
		return this.orderedPeriods.size();
	}
	
	public List<LabelEntry> getRowViews() {
		return rowViews;
	}

	public List<LabelEntry> getColumnViews() {
		return columnViews;
	}

	/**
	 * Reparses source on each call and fills a new map with IndexAssigner over the fresh tree, so
	 * the comparator shares no table with this instance.
	 */
	public Comparator<Label> periodComparator() {
		PeriodTable builder = newBuilder();
		HashMap<Label, IndexedPeriod> depth = new HashMap<>();
		IndexAssigner indexAssigner = new IndexAssigner(this, depth);
		builder.getRootNode().accept(indexAssigner);
		return new IndexComparator(this, depth);
	}
	
	@Override
	public PeriodConstraint subRange(int startIndex, int endIndex) {
		return new PeriodConstraint(this.size3(), startIndex, endIndex);
	}
	
	@Override
	public PeriodConstraint first() {
		return subRange(0, -1);
	}
	
	@Override
	public PeriodConstraint last() {
		return subRange(0, size3() - 1);
	}

	@Override
	public PeriodRange viewBetween(Label period, Label view) {
		return ranges[indexBetween(period, view)];
	}

	@Override
	public PeriodRange viewOf(int period, Label view) {
		IndexedPeriod rperiod = orderedPeriods.get(period);
		return viewBetween(rperiod.label(), view);
	}

	@Override
	public int indexBetween(Label row, Label column) {
		IndexedPeriod rindex = periodsByLabel.get(row);
		if (null == rindex) {
			throw new IllegalArgumentException("Invalid period label [" + row + "].");
		}
		int columnIndex = viewIdOf(column);
		return rindex.index * columnViews.size() + columnIndex;
	}

	@Override
	public int startIndex(int index) {
		return index / columnViews.size();
	}
	
	@Override
	public int endIndex(int index) {
		return index % columnViews.size();
	}
	
	@Override
	public Label labelAt(int periodId) {
		IndexedPeriod period = periodsById.get(periodId);
		if (null == period) {
			throw new IllegalArgumentException("Invalid period id [" + periodId + "].");
		}
		return period.label();
	}

	@Override
	public Label nameAt(int periodId) {
		LabelEntry indexed = columnViews.get(periodId);
		if (null == indexed) {
			throw new IllegalArgumentException("Invalid view id [" + periodId + "].");
		}
		return indexed.label();
	}
	
	@Override
	public boolean isPeriodical(int index) {
		return index == anchorIndex;
	}
	
	@Override
	public PeriodRange viewAt(int periodIndex) {
		if (periodIndex < 0 || periodIndex >= ranges.length) {
			throw new IllegalArgumentException("Invalid period range id [" + periodIndex + "].");
		}
		return ranges[periodIndex];
	}

	@Override
	public PeriodIndexed indexesOf(Label parent) {
		if (null == parent) {
			return fallbackRange;
		}
		return rangeIndexByLabel.get(parent);
	}

	/**
	 * Linear scan with sameAs; the first match wins and an unknown view is rejected.
	 */
	private int viewIdOf(Label view) {
		for (int lp = 0; lp < columnViews.size(); lp ++) {
			if (columnViews.get(lp).label().sameAs(view)) {
				return lp;
			}
		}
		throw new IllegalArgumentException("Invalid view label [" + view + "].");
	}
	
	public Map<Label, List<Label>> getChildLabels() {
		return childLabelsByParent;
	}
	
	/**
	 * Copies the grouping keys; they come in HashMap order, which is not defined.
	 */
	public List<Label> getPeriodLabels() {
		return new ArrayList<>(childLabelsByParent.keySet());
	}

	public List<Label> childLabelsOf(Label parent) {
		return childLabelsByParent.get(parent);
	}
	
	/**
	 * Returns null for an unknown label instead of throwing, unlike indexBetween.
	 */
	public LabelEntry viewOf(Label period) {
		IndexedPeriod indexed = this.periodsByLabel.get(period);
		if (null == indexed) {
			return null;
		}
		return indexed.getPeriod();
	}

	/**
	 * Entries follow leaf order.
	 */
	public List<LabelEntry> getViews() {
		List<LabelEntry> ret = new ArrayList<>(this.orderedPeriods.size());
		for (IndexedPeriod period: orderedPeriods) {
			ret.add(period.getPeriod());
		}
		return Collections.unmodifiableList(ret);
	}
	
	public boolean hasPeriod(Label label) {
		return periodsByLabel.containsKey(label);
	}
	
	@Override
	public int indexOf3(Label fixPeriod, int offset) {
		IndexedPeriod period  = periodsByLabel.get(fixPeriod);
		if (null == period) {
			throw new IllegalArgumentException("Anchoring period with label [" + fixPeriod + "] not exist.");
		}
		int index = period.getDepth() + offset;
		if (index < 0 || index >= size3()) {
			return -1;
		}
		return index;
	}
	
	public Dimension2 getPeriodDimension() {
		return applyTo(DimensionConstraint.build(DimensionType2.PERIOD));
	}

	/**
	 * Builds a period dimension from the document written by seed's XML writer: units go into the
	 * period unit property, serials into the sequence property, then the node tree, and last
	 * matching labels are linked between seed and result. writePeriodIds must run before
	 * writeHierarchy, because writeNode picks its serial row by position from the values it
	 * writes.
	 */
	public Dimension2 applyTo(Dimension2 seed) {
		PeriodTable base = newBuilder();
		DimensionUtil.assertTypeOf(seed, DimensionType2.PERIOD);
		Dimension2 ret = copyDimension(seed);
		writeLabels(ret, base.getUnits());
		writePeriodIds(ret, base);
		writeHierarchy(ret, base);
		DimensionUtil.linkMatchingLabels(seed, ret);
		return ret;
	}

	private static Dimension2 copyDimension(Dimension2 seed) {
		// Clears the members of the written document so that only nodes added by writeNode remain.
		Dimension2 ret = seed.newXmlWriter().toDocument();
		ret.getMemberStructs().clear();
		return ret;
	}
	
	/**
	 * Replaces the period unit property's values with one row per unit, carrying the unit's label
	 * and name.
	 */
	private static void writeLabels(Dimension2 ret, List<PeriodUnit> labels) {
		Property label = ret.getPropertyList().find(DimensionUtil.periodUnit);
		label.getValues().clear();
		for (PeriodUnit pu: labels) {
			ValueDefinition row = label.getValues().addNew();
			row.setLabel(pu.label());
			row.setName(pu.getName());
		}
	}

	/**
	 * Writes one serial per leaf, zero-padded to the digit count of the leaf count. Example with
	 * 12 leaves: two digits and template 00, so the first row is the tail of 001, that is 01, and
	 * the last the tail of 0012, that is 12.
	 */
	private static void writePeriodIds(Dimension2 ret, PeriodTable base) {
		Property label = ret.getPropertyList().find(DimensionUtil.seqInPeriodUnit);
		label.getValues().clear();
		int leafs = base.collectEmptyNodes().size();
		int digits = Integer.toString(leafs).length();
		String template = Charsets.repeat("0", digits);
		for (int lp = 0; lp < leafs; lp ++) {
			ValueDefinition row = label.getValues().addNew();
			String serial = Charsets.tail(template + (lp + 1), digits);
			row.setLabel(Label.of(serial));//得られた連番
			row.setName(LocalizedString.fromPairs(new String[][] { 
					{"en", serial}, 
					{"ja", serial}
			}));
		}
	}
	
	/**
	 * The groups come from a full PeriodStructure built from base, and the root member is added
	 * with a null parent.
	 */
	private static void writeHierarchy(Dimension2 ret, PeriodTable base) {
		Map<Label, List<Label>> childLabels = base.toParser().getChildLabels();
		DimensionMember root = null;
		RelativePeriod rootPeriod = base.getRootNode();
		writeNode(root, rootPeriod, ret, childLabels);
	}
	
	/**
	 * Adds current under parent, then its children depth first in their order; a node is
	 * restricted only when it has no children. Its serial is its position among the labels grouped
	 * under its period unit, and that position selects a row written by writePeriodIds, so it must
	 * stay below the leaf count.
	 */
	private static void writeNode(DimensionMember parent, RelativePeriod current, Dimension2 target, Map<Label, List<Label>> childLabels) {
		DimensionMember struct = target.addStruct(parent);
		struct.setLabel(current.label());
		struct.setName(current.getName());
		struct.setUnrestricted(true);
		struct.setRestricted(0 == current.getChildren().size());
		struct.setMemberType(MemberType.RESERVED);
		struct.putSubstitution(DimensionUtil.periodUnit, current.getPeriodUnitLabel());

		int unitSeq = childLabels.get(current.getPeriodUnitLabel()).indexOf(current.label());
		ValueDefinition row = target.getPropertyList().find(DimensionUtil.seqInPeriodUnit).getValues().get(unitSeq);
		struct.putSubstitution(DimensionUtil.seqInPeriodUnit, row.label());
		
		for (int lp = 0; lp < current.getChildren().size(); lp ++) {
			writeNode(struct, current.getChildren().get(lp), target, childLabels);
		}
	}

	public Dimension2 createViewDimension() {
		Dimension2 seed = DimensionConstraint.build(DimensionType2.VIEW);
		applyViewTo(seed);
		return seed;
	}
	
	/**
	 * Reparses source for the views and fails in assertTypeOf unless target is a view dimension.
	 */
	public void applyViewTo(Dimension2 target) {
		PeriodTable base = newBuilder();
		DimensionUtil.assertTypeOf(
				target, DimensionType2.VIEW);
		writeViewNodes(target, base);
	}
	
	/**
	 * Reuses a member with the view's label or adds one at root level, then sets its name and
	 * flags and records its id. Members whose ids were not recorded are removed afterwards,
	 * iterating over a copy so removal does not disturb the loop. The views are handled in reverse
	 * of the builder's order, and reorderViews places them at root positions 0 onward in that
	 * reversed order.
	 */
	private static void writeViewNodes(Dimension2 target, PeriodTable base) {
		List<View> views = new ArrayList<>(base.getViews());
		Collections.reverse(views);
		IdSet labelIds = new IdSet();
		for (View  view: views) {
			DimensionMember struct = target.getStructByLabel(view.label());
			if (null == struct) {
				struct = target.addStruct((DimensionMember) null);
				struct.setLabel(view.label());
			}
			labelIds.add(struct.getId());
			struct.setName(view.getName());
			struct.setUnrestricted(true);
			struct.setRestricted(true);
			struct.setMemberType(MemberType.RESERVED);
		}
		
		List<DimensionMember> allStructs = new ArrayList<>(target.getMemberStructs());
		for (DimensionMember struct: allStructs) {
			if (labelIds.contains(struct.getId())) {
				continue;
			}
			target.getMemberStructs().remove(struct);
		}
		
		reorderViews(target, views);
	}
	
	/**
	 * Moves each view member out of the root list and back in at position lp, so after the loop
	 * the first labels.size() root positions follow the order of labels.
	 */
	private static void reorderViews(Dimension2 target, List<View>  labels) {
		int lp = 0;
		for (View  label: labels) {
			DimensionMember struct = target.getStructByLabel(label.label());
			target.removeStructAt(
					target.getRootMembers().indexOf(struct));
			target.setStructAt(lp, struct);
			lp ++;
		}
	}
	
	/**
	 * Unlike equals, which compares source text, compares derived content: labels of row views,
	 * column views and periods by id, then the range arrays element by element with equals.
	 */
	public boolean isSameAs(PeriodStructure other) {
		if (!labelsOf((List) this.rowViews).equals(labelsOf((List) other.rowViews))) {
			return false;
		}
		if (!labelsOf((List) this.columnViews).equals(labelsOf((List) other.columnViews))) {
			return false;
		}
		if (!labelsOf(this.periodsById).equals(labelsOf(other.periodsById))) {
			return false;
		}
		return Arrays.equals(this.ranges, other.ranges);
	}
	
	private static List<Label> labelsOf(List<? extends Labeled> list) {
		List<Label> ret = new ArrayList<>(list.size());
		for (Labeled lentry: list) {
			ret.add(lentry.label());
		}
		return ret;
	}
	
	/**
	 * Two structures are equal when their source text is equal; hashCode and compareTo rely on the
	 * same text.
	 */
	@Override
	public boolean equals(Object _other) {
		if (_other == this) {
			return true;
		}
		if (null == _other) {
			return false;
		}
		if (this.getClass() != _other.getClass()) {
			return false;
		}
		PeriodStructure other = (PeriodStructure) _other;
		return source.equals(other.source);
	}

	@Override
	public int hashCode() {
		return this.source.hashCode();
	}
	
	/**
	 * Casts without a check, so a non-PeriodStructure argument raises ClassCastException; the
	 * order is the lexicographic order of source.
	 */
	public int compareTo(Object _other) {
		PeriodStructure other = (PeriodStructure) _other;
		return compareWith(other);
	}
	
	/**
	 * Reparses source each time, so the caller gets its own PeriodTable and edits to it do not
	 * reach this instance's tables.
	 */
	public PeriodTable newBuilder() {
		return parseXml(source);
	}
	
	/**
	 * StructureBuilder receives the SAX events and forwards them to the PeriodStructureHandler
	 * that wraps it, so the delegate is set after both exist and before parse. Any failure, in
	 * configuration or parsing, is printed and rethrown as DimensionException with message 001
	 * carrying the original message text.
	 */
	static PeriodTable parseXml(String source) {
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			// refuse external entities in the structure source
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			SAXParser parser = factory.newSAXParser();
			XMLReader reader = parser.getXMLReader();
			StructureBuilder mixerHandler = new StructureBuilder();
			reader.setContentHandler(mixerHandler);
			PeriodStructureHandler structureHandler = new PeriodStructureHandler(mixerHandler);
			mixerHandler.setDelegate(structureHandler);
			reader.parse(new InputSource(new StringReader(source)));
			return structureHandler.getPeriodTable();
		} catch (Exception e) {
			e.printStackTrace();
			throw new DimensionException(
					Messages.logger.message("001", //$NON-NLS-1$
							new Object[] {e.getMessage()}));
		}
	}

	@Override
	public String toString() {
		return this.source;
	}
	
	public String getSource() {
		return this.source;
	}

	public Localizer getLocalizer() {
		return this.localizer;
	}

	/**
	 * Always returns an empty array and logs a note on each call.
	 */
	public Message[] getErrors() {
		log.log("PeriodStrucure: validation is performed by EditablePeriodStructure. ");
		return new Message[0];
	}
	
	/**
	 * Reads the resource next to this class: for m.xml the path is
	 * com/misalia/app/common/period/PeriodStructure.m.xml. The parsed structure is then rebuilt
	 * once more through a builder.
	 */
	static PeriodStructure load(String path) {
		String configPath = PeriodStructure.class.getName().replace('.', '/').concat(".").concat(path);
		return create(ResourceLoader.readText(
				PeriodStructure.class.getClassLoader(), configPath)).newBuilder().toParser();
	}

	private int compareWith(PeriodStructure other) {
		return source.compareTo(other.source);
	}
}
