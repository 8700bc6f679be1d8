/*
 * Holds a versioned open-status record with two int properties (first open period number and
 * open-period count), a first-open-year reference, a scenario reference and a parent
 * LedgerOpenStatusTable reference. Each reference is kept as the target's id. Entity setters
 * reject entities that have no id, and load/get methods resolve ids through session() on every
 * call with no caching. Besides id, scenarioId carries @KeyAnnotation, and the table reference
 * carries @Parent. Every setter marks the entity modified, even for an unchanged value.
 */
package com.misalia.app.domain.core.ledger;
import com.misalia.basis.validation.ReferencedTypeAnnotation;
import com.misalia.basis.validation.ReferenceAnnotation;
import com.misalia.basis.validation.KeyAnnotation;
import com.misalia.basis.validation.EntityAnnotation;

import com.misalia.app.api.core.model.EditionRole;
import com.misalia.app.api.core.model.EditionScope;
import com.misalia.basis.annotation.Parent;
import com.misalia.basis.meta.Property;
import com.misalia.basis.blob.VersionedEntity;

@EntityAnnotation(name = "en;Ledger Open Status;ja;元帳開放ステータス")
public abstract class LedgerOpenStatus2 extends VersionedEntity {
	@KeyAnnotation
	private LedgerRefHolder id;
	public final void setId(LedgerRefHolder value){
		this.id = value;
		setModified(true);
	}
	public final LedgerRefHolder getId(){
		return this.id;
	}
	public final LedgerRefHolder getPersistentId(){
		return getId();
	}
	@EntityAnnotation(name = "en;First open period number;ja;開かれている最初の最小期間番号")
	@Property
	private int firstOpenPeriodNo;
	/**
	 * Any int is accepted, zero and negatives included. Like any int field, it reads 0 until set.
	 */
	public void setFirstOpenPeriodNo(int value){
		this.firstOpenPeriodNo = value;
		setModified(true);
	}
	public int getFirstOpenPeriodNo(){
		return this.firstOpenPeriodNo;
	}
	public final int getFirstOpenPeriodNoValue(){
		return getFirstOpenPeriodNo();
	}
	@EntityAnnotation(name = "en;Open periods;ja;開かれている最小期間の数")
	@Property
	private int openPeriods;
	/**
	 * Nothing ties this count to firstOpenPeriodNo. A first period of 3 with 2 open periods is
	 * stored as two unrelated ints, and any consistency between them is up to callers.
	 */
	public void setOpenPeriods(int value){
		this.openPeriods = value;
		setModified(true);
	}
	public int getOpenPeriods(){
		return this.openPeriods;
	}
	public final int getOpenPeriodsValue(){
		return getOpenPeriods();
	}
	@EntityAnnotation(name = "en;Scenario;ja;対象シナリオ")
	@Property
	@ReferenceAnnotation @ReferencedTypeAnnotation(type = DimensionRecord.class)
	@KeyAnnotation
	private EditionScope scenarioId;
	/**
	 * Null clears. A scenario whose getId() is null throws IllegalArgumentException before
	 * setScenarioId runs, so nothing changes.
	 */
	public final void setScenario(DimensionRecord entity){
		if(entity == null){
			setScenarioId((EditionScope)null);
		}
		else{
			if(entity.getId() == null){
				throw new IllegalArgumentException("Given scenario is not a persistent entity.");
			}
			setScenarioId(entity.getId());
		}
	}
	public void setScenarioId(EditionScope value){
		this.scenarioId = value;
		setModified(true);
	}
	public final DimensionRecord loadScenario(){
		if(getScenarioId() == null){
			return null;
		}
		return session().loadEntity(DimensionRecord.class, getScenarioId());
	}
	public EditionScope getScenarioId(){
		return this.scenarioId;
	}
	public final DimensionRecord getScenario(){
		return loadScenario();
	}
	public final EditionScope getScenarioIdValue(){
		return getScenarioId();
	}
	@EntityAnnotation(name = "en;First open year;ja;開かれている最初の年度")
	@Property
	@ReferenceAnnotation @ReferencedTypeAnnotation(type = DimensionOrder.class)
	private EditionRole firstOpenYearId;
	/**
	 * Same rule: null clears, and an entity without an id throws IllegalArgumentException and
	 * leaves the first-open-year id as it was.
	 */
	public final void setFirstOpenYear(DimensionOrder entity){
		if(entity == null){
			setFirstOpenYearId((EditionRole)null);
		}
		else{
			if(entity.getId() == null){
				throw new IllegalArgumentException("Given firstOpenYear is not a persistent entity.");
			}
			setFirstOpenYearId(entity.getId());
		}
	}
	public void setFirstOpenYearId(EditionRole value){
		this.firstOpenYearId = value;
		setModified(true);
	}
	/**
	 * A null year id returns null with no session call. Otherwise a fresh DimensionOrder lookup
	 * happens on each call.
	 */
	public final DimensionOrder loadFirstOpenYear(){
		if(getFirstOpenYearId() == null){
			return null;
		}
		return session().loadEntity(DimensionOrder.class, getFirstOpenYearId());
	}
	public EditionRole getFirstOpenYearId(){
		return this.firstOpenYearId;
	}
	public final DimensionOrder getFirstOpenYear(){
		return loadFirstOpenYear();
	}
	public final EditionRole getFirstOpenYearIdValue(){
		return getFirstOpenYearId();
	}
	@EntityAnnotation(name = "en;Ledger Open Status Table;ja;元帳開放ステータステーブル")
	@Property
	@ReferenceAnnotation @ReferencedTypeAnnotation(type = LedgerOpenStatusTable.class)
	@Parent
	private LedgerKeyHolder ledgerOpenStatusTableId;
	/**
	 * Unlike the other reference setters, this one checks and stores entity.getPersistentId()
	 * rather than getId(). Null clears, and a table whose persistent id is null throws
	 * IllegalArgumentException without changing anything.
	 */
	public final void setLedgerOpenStatusTable(LedgerOpenStatusTable entity){
		if(entity == null){
			setLedgerOpenStatusTableId((LedgerKeyHolder)null);
		}
		else{
			if(entity.getPersistentId() == null){
				throw new IllegalArgumentException("Given ledgerOpenStatusTable is not a persistent entity.");
			}
			setLedgerOpenStatusTableId(entity.getPersistentId());
		}
	}
	public void setLedgerOpenStatusTableId(LedgerKeyHolder value){
		this.ledgerOpenStatusTableId = value;
		setModified(true);
	}
	/**
	 * Loads the parent table by its LedgerKeyHolder through session(). A null parent id returns
	 * null without a lookup.
	 */
	public final LedgerOpenStatusTable loadLedgerOpenStatusTable(){
		if(getLedgerOpenStatusTableId() == null){
			return null;
		}
		return session().loadEntity(LedgerOpenStatusTable.class, getLedgerOpenStatusTableId());
	}
	public LedgerKeyHolder getLedgerOpenStatusTableId(){
		return this.ledgerOpenStatusTableId;
	}
	public final LedgerOpenStatusTable getLedgerOpenStatusTable(){
		return loadLedgerOpenStatusTable();
	}
	public final LedgerKeyHolder getLedgerOpenStatusTableIdValue(){
		return getLedgerOpenStatusTableId();
	}
}
