/*
 * Maps a ledger's cells between three label layouts and the member indices of its dimensions. The
 * constructor sorts the used dimension labels into the full layout (tupleFactory), builds the
 * short layout with account, change, fy and scenario in front (labelFactory), and builds a
 * dimension layout of account, change and the rest, which backs dimensions, cellTable and indices.
 * buildTuple, buildPeriodTuple and memberTupleFrom convert between these layouts, and each call
 * refills one slot array shared by the instance. The kind and cell helpers read member ids through
 * the account, change and note dimensions.
 */
package com.misalia.app.common.localledger;

import com.misalia.app.common.dimension.DimensionType2;
import com.misalia.app.common.dimension.DimensionUtil;
import com.misalia.app.common.dimension.model.Dimension2;
import com.misalia.app.common.dimension.model.DimensionMemberSet;
import com.misalia.app.common.dimension.model.DimensionType;
import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.app.common.dimension.model.Member;
import com.misalia.app.common.dimension.model.SummaryType;
import com.misalia.app.common.ledger.LedgerMetadata;
import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.app.common.memberset.DimensionTupleLayout;
import com.misalia.app.common.memberset.MemberIds;
import com.misalia.app.common.memberset.MemberSet;
import com.misalia.app.common.memberset.TupleLayout;
import com.misalia.app.common.period.PeriodIndexTable;
import com.misalia.basis.label.Label;
import java.util.Arrays;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

public final class LedgerLayout {
	private final Label ledgerLabel;
	private static final int KIND_0      = 0;
	private static final int SLOT_0      = 0;
	/**
	 * Holds member positions, one per dimension-layout label, and is refilled by every
	 * memberTupleFrom call.
	 */
	private final int[]     indices;
	/**
	 * Holds the position of the first NOTE-type dimension, or -1 when there is none.
	 */
	private final int       primaryIndex;
	private final LedgerSchema tagMapping;
	private static final int PART_3      = 3;

	private final boolean              multiValued;
	private final Dimension2           firstDimension;
	private final Dimension2           secondaryDimension;
	private final com.misalia.app.common.dimension.model.MemberSet      summary;
	private final DimensionTupleLayout cellTable;
	private final LedgerBindingCache               cellStore;
	private final Dimension2[]                     dimensions;
	private final LedgerRegistry                  source;
	private final Dimension2           secondDimension;
	private final TupleLayout          tupleFactory;
	/**
	 * Slot buffer for full-layout tuples, sized to all sorted labels and refilled by
	 * buildPeriodTuple.
	 */
	private final Label[]          tupleSlots;
	private final TupleLayout          labelFactory;
	/**
	 * Slot buffer for short-layout tuples, two slots shorter than the full layout, refilled by
	 * buildTuple.
	 */
	private final Label[]          labelSlots;
	private static final int KIND_1      = 1;
	private static final int PART_1      = 1;
	private static final int SLOT_2      = 2;
	private static final int SLOT_4      = 4;
	private static final int PART_0      = 0;
	private static final int SLOT_5      = 5;
	private static final int PART_2      = 2;
	private static final int SLOT_3      = 3;
	private static final int SLOT_1      = 1;

	public LedgerLayout(LedgerRegistry registry, Label ledgerLabel) {
		this(registry, ledgerLabel, new LedgerBindingCache(new ResolvedDimensionCache(registry)));
	}

