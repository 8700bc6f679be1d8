/*
 * Persistent workspace entity whose fields are described for the framework by annotations: a key
 * id, a text value, a permission id, three boolean flags, and references, held as ids, to a
 * participant, a business process and an application. Every setter stores its value and then calls
 * setModified(true), so the change is flagged on the entity. Each reference has an entity setter
 * that unwraps the id, an id setter, and an entity getter that loads the target through session()
 * only when the id is set. Several final getters only forward to another getter under a second
 * name.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.basis.blob.VersionedEntity;
import com.misalia.basis.validation.EntityAnnotation;
import com.misalia.basis.validation.KeyAnnotation;
import com.misalia.app.domain.core.ledger.Application;
import com.misalia.app.domain.core.ledger.ApplicationDimension;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.api.model.submission.ManagementProcessId;
import com.misalia.app.api.model.submission.WorkspaceId;
import com.misalia.basis.meta.Property;
import com.misalia.basis.validation.ReferenceAnnotation;
import com.misalia.basis.validation.ReferencedTypeAnnotation;
import com.misalia.basis.annotation.Lazy;
import com.misalia.basis.annotation.Parent;

/**
 * ワークスペース
 */

@EntityAnnotation(name = "en;Workspace;ja;ワークスペース")

public abstract class Workspace  extends VersionedEntity {

	/** ID */
	@KeyAnnotation
	private WorkspaceId id;



	@EntityAnnotation(name ="en;Boolean;ja;ブール値")
	@Property
	private boolean submitter;



	@EntityAnnotation(name ="en;Boolean;ja;ブール値")
	@Property
	private boolean compiler;



	/**
	 * Kept as one plain String; this class neither splits nor checks it, and
	 * getResponsibilityKeysText returns it unchanged.
	 */
	@EntityAnnotation(name ="en;Text;ja;テキスト")
	@Property
	private String responsibilityKeys;



	/** ライン項目変更許可ID */
	@EntityAnnotation(name ="en;Line Item Alternation Permission Id;ja;ライン項目変更許可ID")
	@Property
	private int lineItemAlternationPermissionId;



	/** プライベートな元帳版を使用するかどうか */
	@EntityAnnotation(name ="en;Is UsingPrivateLedgerEdition;ja;プライベートな元帳版を使用する")
	@Property
	private boolean usingPrivateLedgerEdition;



	/** 業務責任単位 */
	@EntityAnnotation(name ="en;Participant;ja;業務責任単位")
	@Property
	@ReferenceAnnotation @ReferencedTypeAnnotation(type = ApplicationDimension.class)
	@Lazy
	private ParticipantId participantId;



	/** 業務プロセス */
	@EntityAnnotation(name ="en;Business Process;ja;業務プロセス")
	@Property
	@ReferenceAnnotation @ReferencedTypeAnnotation(type = BusinessProcess.class)
	@Parent
	private ManagementProcessId managementProcessId;



	/** 所属アプリケーション */
	@EntityAnnotation(name ="en;Hosting Application;ja;所属アプリケーション")
	@Property
	@ReferenceAnnotation @ReferencedTypeAnnotation(type = Application.class)
	private ApplicationId applicationId;



	/**
	 * Even the key change is flagged as a modification, like every other setter here.
	 */
	public final void setId(final WorkspaceId id) {
		this.id = id;
		setModified(true);
	}

	public final WorkspaceId getId() {
		return id;
	}

	/**
	 * Alias of getId; both are final, so a subclass cannot make them return different values.
	 */
	public final WorkspaceId getIdentifier() {
		return getId();
	}

	public void setSubmitter(final boolean submitter) {
		this.submitter = submitter;
		setModified(true);
	}

	public boolean isSubmitter() {
		return  submitter;
	}

	public void setCompiler(final boolean compiler) {
		this.compiler = compiler;
		setModified(true);
	}

	public boolean isCompiler() {
		return  compiler;
	}

	public void setResponsibilityKeys(final String responsibilityKeys) {
		this.responsibilityKeys = responsibilityKeys;
		setModified(true);
	}

	public String getResponsibilityKeys() {
		return  responsibilityKeys;
	}

	public final String getResponsibilityKeysText() {
		return getResponsibilityKeys();
	}

	/**
	 * ライン項目変更許可IDを設定する。
	 *
	 * @param lineItemAlternationPermissionId ライン項目変更許可ID
	 */
	public void setLineItemAlternationPermissionId(final int lineItemAlternationPermissionId) {
		this.lineItemAlternationPermissionId = lineItemAlternationPermissionId;
		setModified(true);
	}

