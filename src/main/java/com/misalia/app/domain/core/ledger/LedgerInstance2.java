/*
 * Holds a versioned ledger-instance record keyed by a BlobLocator, with three references: a
 * scenario, a fiscal year and a ledger definition. Each reference is stored only as the target
 * entity's id. For each one, an entity setter checks that the entity has an id and stores it, an
 * id setter writes the field, and load/get methods turn the id back into an entity through
 * session() on every call. Each setter calls setModified(true) without comparing old and new
 * values, so writing an identical value still marks the entity modified.
 */
package com.misalia.app.domain.core.ledger;
import com.misalia.basis.validation.ReferencedTypeAnnotation;
import com.misalia.basis.validation.ReferenceAnnotation;
import com.misalia.basis.validation.KeyAnnotation;
import com.misalia.basis.validation.EntityAnnotation;

import com.misalia.app.api.core.model.EditionRole;
import com.misalia.app.api.core.model.EditionScope;
import com.misalia.app.api.core.model.LedgerDefinitionId;
import com.misalia.basis.meta.Property;
import com.misalia.basis.blob.VersionedEntity;

@EntityAnnotation(name = "en;Ledger Instance;ja;元帳インスタンス")
public abstract class LedgerInstance2 extends VersionedEntity {
	@KeyAnnotation
	private BlobLocator id;
	public final void setId(BlobLocator value){
		this.id = value;
		setModified(true);
	}
	public final BlobLocator getId(){
		return this.id;
	}
	/**
	 * Final alias of getId(), so the persistent id is always exactly the key field.
	 */
	public final BlobLocator getPersistentId(){
		return getId();
	}
	@EntityAnnotation(name = "en;Scenario;ja;シナリオ")
	@Property
	@ReferenceAnnotation @ReferencedTypeAnnotation(type = DimensionRecord.class)
	private EditionScope scenarioId;
	/**
	 * Null clears the reference. A non-null scenario whose getId() is null throws
	 * IllegalArgumentException before anything is written, so the field and the modified flag stay
	 * as they were. Storage goes through setScenarioId, so a subclass override of that method also
	 * applies here.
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
	/**
	 * Non-final, unlike setScenario. It accepts any EditionScope, including null, and checks
	 * nothing about whether a matching record exists.
	 */
	public void setScenarioId(EditionScope value){
		this.scenarioId = value;
		setModified(true);
	}
	/**
	 * Returns null without calling the loader when no id is set. Nothing is cached, so every call
	 * goes to session().loadEntity again.
	 */
	public final DimensionRecord loadScenario(){
		if(getScenarioId() == null){
			return null;
		}
		return session().loadEntity(DimensionRecord.class, getScenarioId());
	}
	public EditionScope getScenarioId(){
		return this.scenarioId;
	}
	/**
	 * Only delegates to loadScenario, so repeated calls each reach session().loadEntity.
	 */
	public final DimensionRecord getScenario(){
		return loadScenario();
	}
	public final EditionScope getScenarioIdValue(){
		return getScenarioId();
	}
	@EntityAnnotation(name = "en;Fiscal Year;ja;会計年度")
	@Property
	@ReferenceAnnotation @ReferencedTypeAnnotation(type = DimensionOrder.class)
	private EditionRole fiscalYearId;
	/**
	 * Same contract as setScenario: null clears, and an entity with a null id throws
	 * IllegalArgumentException and leaves the fiscal-year id untouched.
	 */
	public final void setFiscalYear(DimensionOrder entity){
		if(entity == null){
			setFiscalYearId((EditionRole)null);
		}
		else{
			if(entity.getId() == null){
				throw new IllegalArgumentException("Given fiscalYear is not a persistent entity.");
			}
			setFiscalYearId(entity.getId());
		}
	}
	public void setFiscalYearId(EditionRole value){
		this.fiscalYearId = value;
		setModified(true);
	}
	/**
	 * Returns null without touching the session when no fiscal-year id is set. Otherwise it loads
	 * a DimensionOrder by that id, uncached, on every call.
	 */
	public final DimensionOrder loadFiscalYear(){
		if(getFiscalYearId() == null){
			return null;
		}
		return session().loadEntity(DimensionOrder.class, getFiscalYearId());
	}
	public EditionRole getFiscalYearId(){
		return this.fiscalYearId;
	}
	public final DimensionOrder getFiscalYear(){
		return loadFiscalYear();
	}
	public final EditionRole getFiscalYearIdValue(){
		return getFiscalYearId();
	}
	@EntityAnnotation(name = "en;Ledger Definition;ja;元帳定義")
	@Property
	@ReferenceAnnotation @ReferencedTypeAnnotation(type = LedgerDefinition.class)
	private LedgerDefinitionId ledgerDefId;
	/**
	 * Null clears. A definition without an id throws IllegalArgumentException before any write.
	 * Otherwise its id is stored through the overridable setLedgerDefinitionId.
	 */
	public final void setLedgerDefinition(LedgerDefinition entity){
		if(entity == null){
			setLedgerDefinitionId((LedgerDefinitionId)null);
		}
		else{
			if(entity.getId() == null){
				throw new IllegalArgumentException("Given ledgerDef is not a persistent entity.");
			}
			setLedgerDefinitionId(entity.getId());
		}
	}
	public void setLedgerDefinitionId(LedgerDefinitionId value){
		this.ledgerDefId = value;
		setModified(true);
	}
	/**
	 * Reads the id through getLedgerDefinitionId(), so an overriding getter decides what is
	 * loaded. A null id yields null with no session call.
	 */
	public final LedgerDefinition loadLedgerDefinition(){
		if(getLedgerDefinitionId() == null){
			return null;
		}
		return session().loadEntity(LedgerDefinition.class, getLedgerDefinitionId());
	}
	public LedgerDefinitionId getLedgerDefinitionId(){
		return this.ledgerDefId;
	}
	public final LedgerDefinition getLedgerDefinition(){
		return loadLedgerDefinition();
	}
	/**
	 * Alias that goes through the overridable getter rather than reading the field directly.
	 */
	public final LedgerDefinitionId getLedgerDefinitionIdValue(){
		return getLedgerDefinitionId();
	}
}