	/**
	 * Needs at least six used dimension labels, because with fewer the prepend helpers get a
	 * negative array size or copy count and construction throws. With eight sorted labels, the
	 * full layout has 8 slots, the short layout 6 and the dimension layout 4. primaryIndex is
	 * found only after dimensions is set, and secondaryDimension depends on it.
	 */
	LedgerLayout(LedgerRegistry meta, Label ledgerLabel, LedgerBindingCache cellManager) {
		this.source = meta;
		this.ledgerLabel = ledgerLabel;
		this.cellStore = cellManager;
		this.firstDimension = meta.resolve(DimensionUtil.account);
		this.secondDimension = meta.resolve(DimensionUtil.change);
		this.summary = DimensionMemberSet.single(this.secondDimension.findMember(DimensionUtil.end));
		LedgerMetadata ledgerLabels = meta.getLedgerMap().get(ledgerLabel);
		this.multiValued = ledgerLabels.isNoteLedger();
		Label[] sortedTags = sortedLabels(ledgerLabels);
		this.tupleFactory = new TupleLayout(sortedTags);
		this.tupleSlots = new Label[sortedTags.length];
		Label[] baseLabels = prependDefaultLabels(sortedTags);
		this.labelFactory = new TupleLayout(baseLabels);
		this.labelSlots = new Label[baseLabels.length];
		Label[] defaultLabels = prependBaseLabels(sortedTags);
		this.dimensions = dimensionsFor(defaultLabels);
		this.cellTable = buildCellTable(meta, defaultLabels);
		this.indices = new int[defaultLabels.length];
		this.primaryIndex = findNoteIndex(this.dimensions);
		this.secondaryDimension = this.primaryIndex < 0?null:this.dimensions[this.primaryIndex];
		this.tagMapping = buildTagMapping(meta.getLedger(ledgerLabel), defaultLabels);
	}

