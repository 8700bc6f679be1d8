package com.misalia.app.common.localledger;

import com.misalia.app.common.dimension.model.DimensionType;
import com.misalia.app.common.memberset.MemberSet;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/** Groups the expanded member sets of cells by dimension type. */
final class LedgerExpander
		extends AbstractExpander<LedgerCell> {
	private static final boolean FLAG_OFF = false;
	private static final boolean FLAG_ON = true;

	// Cells being expanded
	private LedgerCell[] cells;

	// Expanded member sets by dimension type, and their cells
	private Map<DimensionType, List<MemberSet>> cellsByType;
	private Map<DimensionType, List<LedgerCell>> cellOwnersByType;

	// Cell currently being expanded
	private LedgerCell currentCell;

	LedgerExpander() {
		// Defaults to calculateAll off and a limit of -1.
		super(FLAG_OFF, -1);
	}

	LedgerExpander(boolean calculateAll, int limit) {
		super(calculateAll, limit);
	}

	@Override
	public void beforeExpand(LedgerCell[] arr) {
		cells = arr;
		cellsByType = new EnumMap<>(DimensionType.class);
		cellOwnersByType = new EnumMap<>(DimensionType.class);
	}

	@Override
	public MemberSet blockOf(LedgerCell cell) {
		// expandBlock reads currentCell, so blockOf must run first for each cell.
		this.currentCell = cell;
		return cell.getValueSource();
	}

	@Override
	public void expandBlock(DimensionType range, MemberSet q) {
		final MemberSet merged = currentCell.getValueSource().union(q);
		cellsByType.computeIfAbsent(range, k -> new ArrayList<>()).add(merged);
		// Listed per cell, in the same order, so two cells giving an equal merged set keep their own
		// indices.
		cellOwnersByType.computeIfAbsent(range, k -> new ArrayList<>()).add(currentCell);
	}

	// just does nothing
	@Override
	public void finishGroup() { }

	@Override
	public void finish() { }

	Map<DimensionType, MemberSet[]> hasDimensionIndex() {
		// Create a one-dimension matrix
		final Map<DimensionType, MemberSet[]> dimensionIndex = new EnumMap<>(
				DimensionType.class);
		// Lists become arrays in insertion order, so positions line up with the arrays from
		// collectIndices.
		for (Map.Entry<DimensionType, List<MemberSet>> entry : cellsByType.entrySet())
			dimensionIndex.put(entry.getKey(),
					entry.getValue().toArray(new MemberSet[0]));
		return dimensionIndex;
	}

	Map<DimensionType, int[]> getMaxIndices() {
		return collectIndices(true);
	}

	Map<DimensionType, int[]> getMinIndices() {
		return collectIndices(false);
	}

	private Map<DimensionType, int[]> collectIndices(boolean end) {
		// Ends
		final Map<DimensionType, int[]> ends = new EnumMap<>(DimensionType.class);
		for (Map.Entry<DimensionType, List<LedgerCell>> entry : cellOwnersByType.entrySet()) {
			DimensionType range = entry.getKey();
			List<LedgerCell> owners = entry.getValue();
			// Position i belongs to the i-th member set of the same type in hasDimensionIndex.
			int[] indices = new int[owners.size()];
			int i = 0;
			for (LedgerCell cell : owners) {
				// An empty cell range gives -1 as max and Integer.MAX_VALUE as min.
				indices[i++] = end ? cell.maxIndex() : cell
						.minIndex();
			}
			ends.put(range, indices);
		}
		return ends;
	}
}
