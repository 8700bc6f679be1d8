/*
 * Builds a sparse cross table whose rows are keyed by int arrays, with one item position per axis
 * dimension, and whose columns are string fields. Callers register mappings with addMapping and
 * reserve fields with nextFieldIndex. prepare then binds the ledger metadata and turns the
 * mappings into dimensions, label lookups and scratch buffers. Rows enter through recordRow,
 * enumerateKeys or setCell and are kept in KeyOrder order. writeCells hands every field of every
 * row to a CellWriter, and the first setCell or writeCells freezes the field count.
 */
package com.misalia.app.domain.core.submission;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import com.misalia.app.common.data.Factor;
import com.misalia.app.common.dimension.axis.AxisAttribute;
import com.misalia.app.common.dimension.axis.AxisDimension;
import com.misalia.app.common.dimension.axis.AxisItem;
import com.misalia.app.common.dimension.axis.AxisMode;
import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.app.common.dimension.model.ResponsibilityKeys;
import com.misalia.app.common.dimension.expression.DimensionExpression;
import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.app.common.memberset.SortedTuple;
import com.misalia.basis.message.MessageException;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.collect.HashStrategyTable;
import com.misalia.basis.util.collect.HashStrategy;
import com.misalia.basis.util.collections.Processor;

class CrossTableBuilder {
	
	/** 
	 * 左側の行ディメンションリスト<br>
	 * LinkedHashMap<
	 * % 元の行ディメンションラベル,
	 * % 出力先で用いるインデックス項目ラベル>
	 */
	private LinkedHashMap<Label, Label> rowMappings = 
		new LinkedHashMap<Label, Label>();
	/**
	 * Item label per source dimension, used only when that dimension's axis mode is relative.
	 */
	private Map<Label, Label> labelMappings
			= new HashMap<Label, Label>();
	private LedgerRegistry metadata;
	private AxisDimension[] dimensions;
	/**
	 * Scratch key reused by recordRow; putKey clones it before storing, so reuse never changes a
	 * stored key.
	 */
	private int[] keyBuffer;
	/**
	 * Length of every row array created by cellsFor and writeCells, which is why nextFieldIndex
	 * fails once a row array may exist.
	 */
	private int fieldCount;
	/**
	 * A null value means the key was recorded but no cell was written yet. A comparator is used
	 * because int arrays only have identity equality and hashing.
	 */
	private SortedMap<int[], String[]> cells
		= new TreeMap<int[], String[]>(
				new KeyOrder());
	private Label[] rowLabels;
	/**
	 * Scratch array that each lookupRow call overwrites.
	 */
	private Label[] currentLabels;
	private boolean frozen;
	private boolean built;
	
	/**
	 * One table per dimension, mapping an item label to its item position.
	 */
	private HashStrategyTable<Label>[] indexers;
	
	

	/**
	 * Mappings feed buildDimensions, so ones added later take effect on the next prepare.
	 */
	void addMapping(Label source, Label target, Label label) {
		rowMappings.put(source, target);
		labelMappings.put(source, label);
	}

	/**
	 * reset runs first and nulls dimensions, so every prepare rebuilds dimensions and indexers and
	 * drops all recorded rows, while fieldCount and frozen carry over.
	 */
	void prepare(LedgerRegistry metadata, DimensionExpression expression) {
		bindMetadata(metadata);
		reset();
		buildIfNeeded(expression);
	}

	/**
	 * The first registry is accepted and the same one may be passed again; any different registry
	 * afterward is rejected.
	 */
	private void bindMetadata(LedgerRegistry metadata) {
		if(this.metadata != null && this.metadata != metadata)
			throw new IllegalArgumentException("Inconsistent metadata!");
		if(this.metadata == metadata) return;
		this.metadata = metadata;
	}
	
	/**
	 * For each dimension, returns the position of its label among the object's used dimension
	 * labels after sorting, or -1 if the object does not use it. For example, used labels B, A, C
	 * sort to A, B, C, so dimensions labelled C then A give keys [2, 0].
	 */
	int[] keysFor(Label objectLabel) {
		ArrayList<Label> axisLabels = new ArrayList<Label>(metadata.getUsedDimensionsOf(
				objectLabel));
		Collections.sort(axisLabels);

		int[] keys = new int[dimensions.length];
		for(int i = 0; i < dimensions.length; i++) {
			Label dimensionLabel = dimensions[i].attribute().label();
			keys[i] = axisLabels.indexOf(dimensionLabel);			
		}
		
		return keys;
	}

	int nextFieldIndex() {
		if(this.frozen)
			throw new IllegalStateException("Field count already freezed.");
		// Hands out 0, 1, 2 and so on in call order.
		return fieldCount++;
	}

	Map<Label, Label> getMappings() {
		return Collections.unmodifiableMap(rowMappings);
	}
	Map<Label, Label> getLabelMappings() {
		return Collections.unmodifiableMap(labelMappings);
	}

	int dimensionCount() {
		return dimensions.length;
	}


