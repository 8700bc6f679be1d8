/*
 * Stacks edition layers from a start edition up through its parents to the root, with index 0 as
 * the start edition, and answers reads by chaining each layer's table for a key. The top layer is
 * replayed to the store's line count on open and on refresh, and it is consolidated against the
 * layers below. changesBetweenFiltered first collects the cells written between two generations
 * with CollectingProvider. It then replays up to the start generation through SnapshotProvider,
 * and refills cells with no value from the lower layers. The top layer's read lock guards reads
 * through lock, unlock and the returned tables.
 */
package com.misalia.app.domain.core.ledger.line.table;

import com.misalia.app.common.memberset.MemberSet;
import com.misalia.app.common.localledger.LedgerSchema;
import com.misalia.app.common.localledger.LedgerKey;
import com.misalia.basis.progress.ProgressListener;
import com.misalia.basis.label.Label;
import com.misalia.basis.server.LockUtil;
import com.misalia.basis.util.collections.IntKeyedHashMap;
import com.misalia.basis.util.lang.KeyValuePair;
import com.misalia.basis.util.intset.AbstractIntSet;
import com.misalia.basis.util.intset.IntSetBuffer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class EditionChain
{
	// World = -∞ とする
	public static final int NO_GENERATION = Integer.MIN_VALUE;

	private static final int MAX_GENERATIONS = 10000;

	/**
	 * The layer list keeps editionChain's order: start edition first, root last. Each layer is
	 * replayed to its stored line count before the chain is built.
	 */
	public static EditionChain open(final EditionStore operations,
		final Object edition )
	{
		// スタートエディション ~ ルート（ワールド）
		List<Object> editions = editionChain( operations, edition );

		List<EditionLayer> layers = new ArrayList<>( editions.size() );
		// 全てのレイヤーを生成して入れる
		for ( Object e : editions ) layers.add( createLayer( operations, e ) );

		// 読み取り専用はエディション自体の存在で決定
		boolean readOnly = operations.contains( edition );

		// インスタンス化
		return create( operations, readOnly, layers );
	}

	/**
	 * Follows parents until a null parent. Example: with parents C→B, B→A, A→null and start C, the
	 * result is [C, B, A]. The start edition must be a key of the map even when its parent is
	 * null.
	 */
	private static List<Object> editionChain(
		final EditionStore operations, final Object startEdition )
	{
		Map<Object,Object> parents = operations.parents();

		// エディションが無ければ例外
		if ( !parents.containsKey( startEdition ) )
			throw new IllegalArgumentException(
				"Edition \"" + startEdition + "\" not exists" );

		List<Object> result = new ArrayList<>();

		// チェインリスト（戻り値）の編集
		for ( Object i = startEdition; i != null; i = parents.get( i ) )
			result.add( i );

		return result;
	}

	// エディションレイヤーの生成
	private static EditionLayer createLayer(
		final EditionStore store,
		final Object edition
	) {
		// ストレージ内の世代を取得
		final int generation = store.countLines( edition );

		// エディションレイヤーの作成
		EditionLayer l = EditionLayer.create( store, edition );

		// エディションレイヤーに世代をセット
		l.setGeneration( generation );
		return l;
	}

	public static EditionChain create(
		EditionStore store, boolean readOnly, List<EditionLayer> layers )
	{
		return new EditionChain( store, readOnly, layers );
	}

	private final EditionStore store;
	private final boolean readOnly;
	private final EditionLayer[] layers;

	private EditionChain(
		final EditionStore store,
		final boolean readOnly,
		final List<EditionLayer> layers
	) {
		this.store = store;
		this.readOnly = readOnly;
		// The order is kept, so index 0 is always the top layer that locking, refresh and
		// consolidation use.
		this.layers = layers.toArray( new EditionLayer[ 0 ] );
	}

	public void lock()
	{
		// Only the top layer's read lock is taken. Because setGeneration and consolidate take that
		// layer's write lock, holding it keeps them from running.
		LockUtil.lock( layers[ 0 ].readLock() );
	}

	public void unlock()
	{
		layers[ 0 ].readLock().unlock();
	}

	/**
	 * Advances the top layer to the store's current line count. setGeneration throws if that count
	 * is below the layer's present generation.
	 */
	void refresh()
	{
		EditionLayer topLayer = topLayer();
		topLayer.setGeneration(
			this.store.countLines( getEdition() ) );
	}

	private EditionLayer topLayer() { return layers[ 0 ]; }

	public int getGeneration()
	{
		return topLayer().getGeneration();
	}


	public LockedLineTable tableFor( final LedgerKey path )
	{
		return tableFrom( path, 0 );
	}

	/**
	 * Skips layers before startLayer and layers with no table for the key, keeping the top-first
	 * order for chainAll. With startLayer 1 only the lower layers are read, yet the lock handed
	 * back is still the top layer's read lock.
	 */
	private LockedLineTable tableFrom(
		final LedgerKey path,
		final int startLayer
	) {
		List<ILineTable> tableList = new ArrayList<>( layers.length );

		int layerIndex = 0;
		for ( EditionLayer layer : layers )
		{
			if ( layerIndex++ < startLayer ) continue;
			ILineTable table = layer.tableFor( path );
			if ( table != null ) tableList.add( table );
		}

		return new LockedLineTable(
			ILineTable.chainAll( tableList ), layers[ 0 ].readLock() );
	}

	// ====================================================================
	// 統合ジェネレータ
	// ====================================================================

	public void consolidate(
		final ProgressListener pl
	) {
		// The top layer compares against a copy of every other layer. With a single layer that
		// copy is empty.
		layers[ 0 ].consolidate( layersBelowTop(), pl );
	}

	private EditionLayer[] layersBelowTop()
	{
		EditionLayer[] lower = new EditionLayer[ layers.length - 1 ];
		System.arraycopy( layers, 1, lower, 0, lower.length );
		return lower;
	}


	public Map<LedgerKey,KeyValuePair<ILineTable,ILineTable>> changesBetween(
		final int endState,
		final int startState )
	{
		return changesBetweenFiltered( endState, startState, null, null );
	}

	public Map<LedgerKey,KeyValuePair<ILineTable,ILineTable>> changesBetweenFiltered(
		final int endState,
		final int startState,
		final LedgerSchema filter,
		final Map<Label,MemberSet> comment
	) {
		// Example: start 5 and end 3 throws. Start 5 and end 5 returns an empty map without
		// replaying anything.
		if ( endState < startState )
			throw new IllegalArgumentException(
				"Generation mismatch!! "
					  + "generation = " + startState + ", "
					  + "new generation = " + endState );

		if ( endState == startState )
			return Collections.emptyMap();

		// 変更差分
		Map<LedgerKey,KeyValuePair<ILineTable,ILineTable>> changes = collectChanges(
			endState, startState, filter, comment );

		// 全てのレイヤーテーブルへの変更適用
		notifyChanges( startState, changes );

		// With only the top layer there is no lower layer to refill from.
		if ( layers.length == 1 ) return changes;

		// ベースレイヤーが存在する場合にはそこの値でキャッシュを修正
		for ( Map.Entry<LedgerKey,KeyValuePair<ILineTable,ILineTable>> e
			  : changes.entrySet() )
		{
			LedgerKey path = e.getKey();

			// thisLayer
			ILineTable thisTable = e.getValue().key;

			// filteredLayer
			ILineTable filteredTable = e.getValue().value;

			// 自テーブルに存在しないセルを列毎に集める
			IntKeyedHashMap cells = new IntKeyedHashMap();

			// ベースエディションレイヤーの存在テーブルと
			// sinceレイヤーのフィルタ済みテーブルの差分
			filteredTable.forEachEntry( ( i, j, value ) ->
			{
				if ( !thisTable.contains( i, j ) )
				{
					IntSetBuffer column = (IntSetBuffer) cells.get( j );
					if ( column == null )
					{
						column = new IntSetBuffer();
						cells.put( j, column );
					}
					column.add( i );
				}
			} );

			// 上位レイヤーのセルを直接書き込めるようにするラッパークラス
			TableWriter writer = new TableWriter( this, thisTable );

			// 下位エディションレイヤーのテーブル
			LockedLineTable thisLockedTable = tableFrom( path, 1 );

			cells.forEach( ( column, rows ) ->
			{
				// 対象セルをクリアしてから下位レイヤーの値で書き直す
				IntSetBuffer thisRows = (IntSetBuffer) rows;
				// Clears each cell by passing null before the lower-layer value is written in, so
				// a cell with no lower value stays cleared.
				thisRows.forEach(
					r -> thisTable.transform( r, column, null ) );

				thisLockedTable.processRange( thisRows,
					AbstractIntSet.singleton( column ), writer );

				return false;
			} );
		}
		return changes;
	}

	/**
	 * The replay fills tableCollector.changes through provide. The map is returned raw and read as
	 * key to (snapshot table, changed table) pairs.
	 */
	private Map collectChanges(
		final int endState,
		final int startState,
		final LedgerSchema filter,
		final Map<Label,MemberSet> comment
	) {
		CollectingProvider tableCollector = new CollectingProvider( this );
		// ストレージから世代を読み込む
		store.replay( getEdition(), startState, endState,
			tableCollector, filter, comment );

		return tableCollector.changes;
	}

	/**
	 * Each replayed cell reaches a pair's key table only where the changed table has that cell,
	 * which leaves the key table holding the values as of startState.
	 */
	private void notifyChanges(
		final int startState,
		final Map<LedgerKey,KeyValuePair<ILineTable,ILineTable>> changes )
	{
		// Provider作成
		SnapshotProvider snapshotProvider
			= new SnapshotProvider( this, changes );
		// すべてのレイヤーに変更適用
		store.replay( getEdition(), NO_GENERATION, startState, snapshotProvider,
			null, null );
	}

	public Object getEdition()
	{
		return topLayer().getEdition();
	}

	public boolean isReadOnly()
	{
		return readOnly;
	}
}
