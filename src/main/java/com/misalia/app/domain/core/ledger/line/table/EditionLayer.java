/*
 * Holds one edition's tables for each ledger key, together with the generation they were replayed
 * to, behind a read-write lock. setGeneration replays stored lines from the current generation to
 * the requested one under the write lock. consolidate, under the same lock, writes only the cells
 * that differ from the lower layers to a sink. It then commits the result in place of the last
 * stored generation and re-reads the generation from the store.
 */
package com.misalia.app.domain.core.ledger.line.table;

import com.misalia.app.common.localledger.LedgerTransaction;
import com.misalia.app.common.localledger.LedgerKey;
import com.misalia.app.domain.core.ledger.GenerationDeleter;
import com.misalia.basis.diagnostics.TraceSection;
import com.misalia.basis.progress.ProgressListener;
import com.misalia.basis.message.MessageLogger;
import com.misalia.basis.server.LockUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class EditionLayer
{
	private static final Class ownerClass = EditionLayer.class;


	// ====================================================================
	// 基底 API
	// ====================================================================

	private static
	final MessageLogger logger = new MessageLogger( ownerClass, LineTableKeys.log );

	/**
	 * A new layer starts here, so its first setGeneration replays from below any stored
	 * generation.
	 */
	private static final int UNSET_GENERATION = Integer.MIN_VALUE;

	static final int INITIAL_GENERATION = Integer.MIN_VALUE;

	private final EditionStore store;
	private final Object edition;
	private final TableSource tables;
	/**
	 * Changed only while the write lock is held, in applyGeneration and consolidate.
	 */
	private int generation;

	public static
	EditionLayer create( final EditionStore store, final Object edition )
	{
		return new EditionLayer( store, edition, new LineTableMap() );
	}

	public static
	EditionLayer createFrom(
		final EditionLayer from,
		final EditionStore store,
		final Object edition
	) {
		// The new layer's writes go to the overlay's own map. Reads chain them over from's tables,
		// which the overlay holds by reference.
		TableSource overlay = new OverlayTableSource( from.tables );
		return new EditionLayer( store, edition, overlay );
	}

	private final ReadWriteLock lock = new ReentrantReadWriteLock();

	EditionLayer(
		final EditionStore store,
		final Object edition,
		final TableSource tables
	) {
		this.store   = store;
		this.edition = edition;
		this.tables = tables;
		generation = UNSET_GENERATION;
	}

	Lock readLock() { return lock.readLock(); }

	public Object getEdition()
	{
		return edition;
	}

	int getGeneration()
	{
		return generation;
	}


	public Set<LedgerKey> keys()
	{
		return this.tables.keys();
	}

	/**
	 * ストレージから世代nまでをテーブル（マップ）に記録します。
	 *
	 * @param generation 世代
	 */
	public void setGeneration( int generation )
	{
		TraceSection.begin();
		try
		{
			applyGeneration( generation );
		}
		finally
		{
			TraceSection.end();
		}
	}

	private void applyGeneration( final int generation )
	{
		// operations マップをロックしたままにする
		try ( var u = LockUtil.lock( lock.writeLock() ) )
		{
			logger.log( "002" );
			// Example: a layer at 7 asked for 5 throws, and asked for 7 returns without replaying.
			if ( generation < this.generation ) // 番号の整合性
				throw new IllegalArgumentException(
					"Generation mismatch!! "
						  + "generation = " + this.generation
						  + ", new generation = " + generation );

			if ( generation == this.generation ) return;

			CountingLoader loader = new CountingLoader( this.tables );

			// ストレージから世代を読み込む
			this.store.replay(
				this.edition,
				this.generation,
				generation,
				loader,
				null,
				null
			);

			// Set only after replay returns, so a replay that throws leaves the old generation in
			// place.
			this.generation = generation;
			logger.log( "004", new Object[] { loader.getLoadCount() } );
		}
	}

	ILineTable tableFor( final LedgerKey path )
	{
		return tables.tableFor( path );
	}

	void consolidate(
		final EditionLayer[] lowerLayers, final ProgressListener pl )
	{
		try ( var u = LockUtil.lock( lock.writeLock() ) )
		{
			// 自分が NOW であることの確認
			checkCurrent();
			// 保存済みの最終世代がマップの世代を超えないことを確認
			int lastStoredState = lastStoredGeneration();
			// 保存済みの世代が無ければ何もしない
			if ( lastStoredState < 0 )
			{
				logger.log( LineTableKeys.log.format( "005", new Object[0] ));
				return;
			}

			// 統合世代書き込み抽象パッケージ取得
			ConsolidationSink sink = this.store.beginConsolidation(
				edition, "generation consolidator", pl );

			// 統合されたマップを取得
			LedgerTransaction consolidated = mergeAll( sink, lowerLayers );

			// Example: with last stored generation 5, the commit replaces 5, the store's
			// generation is set to 4, and the layer then takes the store's new line count.
			consolidated.commitReplacing( lastStoredState );
			this.store.setGeneration( edition, lastStoredState - 1 );
			generation = this.store.countLines( edition );
		}
	}

	// ====================================================================
	// private API
	// ====================================================================

	private void checkCurrent()
	{
		// Throws when the store's line count differs from the loaded generation, in either
		// direction.
		if ( this.store.countLines( this.edition ) == generation )
			return;

		// 現在の世代は、レイヤーの世代と異なる
		throw new IllegalStateException( "The lines of edition " + this.edition
			+ " changed after generation " + this.generation + "." );
	}

	private int lastStoredGeneration()
	{
		final boolean headOnly = false;
		int st = this.store.storedGeneration( this.edition, headOnly );
		// A stored generation above the loaded one means the tables are behind the store.
		if ( this.generation < st )
			throw new IllegalStateException(
				"Generation inconsistency!! "
					  + "Generation of Edition :" + generation + ", "
					  + "Existing last generation: " + st
			);
		return st;
	}

	/**
	 * Visits only this layer's keys. Each of them opens a table on the sink even when no cell
	 * differs, and keys found only in lower layers are never written.
	 */
	private LedgerTransaction mergeAll(
		final ConsolidationSink sink,
		final EditionLayer[] lowerLayers
	) {
		for ( LedgerKey path : keys() )
		{
			ILineTable thisTable = tableFor( path );

			// 下位エディションのテーブルリスト
			List<ILineTable> lowerTables = collectTables( lowerLayers, path );

			sink.startTable( path );

			ConsolidationMerger m = new ConsolidationMerger(
				this, thisTable, lowerTables, sink
			);

			m.merge();
		}

		return sink.finish();
	}

	/**
	 * Keeps the layers' order, nearest first, and drops layers with no table for the key.
	 */
	private static List<ILineTable> collectTables(
		final EditionLayer[] layers, final LedgerKey path )
	{
		List<ILineTable> result = new ArrayList<>( layers.length );
		for ( EditionLayer layer : layers )
		{
			ILineTable t = layer.tableFor( path );
			if ( t != null ) result.add( t );
		}
		return result;
	}
}