	/**
	 * Registers every combination of item positions while keeping existing rows; sizes 2 and 3
	 * give 6 keys. Needs at least one dimension, since fillKeys reads dimensions[0].
	 */
	void enumerateKeys() {
		int[] profileKeys = new int[dimensions.length];
		this.fillKeys(dimensions.length - 1, 0, 
				profileKeys);
		built = true;
	}

	boolean isBuilt() {
		return built;
	}

	
	/**
	 * Depth-first over one shared key array, with the last dimension varying fastest. putKey
	 * clones the array at each leaf, and a dimension of size 0 yields no keys.
	 */
	private void fillKeys(int destDepth, 
			int currentDepth, int[] currentKeys) {
		int len = dimensions[currentDepth].size();
		for(int i = 0; i < len; i++) {
			currentKeys[currentDepth] = i;
			if(currentDepth == destDepth) { // 葉ノードに達した場合はキーを登録
				putKey(currentKeys);
			} else {  // そうでなければ、もう一度降りる．
				fillKeys(destDepth, currentDepth + 1, currentKeys);
			}
		}
	}


	
	/**
	 * labels must hold one label per dimension, in dimension order.
	 */
	private void toIndexes(Label[] labels, int[] destKeys) {
		int index = 0;
		for(Label label : labels) {
			destKeys[index] = indexers[index].find(label);
			index++;
		}
	}
	

	

	/**
	 * Writes each dimension's item label comma-separated; keys [1, 0] give item 1 of the first
	 * dimension, a comma, then item 0 of the second.
	 */
	void writeKey(int[] keys, Appendable wr) {
		try {
			checkKeyLength(keys);
			int index = 0;
			for(AxisDimension dimension : dimensions) {
				if(index > 0) wr.append(',');
				Label ddsName = 
						dimension.items().get(keys[index]).label();
				wr.append(ddsName.toString());
				index++;				
			}
		} catch (Throwable ex) {
			// rethrow always throws; the throw statement only satisfies the compiler, and an
			// IOException from wr escapes unchanged.
			throw rethrow(ex);
		}
	}

	/**
	 * Each call fills the shared currentLabels array, overwriting the labels placed there by the
	 * previous call.
	 */
	ResponsibilityKeys lookupRow(int[] keys) {
		checkKeyLength(keys);
		int index = 0;
		for(AxisDimension dimension : dimensions) {
			currentLabels[index] = dimension.items().get(keys[index]).label();
			index++;
		}
		return ResponsibilityKeys.of(rowLabels, currentLabels);
	}

	private void checkKeyLength(int[] keys) {
		if(keys.length != this.dimensionCount()) {
			throw new IllegalArgumentException(
					"Invalid row key length : " + keys.length);
		}
		
	}

	/**
	 * Mappings, metadata, fieldCount, frozen, built and indexers keep their values.
	 */
	private void reset() {
		dimensions = null;
		this.keyBuffer = null;
		this.cells = new TreeMap<int[], String[]>(
				new KeyOrder());
		rowLabels = null;
		currentLabels = null;
	}
	



	private void buildIfNeeded(DimensionExpression expression) {
		// dimensions is non-null here only after an earlier build since the last reset.
		if(dimensions != null) return;
		buildDimensions(expression);
		// initBuffers reads dimensions, so it must follow buildDimensions.
		initBuffers();
	}

	/**
	 * 軸ディメンションを確定するなり
	 */
	private void buildDimensions(DimensionExpression expression) {
		dimensions = new AxisDimension[rowMappings.size()];

		int index = 0;
		for(Map.Entry<Label, Label> entry : rowMappings.entrySet()) {
			Label srcKey = entry.getKey();
			Label destKey = entry.getValue();
			Label cellLabel = labelMappings.get(srcKey);
			AxisAttribute srcAttr = new AxisAttribute(metadata, srcKey);
			
			// The mode comes from pairing the source attribute with the target label; a null mode
			// means no dimension can be built and is reported as message 074.
			AxisMode mode = srcAttr.mode(
					destKey);
			
			if(mode == null) {
				throw new MessageException(
						MessageCatalog.catalog.create("074", 
								new Object[] {srcAttr, destKey}));
			}
			
			// A relative mode requires a cell label that is an item of the source attribute,
			// checked through messages 075 and 076; other modes drop the cell label.
			boolean hasRelative = mode.isRelative(srcAttr);

			if(hasRelative) {
				if(cellLabel == null) {
					throw new MessageException(
							MessageCatalog.catalog.create("075", 
									new Object[] {srcAttr, destKey}));
				}
				
				if(srcAttr.findItem(cellLabel) == null) {
					throw new MessageException(
							MessageCatalog.catalog.create("076", 
									new Object[] {srcAttr, cellLabel}));
				}				
			} else cellLabel = null;
			
			
			
			// The path is a single source-label and item pair, and only for relative modes.
			LabelList ddsPath =
					cellLabel == null
					? null
					: SortedTuple.single(srcKey, cellLabel);
			AxisDimension dimension = 
					mode.createDimension(srcAttr, metadata, ddsPath, null, 
							null, expression);
			dimensions[index] = dimension;
			index++;
		}
		// Indexers are created after every dimension exists, one per dimension.
		this.indexers = createIndexers(dimensions);
	}
	

	
	/**
	 * Starts from Factor.BASE and combines, in dimension order, the factor of each dimension whose
	 * label is in rowByKeys.
	 */
	Factor aggregateFor(Set<Label> rowByKeys) {
		Factor value = Factor.BASE;
		for(AxisDimension dimension : this.dimensions) {
			if(rowByKeys.contains(dimension.attribute().label())) {
				value = value.combine(dimension.factor());
			}
		}
		return value;
	}

