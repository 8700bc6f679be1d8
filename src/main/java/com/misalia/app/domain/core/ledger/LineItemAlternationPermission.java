/*
 * Holds a versioned record keyed by a LedgerRefHolderC, with one int property, lastPermissionId,
 * and a hosting-application reference stored as its ApplicationId. The application reference has
 * an entity setter that requires a persisted entity, an id setter, and loaders that go through
 * session() on each call. Setters mark the entity modified unconditionally.
 */
package com.misalia.app.domain.core.ledger;
import com.misalia.basis.validation.ReferencedTypeAnnotation;
import com.misalia.basis.validation.ReferenceAnnotation;
import com.misalia.basis.validation.KeyAnnotation;
import com.misalia.basis.validation.EntityAnnotation;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.meta.Property;
import com.misalia.basis.blob.VersionedEntity;

@EntityAnnotation(name = "en;Line Item Alternation Permission;ja;ラインアイテム変更許可")
public abstract class LineItemAlternationPermission extends VersionedEntity {
	@KeyAnnotation
	private LedgerRefHolderC id;
	public final void setId(LedgerRefHolderC value){
		this.id = value;
		setModified(true);
	}
	public final LedgerRefHolderC getId(){
		return this.id;
	}
	public final LedgerRefHolderC getPersistentId(){
		return getId();
	}
	@EntityAnnotation(name = "en;Integer;ja;整数")
	@Property
	private int lastPermissionId;
	/**
	 * Overwritten with the given int. Nothing here increments or range-checks it, and it reads 0
	 * until set.
	 */
	public void setLastPermissionId(int value){
		this.lastPermissionId = value;
		setModified(true);
	}
	public int getLastPermissionId(){
		return this.lastPermissionId;
	}
	public final int getLastPermissionIdValue(){
		return getLastPermissionId();
	}
	@EntityAnnotation(name = "en;Hosting Application;ja;所属アプリケーション")
	@Property
	@ReferenceAnnotation @ReferencedTypeAnnotation(type = Application.class)
	private ApplicationId applicationId;
	/**
	 * Null clears. An application whose getId() is null throws IllegalArgumentException and leaves
	 * the field and modified flag unchanged.
	 */
	public final void setApplication(Application entity){
		if(entity == null){
			setApplicationId((ApplicationId)null);
		}
		else{
			if(entity.getId() == null){
				throw new IllegalArgumentException("Given application is not a persistent entity.");
			}
			setApplicationId(entity.getId());
		}
	}
	public void setApplicationId(ApplicationId value){
		this.applicationId = value;
		setModified(true);
	}
	/**
	 * Returns null with no session call when the id is unset. Otherwise it reloads the Application
	 * on every call.
	 */
	public final Application loadApplication(){
		if(getApplicationId() == null){
			return null;
		}
		return session().loadEntity(Application.class, getApplicationId());
	}
	public ApplicationId getApplicationId(){
		return this.applicationId;
	}
	public final Application getApplication(){
		return loadApplication();
	}
	public final ApplicationId getApplicationIdValue(){
		return getApplicationId();
	}
}