	/**
	 * A result of -1 leaves secondaryDimension null, so secondaryCell and secondaryCellAt then
	 * return null.
	 */
	private static int findNoteIndex(Dimension2[] dims) {
		for(int i = 0; i < dims.length; ++i) {
			if(dims[i].getOptions() == DimensionType2.NOTE) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * The sort fixes the slot order that every hard-coded position in this class relies on.
	 */
	private static Label[] sortedLabels(LedgerMetadata metadata) {
		Set labels = metadata.getUsedDimensions();
		Label[] arr = (Label[])labels.toArray(new Label[labels.size()]);
		Arrays.sort(arr);
		return arr;
	}

	private static Label[] prependBaseLabels(Label[] labels) {
		// The first six sorted labels are replaced by account and change.
		Label[] result = new Label[labels.length - 4];
		result[0] = DimensionUtil.account;
		result[1] = DimensionUtil.change;
		System.arraycopy(labels, 6, result, 2, result.length - 2);
		return result;
	}

	private static LedgerSchema buildTagMapping(LedgerMetadata metadata, Label[] labels) {
		// Without a base label no positions are remapped, and the shared identity schema is
		// returned.
		if (!metadata.hasBaseLabel()) {
			return IdentityLedgerFilter.INSTANCE;
		} else {
			Label[] uniq = uniqueLabels(metadata, labels);
			int[] positions = new int[labels.length];

			// Each position gets the index of its label's base label, or of the label itself,
			// within the sorted unique set; for labels A, B, C where B's base is A, uniq is A, C
			// and positions are 0, 0, 1.
			for(int i = 0; i < labels.length; ++i) {
				Label label = labels[i];
				Label baseLabel = metadata.baseLabelOf(label);
				if(baseLabel == null) {
					baseLabel = label;
				}

				positions[i] = Label.indexOfLabelInArray(uniq, baseLabel);
			}

			return new IndexRemapper(metadata.getBaseLabel(), uniq.length, positions);
		}
	}

	private static Label[] uniqueLabels(LedgerMetadata metadata, Label[] labels) {
		// A sorted set drops duplicates, so several labels that share one base label give a single
		// entry.
		SortedSet unpivotedLabels = new TreeSet();

		for (Label label : labels) {
			Label baseLabel = metadata.baseLabelOf(label);
			if (baseLabel == null) {
				unpivotedLabels.add(label);
			} else {
				unpivotedLabels.add(baseLabel);
			}
		}

		return (Label[]) unpivotedLabels.toArray(new Label[unpivotedLabels.size()]);
	}

	private static Label[] prependDefaultLabels(Label[] labels) {
		// The first six sorted labels are replaced by account, change, fy and scenario.
		Label[] result = new Label[labels.length - 2];
		result[0] = DimensionUtil.account;
		result[1] = DimensionUtil.change;
		result[2] = DimensionUtil.fy;
		result[3] = DimensionUtil.scenario;
		System.arraycopy(labels, 6, result, 4, result.length - 4);
		return result;
	}

	/**
	 * Resolves labels in order, so dims[i] matches position i of the dimension layout.
	 */
	private Dimension2[] dimensionsFor(Label[] uniqueLabels) {
		Dimension2[] dims = new Dimension2[uniqueLabels.length];

		for(int i = 0; i < uniqueLabels.length; ++i) {
			dims[i] = this.source.resolve(uniqueLabels[i]);
		}

		return dims;
	}

	LedgerRegistry getSource() {
		return this.source;
	}

	com.misalia.app.common.dimension.model.MemberSet getSummary() {
		return this.summary;
	}

	LedgerKey tagFor(LedgerCellId cellId) {
		return this.buildTag(cellId.getMemberTuple());
	}

	/**
	 * Takes a full-layout tuple and keys it by the ledger label and the labels at positions 4 and
	 * 2, which buildPeriodTuple fills from short positions 3 and 2.
	 */
	LedgerKey buildTag(LabelList tuple) {
		Label first = tuple.labelFor(SLOT_4);
		Label second = tuple.labelFor(SLOT_2);
		return new LedgerKey(this.ledgerLabel, first, second);
	}

	/**
	 * Builds a short-layout tuple. Positions 0 and 1 come from member ids through cellTable, and 2
	 * and 3 come from the key. Each later slot i takes cellTable member i-2, because the dimension
	 * layout lacks those two labels; with 6 slots, slot 5 reads member 3.
	 */
	LabelList buildTuple(LedgerKey key, MemberIds memberTuple) {
		this.labelSlots[SLOT_0] = this.cellTable.getMember(memberTuple, SLOT_0).label();
		this.labelSlots[SLOT_1] = this.cellTable.getMember(memberTuple, SLOT_1).label();
		this.labelSlots[SLOT_2] = key.getFiscalYear();
		this.labelSlots[SLOT_3] = key.getScenario();

		for(int i = 4; i < this.labelSlots.length; ++i) {
			Member member = this.cellTable.getMember(memberTuple, i - 2);
			this.labelSlots[i] = member.label();
		}

		return this.labelFactory.createTuple(this.labelSlots);
	}

	/**
	 * Widens a short-layout tuple into the full layout for period i. Inputs 0 to 2 stay in place
	 * and input 3 moves to slot 4. The period's start label goes to 3 and its end name to 5, and
	 * from slot 6 on, slot j takes input j-2. The length check rejects tuples of any other layout.
	 */
	LabelList buildPeriodTuple(LabelList tuple, int i) {
		if(tuple.size() != this.tupleSlots.length - 2) {
			throw new IllegalArgumentException("Length mismatch!");
		} else {
			// Period start and end labels are inserted at positions 3 and 5.
			PeriodIndexTable periods = this.source.getSettings();
			this.tupleSlots[SLOT_0] = tuple.labelFor(SLOT_0);
			this.tupleSlots[SLOT_1] = tuple.labelFor(SLOT_1);
			this.tupleSlots[SLOT_2] = tuple.labelFor(SLOT_2);
			this.tupleSlots[SLOT_3] = periods.labelAt(periods.startIndex(i));
			this.tupleSlots[SLOT_4] = tuple.labelFor(SLOT_3);
			this.tupleSlots[SLOT_5] = periods.nameAt(periods.endIndex(i));

			for(int j = 6; j < this.tupleSlots.length; ++j) {
				this.tupleSlots[j] = tuple.labelFor(j - 2);
			}

			return this.tupleFactory.createTuple(this.tupleSlots);
		}
	}

	/**
	 * Reads the labels that buildPeriodTuple puts at positions 3 and 5 and asks the period table
	 * for the index between them.
	 */
	int comparePeriods(LabelList tuple) {
		Label start = tuple.labelFor(SLOT_3);
		Label end = tuple.labelFor(SLOT_5);
		return this.source.getSettings().indexBetween(start, end);
	}

	MemberIds memberTupleOf(LedgerCellId cellId) {
		return this.memberTupleFrom(cellId.getMemberTuple());
	}

	/**
	 * Expects a full-layout tuple. Dimensions 0 and 1 read tuple positions 0 and 1, and each
	 * dimension i from 2 on reads position i+4; for n = 8, dimension 3 reads position 7.
	 */
	MemberIds memberTupleFrom(LabelList tuple) {
		int length = dimensions.length;

		for(int i = 0; i < SLOT_2; ++i) {
			this.indices[i] = dimensions[i].findMember(tuple.labelFor(i)).position();
		}

		// Tuple positions 2 to 5 have no dimension here.
		int offset = SLOT_4;

		for(int i = 2; i < length; ++i) {
			this.indices[i] = dimensions[i].findMember(tuple.labelFor(i + offset)).position();
		}

		return MemberIds.fromArray(this.indices);
	}

	boolean isMultiValued() {
		return this.multiValued;
	}

	int getPrimaryIndex() {
		return this.primaryIndex;
	}

	/**
	 * When there is no note member, ACCOUNT is passed as the second type to DimensionType.resolve.
	 */
	private DimensionType resolveHeader(Member first, Member second, boolean hasCell) {
		DimensionType secondType = second == null?DimensionType.ACCOUNT:second.getDimensionType();
		return DimensionType.resolve(this.multiValued, first.getDimensionType(), secondType, hasCell);
	}

	DimensionType resolveKindOf(MemberIds memberIds) {
		return resolveKindFor(memberIds.copyIds());
	}

	public DimensionType resolveKindFor(int[] ids) {
		return this.resolveHeader(this.firstCellAt(ids), this.secondaryCellAt(ids), this.hasMissingCell(ids));
	}

	/**
	 * Returns true at the first id that yields no member or a NONE-type member; ids are matched to
	 * dimensions by position, so the array must follow the dimension layout.
	 */
	private boolean hasMissingCell(int[] header) {
		int i = 0;

		for(int memberIndex : header) {
			Member member = this.dimensions[i].memberAt(memberIndex);
			if(member == null || member.getDimensionType() == DimensionType.NONE) {
				return true;
			}

			++i;
		}

		return false;
	}

	/**
	 * Returns true only when every id resolves to a hidden member, which includes an empty array;
	 * the first null or visible member returns false.
	 */
	public boolean allFilled(int[] ids) {
		int i = 0;

		for(int memberIndex : ids) {
			Member member = this.dimensions[i].memberAt(memberIndex);
			if(member == null || !member.isHidden()) {
				return false;
			}

			++i;
		}

		return true;
	}

	LedgerBinding openSlot(DimensionType type, SummaryType summaryType, boolean filled, boolean multiValued) {
		return this.cellStore.bind(type, summaryType, filled, multiValued);
	}

	Member primaryCell(MemberIds memberIds) {
		int id = memberIds.idAt(KIND_0);
		return this.firstDimension.memberAt(id);
	}

	private Member firstCellAt(int[] header) {
		int i = header[KIND_0];
		return this.firstDimension.memberAt(i);
	}

	Member secondaryCell(MemberIds memberIds) {
		if(this.secondaryDimension == null) {
			return null;
		} else {
			int id = memberIds.idAt(this.primaryIndex);
			return this.secondaryDimension.memberAt(id);
		}
	}

	private Member secondaryCellAt(int[] lookup) {
		if(this.secondaryDimension == null) {
			return null;
		} else {
			int i = lookup[this.primaryIndex];
			return this.secondaryDimension.memberAt(i);
		}
	}

	Member secondCellFor(MemberIds memberIds) {
		int id = memberIds.idAt(PART_1);
		return this.secondDimension.memberAt(id);
	}

	com.misalia.app.common.dimension.model.MemberSet firstSlotOf(MemberSet memberSet) {
		return memberSet.selectionAt(KIND_0);
	}

	com.misalia.app.common.dimension.model.MemberSet secondSlotOf(MemberSet memberSet) {
		return memberSet.selectionAt(PART_1);
	}

	public DimensionTupleLayout getCellTable() {
		return this.cellTable;
	}

	LedgerSchema getTagMapping() {
		return this.tagMapping;
	}

	/**
	 * Resolves the same labels as dimensionsFor, so cellTable positions line up with dimensions
	 * and indices.
	 */
	private static DimensionTupleLayout buildCellTable(LedgerRegistry registry, Label[] labels) {
		Dimension2[] dims = new Dimension2[labels.length];

		for(int i = 0; i < labels.length; ++i) {
			dims[i] = registry.resolve(labels[i]);
		}

		return new DimensionTupleLayout(dims, PART_1);
	}
}