	/**
	 * ライン項目変更許可IDを求める。
	 *
	 * @return ライン項目変更許可ID
	 */
	public int getLineItemAlternationPermissionId() {
		return  lineItemAlternationPermissionId;
	}

	/**
	 * Alias of getLineItemAlternationPermissionId; because that getter is not final, an override
	 * there also changes what this returns.
	 */
	public final int getPermissionId() {
		return getLineItemAlternationPermissionId();
	}

	/**
	 * プライベートな元帳版を使用するかどうかを設定する。
	 *
	 * @param usingPrivateLedgerEdition プライベートな元帳版を使用するかどうか
	 */
	public void setUsingPrivateLedgerEdition(final boolean usingPrivateLedgerEdition) {
		this.usingPrivateLedgerEdition = usingPrivateLedgerEdition;
		setModified(true);
	}

	/**
	 * プライベートな元帳版を使用するかどうかを求める。
	 *
	 * @return プライベートな元帳版を使用するかどうか
	 */
	public boolean isUsingPrivateLedgerEdition() {
		return  usingPrivateLedgerEdition;
	}

	/**
	 * Null clears the reference, but a participant whose getId is null is rejected with
	 * IllegalArgumentException, since storing its null id would look the same as clearing the
	 * reference.
	 */
	public final void setParticipant(final ApplicationDimension participant) {
		if (participant == null) {
			setParticipantId((ParticipantId) null);
		} else {
			if (participant.getId() == null) {
				throw new IllegalArgumentException("Given participant is not a persistent entity.");
			}
			setParticipantId(participant.getId());
		}
	}

	/**
	 * Takes the id as given with no check, so any id, including null, is stored.
	 */
	public void setParticipantId(final ParticipantId participantId) {
		this.participantId = participantId;
		setModified(true);
	}

	/**
	 * Loads through session() on every call, with no caching in this class; a null id returns null
	 * without touching the session.
	 */
	public final ApplicationDimension getParticipant() {
		if (getParticipantId() == null) {
			return null;
		} else {
			return session().loadEntity(ApplicationDimension.class, getParticipantId());
		}
	}

	public ParticipantId getParticipantId() {
		return participantId;
	}

	/**
	 * Both aliases forward to the non-final getters, so overrides of those apply here too.
	 */
	public final ApplicationDimension getParticipantEntity() {
		return getParticipant();
	}

	public final ParticipantId getParticipantKey() {
		return getParticipantId();
	}
	/**
	 * Same rule as setParticipant, except that the id is read with getIdentifier.
	 */
	public final void setManagementProcess(final BusinessProcess managementProcess) {
		if (managementProcess == null) {
			setManagementProcessId((ManagementProcessId) null);
		} else {
			if (managementProcess.getIdentifier() == null) {
				throw new IllegalArgumentException("Given managementProcess is not a persistent entity.");
			}
			setManagementProcessId(managementProcess.getIdentifier());
		}
	}

	public void setManagementProcessId(final ManagementProcessId managementProcessId) {
		this.managementProcessId = managementProcessId;
		setModified(true);
	}

	/**
	 * Loads the parent process through session() on each call when the id is set, and returns null
	 * otherwise.
	 */
	public final BusinessProcess getManagementProcess() {
		if (getManagementProcessId() == null) {
			return null;
		} else {
			return session().loadEntity(BusinessProcess.class, getManagementProcessId());
		}
	}

	public ManagementProcessId getManagementProcessId() {
		return managementProcessId;
	}

	public final BusinessProcess getManagementProcessEntity() {
		return getManagementProcess();
	}

	public final ManagementProcessId getManagementProcessKey() {
		return getManagementProcessId();
	}
	/**
	 * Same rule as setParticipant: null clears, and an application without an id is refused.
	 */
	public final void setApplication(final Application application) {
		if (application == null) {
			setApplicationId((ApplicationId) null);
		} else {
			if (application.getId() == null) {
				throw new IllegalArgumentException("Given application is not a persistent entity.");
			}
			setApplicationId(application.getId());
		}
	}

	public void setApplicationId(final ApplicationId applicationId) {
		this.applicationId = applicationId;
		setModified(true);
	}

	/**
	 * Loads through session() on each call; a null id returns null.
	 */
	public final Application getApplication() {
		if (getApplicationId() == null) {
			return null;
		} else {
			return session().loadEntity(Application.class, getApplicationId());
		}
	}

	public ApplicationId getApplicationId() {
		return applicationId;
	}

	public final Application getApplicationEntity() {
		return getApplication();
	}

	public final ApplicationId getApplicationKey() {
		return getApplicationId();
	}


}
