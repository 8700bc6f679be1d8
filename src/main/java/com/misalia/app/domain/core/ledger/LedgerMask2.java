/*
 * Holds a versioned mask record keyed by a LedgerIdUuidHolder, with a TextExpression2 mask
 * expression and a hosting-application reference stored as its ApplicationId. The application
 * reference has an entity setter that requires a persisted entity, an id setter, and loaders that
 * query session() on each call. Setters call setModified(true) without comparing values.
 */
package com.misalia.app.domain.core.ledger;
import com.misalia.basis.validation.ReferencedTypeAnnotation;
import com.misalia.basis.validation.ReferenceAnnotation;
import com.misalia.basis.validation.KeyAnnotation;
import com.misalia.basis.validation.EntityAnnotation;

import com.misalia.app.common.textexp.TextExpression2;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.meta.Property;
import com.misalia.basis.blob.VersionedEntity;

@EntityAnnotation(name = "en;Ledger Mask;ja;元帳マスク")
public abstract class LedgerMask2 extends VersionedEntity {
	@KeyAnnotation
	private LedgerIdUuidHolder id;
	public final void setId(LedgerIdUuidHolder value){
		this.id = value;
		setModified(true);
	}
	public final LedgerIdUuidHolder getId(){
		return this.id;
	}
	public final LedgerIdUuidHolder getPersistentId(){
		return getId();
	}
	@EntityAnnotation(name = "en;Mask expression;ja;マスク条件式")
	@Property
	private TextExpression2 maskExpression;
	/**
	 * Stores the expression object as given, null included; nothing here parses or validates it.
	 */
	public void setMaskExpression(TextExpression2 value){
		this.maskExpression = value;
		setModified(true);
	}
	public TextExpression2 getMaskExpression(){
		return this.maskExpression;
	}
	public final TextExpression2 getMaskExpressionValue(){
		return getMaskExpression();
	}
	@EntityAnnotation(name = "en;Hosting Application;ja;所属アプリケーション")
	@Property
	@ReferenceAnnotation @ReferencedTypeAnnotation(type = Application.class)
	private ApplicationId applicationId;
	/**
	 * Null clears the reference. An application with a null id throws IllegalArgumentException and
	 * leaves both the field and the modified flag unchanged.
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
	 * With no id set this returns null without a session call. Otherwise every call reloads the
	 * Application by id.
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
