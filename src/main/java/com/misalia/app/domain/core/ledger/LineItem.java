/*
 * Holds a versioned line-item record keyed by a LedgerRefHolderB, with a key-annotated int item
 * id, two Label fields, a description, two int counters, and a parent reference to a
 * LedgerPeriodStatus stored as its LineItemTableId. Plain properties have a setter, a getter and a
 * final ...Value alias. The parent reference adds an entity setter that requires a persisted
 * entity and loaders that query session() on every call. Setters mark the entity modified without
 * comparing values.
 */
package com.misalia.app.domain.core.ledger;
import com.misalia.basis.validation.ReferencedTypeAnnotation;
import com.misalia.basis.validation.ReferenceAnnotation;
import com.misalia.basis.validation.KeyAnnotation;
import com.misalia.basis.validation.EntityAnnotation;

import com.misalia.app.api.core.model.LineItemTableId;
import com.misalia.basis.annotation.Parent;
import com.misalia.basis.meta.Property;
import com.misalia.basis.blob.VersionedEntity;
import com.misalia.basis.label.Label;

@EntityAnnotation(name = "en;Line Item;ja;ラインアイテム")
public abstract class LineItem extends VersionedEntity {
	@KeyAnnotation
	private LedgerRefHolderB id;
	public final void setId(LedgerRefHolderB value){
		this.id = value;
		setModified(true);
	}
	public final LedgerRefHolderB getId(){
		return this.id;
	}
	public final LedgerRefHolderB getPersistentId(){
		return getId();
	}
	/**
	 * Second key-annotated field besides id. As an int it reads 0 until set, and any value is
	 * accepted.
	 */
	@EntityAnnotation(name = "en;Item Id;ja;アイテムID")
	@Property
	@KeyAnnotation
	private int itemId;
	public void setItemId(int value){
		this.itemId = value;
		setModified(true);
	}
	public int getItemId(){
		return this.itemId;
	}
	public final int getItemIdValue(){
		return getItemId();
	}
	/**
	 * Kept apart from ownerLabel, which has the same type and the same display name. Only the
	 * accessors tell the two fields apart.
	 */
	@EntityAnnotation(name = "en;Label;ja;ラベル")
	@Property
	private Label label;
	public void setLabel(Label value){
		this.label = value;
		setModified(true);
	}
	public Label getLabel(){
		return this.label;
	}
	public final Label getLabelValue(){
		return getLabel();
	}
	@EntityAnnotation(name = "en;Item Description;ja;アイテム説明")
	@Property
	private String description;
	/**
	 * Stores the string as given, null included, with no trimming or length check.
	 */
	public void setDescription(String value){
		this.description = value;
		setModified(true);
	}
	public String getDescription(){
		return this.description;
	}
	public final String getDescriptionValue(){
		return getDescription();
	}
	@EntityAnnotation(name = "en;Label;ja;ラベル")
	@Property
	private Label ownerLabel;
	public void setOwnerLabel(Label value){
		this.ownerLabel = value;
		setModified(true);
	}
	public Label getOwnerLabel(){
		return this.ownerLabel;
	}
	public final Label getOwnerLabelValue(){
		return getOwnerLabel();
	}
	/**
	 * Plain int, 0 until set, with no range check.
	 */
	@EntityAnnotation(name = "en;Alternation Permission Id;ja;変更許可ID")
	@Property
	private int alternationPermissionId;
	public void setAlternationPermissionId(int value){
		this.alternationPermissionId = value;
		setModified(true);
	}
	public int getAlternationPermissionId(){
		return this.alternationPermissionId;
	}
	public final int getAlternationPermissionIdValue(){
		return getAlternationPermissionId();
	}
	@EntityAnnotation(name = "en;Generation when Last Affected;ja;追加/最新更新世代")
	@Property
	private int lastAffectedGeneration;
	/**
	 * Overwritten, not incremented: the caller supplies the full generation number each time.
	 */
	public void setLastAffectedGeneration(int value){
		this.lastAffectedGeneration = value;
		setModified(true);
	}
	public int getLastAffectedGeneration(){
		return this.lastAffectedGeneration;
	}
	public final int getLastAffectedGenerationValue(){
		return getLastAffectedGeneration();
	}
	@EntityAnnotation(name = "en;Line Item Table;ja;ラインアイテム表")
	@Property
	@ReferenceAnnotation @ReferencedTypeAnnotation(type = LedgerPeriodStatus.class)
	@Parent
	private LineItemTableId lineItemTableId;
	/**
	 * Takes a LedgerPeriodStatus, whose getId() supplies the LineItemTableId stored here. Null
	 * clears, and a null id throws IllegalArgumentException before any write.
	 */
	public final void setLineItemTable(LedgerPeriodStatus entity){
		if(entity == null){
			setLineItemTableId((LineItemTableId)null);
		}
		else{
			if(entity.getId() == null){
				throw new IllegalArgumentException("Given lineItemTable is not a persistent entity.");
			}
			setLineItemTableId(entity.getId());
		}
	}
	public void setLineItemTableId(LineItemTableId value){
		this.lineItemTableId = value;
		setModified(true);
	}
	/**
	 * A null table id returns null without a session call. Otherwise a LedgerPeriodStatus is
	 * loaded by id on each call, uncached.
	 */
	public final LedgerPeriodStatus loadLineItemTable(){
		if(getLineItemTableId() == null){
			return null;
		}
		return session().loadEntity(LedgerPeriodStatus.class, getLineItemTableId());
	}
	public LineItemTableId getLineItemTableId(){
		return this.lineItemTableId;
	}
	public final LedgerPeriodStatus getLineItemTable(){
		return loadLineItemTable();
	}
	public final LineItemTableId getLineItemTableIdValue(){
		return getLineItemTableId();
	}
}
