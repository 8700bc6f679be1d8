/*
 * Holds a versioned status-table record keyed by a LedgerKeyHolder, with an applied flag and a
 * hosting-application reference stored as its ApplicationId. The application reference has an
 * entity setter requiring a persisted entity, an id setter, and uncached loaders through
 * session(). Setters call setModified(true) unconditionally.
 */
package com.misalia.app.domain.core.ledger;
import com.misalia.basis.validation.ReferencedTypeAnnotation;
import com.misalia.basis.validation.ReferenceAnnotation;
import com.misalia.basis.validation.KeyAnnotation;
import com.misalia.basis.validation.EntityAnnotation;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.meta.Property;
import com.misalia.basis.blob.VersionedEntity;

@EntityAnnotation(name = "en;Ledger Open Status Table;ja;元帳開放ステータス表")
public abstract class LedgerOpenStatusTable2 extends VersionedEntity {
	@KeyAnnotation
	private LedgerKeyHolder id;
	public final void setId(LedgerKeyHolder value){
		this.id = value;
		setModified(true);
	}
	public final LedgerKeyHolder getId(){
		return this.id;
	}
	/**
	 * Returns the same LedgerKeyHolder as getId(). That is the key type LedgerOpenStatus2 stores
	 * as its parent table id.
	 */
	public final LedgerKeyHolder getPersistentId(){
		return getId();
	}
	@EntityAnnotation(name = "en;Is Applied;ja;適用区分")
	@Property
	private boolean applied;
	public void setApplied(boolean value){
		this.applied = value;
		setModified(true);
	}
	public boolean isApplied(){
		return this.applied;
	}
	@EntityAnnotation(name = "en;Hosting Application;ja;所属アプリケーション")
	@Property
	@ReferenceAnnotation @ReferencedTypeAnnotation(type = Application.class)
	private ApplicationId applicationId;
	/**
	 * Null clears the reference. An application with a null id throws IllegalArgumentException
	 * before any write.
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
	 * With no application id set this returns null without calling the session. Otherwise each
	 * call loads the Application anew.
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