	/**
	 * True when the set holds every source label given to addMapping; with no mappings it is
	 * always true.
	 */
	boolean hasAllKeys(Set<Label> rowByOids) {
		return rowByOids.containsAll(rowMappings.keySet());
	}

	private void initBuffers() {
		this.rowLabels = new Label[this.dimensionCount()];
		int index = 0;
		for(AxisDimension dimension : this.dimensions) {
			rowLabels[index] = dimension.attribute().label();
			index++;
		}
		this.currentLabels = new Label[this.rowLabels.length];
		keyBuffer = new int[this.rowLabels.length];
	}



	@SuppressWarnings("unchecked")
	private static HashStrategyTable<Label>[] createIndexers(
			AxisDimension[] dimensions) {
		// A raw array is used because an array of a generic type cannot be created directly.
		HashStrategyTable[] result = new HashStrategyTable[dimensions.length];
		for(int i = 0; i < result.length; i++) {
			result[i] = createIndexer(dimensions[i]);
		}
		return result;
	}

	private static HashStrategyTable<Label> createIndexer(
			AxisDimension dimension) {
		HashStrategy<Label> keyer = new DimensionLabelKeyer(dimension);
		int count = dimension.size();
		// Sized for the item count with load factor 0.75; each item label is stored with its
		// position i, and the size is incremented once per item.
		HashStrategyTable<Label> indexer = new HashStrategyTable<Label>(keyer, count, 0.75f);
		for(int i = 0; i < count; i++) {
			indexer.findOrAdd(Label.of(dimension.items().get(i)), i);
			indexer.incrementSize();
		}
		return indexer;
	}



	/**
	 * 行を記録する．
	 */
	void recordRow(Label[] rowKeys) {
		toIndexes(rowKeys, this.keyBuffer);
		// recordRow reuses keyBuffer, so putKey's clone is what keeps each stored key distinct.
		putKey(keyBuffer);
	}

	private void putKey(int[] keys) {
		// An existing key keeps its row, so recording it again never discards written cells.
		if(this.cells.containsKey(keys)) return;
		this.cells.put(keys.clone(), null);
	}

	/**
	 * fieldIndex must be below fieldCount as it stood when the row array was created.
	 */
	void setCell(int[] rowKeys, int fieldIndex, CharSequence value) {
		String[] row = this.cellsFor(rowKeys);
		String encoded = value.toString();
		row[fieldIndex] = encoded;
	}

	private String[] cellsFor(int[] rowKeys) {
		// Once a row array exists its length is fixed, so further field reservation is blocked.
		frozen = true;
		String[] row = this.cells.get(rowKeys);
		if(row != null) return row;
		// put
		row = new String[this.fieldCount];
		// The key is cloned because callers such as KeyedRowDispatcher pass arrays they may reuse.
		this.cells.put(rowKeys.clone(),
				row);
		return row;
		
	}

	void forEachKey(Processor<int[]> action) {
		// Keys arrive in KeyOrder order and are the stored arrays themselves.
		for(int[] key : cells.keySet()) {
			action.process(key);
		}
	}
	
	/**
	 * テーブル全体を書き込むなり
	 * @param writer 書き込み先
	 * @throws java.io.IOException 書き込み時に例外が発生した場合
	 */
	void writeCells(CellWriter writer) throws IOException  {
		
		this.frozen = true;

		for(Map.Entry<int[], String[]> entry : cells.entrySet()) {
			int[] key = entry.getKey();
			String[] row = entry.getValue();
			// Keys recorded without cells get an empty row, so every row emits fieldCount cells,
			// with null for unwritten fields.
			if(row == null) {
				// null の場合 エントリを追加する．
				row = new String[this.fieldCount];
				entry.setValue(row);
			}
			// 全フィールドを書き込む
			for(int i = 0; i < row.length; i++) {
				writer.writeCell(key, i, row[i]);
			}

		}
	}

	int cellCount() {
		// Product of the dimension sizes: sizes 3 and 4 give 12, and no dimensions give 1.
		int value = 1;
		for(int i = 0; i < dimensions.length; i++) {
			value *= dimensions[i].size();
		}
		return value;
	}

	/** 検査例外を宣言せずにそのまま再送出する */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is erased, so a checked exception passes through without being declared.
		throw (T) thrown;
	}

}
