/*
 * Abstract versioned entity for a submission tray. It holds a count of package submissions and
 * four references, each stored only as an id: the latest Submission, a workspace typed as
 * SubmissionTray2, a PackageDefinition and the hosting Application. Entity setters take a
 * persisted entity, reject one without an id and store its id. Entity getters load the entity
 * through session().loadEntity, or return null when no id is stored. Every setter flags the entity
 * modified, and the final alias getters call the overridable base getters.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.basis.blob.VersionedEntity;
import com.misalia.basis.annotation.Searchable;
import com.misalia.basis.validation.ReferencedTypeAnnotation;
import com.misalia.basis.validation.ReferenceAnnotation;
import com.misalia.basis.validation.KeyAnnotation;
import com.misalia.basis.validation.EntityAnnotation;
import com.misalia.app.domain.core.ledger.Application;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.model.key.submission.PackageDefinitionId;
import com.misalia.app.api.model.tray.Source;
import com.misalia.app.model.key.submission.SubmissionTrayId;
import com.misalia.app.api.model.submission.WorkspaceId;
import com.misalia.basis.annotation.Lazy;
import com.misalia.basis.annotation.Required;

@EntityAnnotation(name = "en;Submission Tray;ja;提出トレイ")
public abstract class SubmissionTray3 extends VersionedEntity {

    @KeyAnnotation
    private SubmissionTrayId id;
    /**
     * Plain int, starting at 0. Any value is accepted, including negative ones, and this class
     * never increments it or ties it to latestSubmissionId.
     */
    @EntityAnnotation(name = "en;Package Submission Count;ja;パッケージ提出回数")
    @Required
    private int submissionCount;
    /**
     * No Required annotation, so null is allowed here; getLatestSubmission then returns null. The
     * stored id type is Source.
     */
    @EntityAnnotation(name = "en;Latest Submission;ja;最新提出パッケージ")
    @ReferenceAnnotation @ReferencedTypeAnnotation(type = Submission.class)
    private Source latestSubmissionId;
    /**
     * Required link typed against SubmissionTray2 and stored as a WorkspaceId.
     */
    @EntityAnnotation(name = "en;Workspace;ja;ワークスペース")
    @Required
    @ReferenceAnnotation @ReferencedTypeAnnotation(type = SubmissionTray2.class)
    @Lazy
    private WorkspaceId workspaceId;
    /**
     * Required and searchable link to the package definition, stored as a PackageDefinitionId.
     */
    @EntityAnnotation(name = "en;Submission Package Definition;ja;提出パッケージ定義")
    @Required
    @ReferenceAnnotation @ReferencedTypeAnnotation(type = PackageDefinition.class)
    @Searchable
    private PackageDefinitionId packageDefId;
    @EntityAnnotation(name = "en;Hosting Application;ja;所属アプリケーション")
    @Required
    @ReferenceAnnotation @ReferencedTypeAnnotation(type = Application.class)
    private ApplicationId applicationId;

    public final void setId(final SubmissionTrayId anId) {
        this.id = anId;
        this.setModified(true);
    }

    public final SubmissionTrayId getId() {
        return this.id;
    }

    public final SubmissionTrayId getIdValue() {
        return this.getId();
    }

    /**
     * Example: setSubmissionCount(3) stores 3 and flags the entity modified;
     * getSubmissionCountValue then returns 3 through getSubmissionCount.
     */
    public void setSubmissionCount(final int submissionCount) {
        this.submissionCount = submissionCount;
        this.setModified(true);
    }

    public int getSubmissionCount() {
        return this.submissionCount;
    }

    public final int getSubmissionCountValue() {
        return this.getSubmissionCount();
    }

    /**
     * Null clears the latest-submission id. A submission whose getIdValue is null throws
     * IllegalArgumentException before the field changes.
     */
    public final void setLatestSubmission(final Submission latestSubmission) {
        if (latestSubmission == null) {
            this.setLatestSubmissionId((Source) null);
        } else {
            if (latestSubmission.getIdValue() == null) { throw new IllegalArgumentException(
                    "Given latestSubmission is not a persistent entity."); }
            this.setLatestSubmissionId(latestSubmission.getIdValue());
        }
    }

    public void setLatestSubmissionId(final Source anId) {
        this.latestSubmissionId = anId;
        this.setModified(true);
    }

    public final Submission getLatestSubmission() {
        if (this.getLatestSubmissionId() == null) { return null; }
        return session().loadEntity(Submission.class, this.getLatestSubmissionId());
    }

    public Source getLatestSubmissionId() {
        return this.latestSubmissionId;
    }

    public final Submission getLatestSubmissionEntity() {
        return this.getLatestSubmission();
    }

    public final Source getLatestSubmissionIdValue() {
        return this.getLatestSubmissionId();
    }

    /**
     * Unlike the other entity setters here, this one reads the workspace's id through
     * getIdentifier. A workspace whose getIdentifier is null throws IllegalArgumentException, and
     * neither workspaceId nor the modified flag changes.
     */
    public final void setWorkspace(final SubmissionTray2 workspace) {
        if (workspace == null) {
            this.setWorkspaceId((WorkspaceId) null);
        } else {
            if (workspace.getIdentifier() == null) { throw new IllegalArgumentException(
                    "Given workspace is not a persistent entity."); }
            this.setWorkspaceId(workspace.getIdentifier());
        }
    }

    public void setWorkspaceId(final WorkspaceId anId) {
        this.workspaceId = anId;
        this.setModified(true);
    }

    /**
     * Loads a SubmissionTray2 keyed by the stored WorkspaceId, or returns null without a session
     * call when none is stored.
     */
    public final SubmissionTray2 getWorkspace() {
        if (this.getWorkspaceId() == null) { return null; }
        return session().loadEntity(SubmissionTray2.class, this.getWorkspaceId());
    }

    public WorkspaceId getWorkspaceId() {
        return this.workspaceId;
    }

    public final SubmissionTray2 getWorkspaceEntity() {
        return this.getWorkspace();
    }

    public final WorkspaceId getWorkspaceIdValue() {
        return this.getWorkspaceId();
    }

    /**
     * Same pattern as the other entity setters: null clears the id, and a definition without an id
     * throws.
     */
    public final void setPackageDefinition(final PackageDefinition packageDef) {
        if (packageDef == null) {
            this.setPackageDefinitionId((PackageDefinitionId) null);
        } else {
            if (packageDef.getIdValue() == null) { throw new IllegalArgumentException(
                    "Given packageDef is not a persistent entity."); }
            this.setPackageDefinitionId(packageDef.getIdValue());
        }
    }

    public void setPackageDefinitionId(final PackageDefinitionId anId) {
        this.packageDefId = anId;
        this.setModified(true);
    }

    /**
     * Each call with a stored id hits session().loadEntity; this object caches nothing.
     */
    public final PackageDefinition getPackageDefinition() {
        if (this.getPackageDefinitionId() == null) { return null; }
        return session().loadEntity(PackageDefinition.class, this.getPackageDefinitionId());
    }

    public PackageDefinitionId getPackageDefinitionId() {
        return this.packageDefId;
    }

    public final PackageDefinition getPackageDefinitionEntity() {
        return this.getPackageDefinition();
    }

    public final PackageDefinitionId getPackageDefinitionIdValue() {
        return this.getPackageDefinitionId();
    }

    /**
     * Null clears the hosting application id; an application with a null getIdValue throws before
     * anything is written.
     */
    public final void setApplication(final Application application) {
        if (application == null) {
            this.setApplicationId((ApplicationId) null);
        } else {
            if (application.getIdValue() == null) { throw new IllegalArgumentException(
                    "Given application is not a persistent entity."); }
            this.setApplicationId(application.getIdValue());
        }
    }

    public void setApplicationId(final ApplicationId anId) {
        this.applicationId = anId;
        this.setModified(true);
    }

    /**
     * Resolves the hosting application through the session from getApplicationId, or returns null
     * when no id is stored.
     */
    public final Application getApplication() {
        if (this.getApplicationId() == null) { return null; }
        return session().loadEntity(Application.class, this.getApplicationId());
    }

    public ApplicationId getApplicationId() {
        return this.applicationId;
    }

    public final Application getApplicationEntity() {
        return this.getApplication();
    }

    public final ApplicationId getApplicationIdValue() {
        return this.getApplicationId();
    }
}
