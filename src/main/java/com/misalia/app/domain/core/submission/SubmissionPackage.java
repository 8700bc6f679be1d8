/*
 * Persistent, versioned record of one submission package keyed by a Source. It holds a submission
 * sequence number, a status, an action count, the BlobId of its content, and references to a
 * SubmissionTray and to a SubmissionTray2 stored as a WorkspaceId. The references are kept only as
 * ids: setTray and setWorkspace copy the id from a persisted entity, and getTray and getWorkspace
 * load the entity back through the session, returning null when no id is set. Every setter calls
 * setModified(true) so the change is persisted, and the final ...Value accessors delegate to the
 * overridable getters.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.basis.blob.VersionedEntity;
import com.misalia.basis.validation.ReferencedTypeAnnotation;
import com.misalia.basis.validation.ReferenceAnnotation;
import com.misalia.basis.validation.KeyAnnotation;
import com.misalia.app.api.model.tray.Source;
import com.misalia.app.api.core.workflow.SubmissionStatus;
import com.misalia.app.model.key.submission.SubmissionTrayId;
import com.misalia.app.api.model.submission.WorkspaceId;
import com.misalia.basis.blob.BlobId;
import com.misalia.basis.meta.Description;
import com.misalia.basis.meta.Persistent;

@Description("en;Submission Package;ja;提出パッケージ")
public abstract class SubmissionPackage
    extends VersionedEntity
{
    /**
     * Key field; its setter and getter are final, unlike the other accessors in this class.
     */
    @KeyAnnotation
    private Source id;

    public final void setId(Source id) {
        this.id = id;
        setModified(true);
    }

    public final Source getId() {
        return id;
    }

    public final Source getIdValue() {
        return getId();
    }


    /**
     * Stored as given and 0 until set; this class never increments it.
     */
    @Description("en;Package Submission Sequence;ja;パッケージ提出連番")
    @Persistent
    private int submissionSeq;

    public void setSubmissionSeq(int submissionSeq) {
        this.submissionSeq = submissionSeq;
        setModified(true);
    }

    public int getSubmissionSeq() {
        return submissionSeq;
    }

    public final int getSubmissionSeqValue() {
        return getSubmissionSeq();
    }


    @Description("en;Submission Status;ja;提出パッケージ状況")
    @Persistent
    private SubmissionStatus status;

    public void setStatus(SubmissionStatus status) {
        this.status = status;
        setModified(true);
    }

    public SubmissionStatus getStatus() {
        return status;
    }

    public final SubmissionStatus getStatusValue() {
        return getStatus();
    }


    /**
     * Stored as given and 0 until set; nothing here counts actions.
     */
    @Description("en;Action Count;ja;アクション回数")
    @Persistent
    private int actionCount;

    public void setActionCount(int actionCount) {
        this.actionCount = actionCount;
        setModified(true);
    }

    public int getActionCount() {
        return actionCount;
    }

    public final int getActionCountValue() {
        return getActionCount();
    }


    /**
     * Holds only the BlobId; this class neither loads nor writes the content behind it.
     */
    @Description("en;FP BlOB ID;ja;FP BLOB ID")
    @Persistent
    private BlobId contentBlobId;

    public void setContentBlobId(BlobId contentBlobId) {
        this.contentBlobId = contentBlobId;
        setModified(true);
    }

    public BlobId getContentBlobId() {
        return contentBlobId;
    }

    public final BlobId getContentBlobIdValue() {
        return getContentBlobId();
    }


    @Description("en;Submission Tray;ja;提出トレイ")
    @Persistent
    @ReferenceAnnotation @ReferencedTypeAnnotation(type = SubmissionTray.class)
    private SubmissionTrayId trayId;

    /**
     * Null clears trayId. A tray whose id is null is rejected with IllegalArgumentException, and
     * trayId keeps its previous value.
     */
    public final void setTray(SubmissionTray tray) {
        if(tray == null) {
            setTrayId(null);
        }
        else {
            if(tray.getId() == null) {
                throw new IllegalArgumentException("Given tray is not a persistent entity.");
            }
            setTrayId(tray.getId());
        }
    }

    public void setTrayId(SubmissionTrayId trayId) {
        this.trayId = trayId;
        setModified(true);
    }

    /**
     * Nothing is cached: each call asks session().loadEntity again, so a caller reading it several
     * times may want to keep the result.
     */
    public final SubmissionTray getTray() {
        if(getTrayId() == null) {
            return null;
        }
        return session().loadEntity(
            SubmissionTray.class, getTrayId()
        );
    }

    public SubmissionTrayId getTrayId() {
        return trayId;
    }

    public final SubmissionTray getTrayValue() {
        return getTray();
    }

    public final SubmissionTrayId getTrayIdValue() {
        return getTrayId();
    }


    /**
     * The reference's declared target type is SubmissionTray2, and its id is stored as a
     * WorkspaceId taken from workspace.getId().
     */
    @Description("en;Workspace;ja;ワークスペース")
    @Persistent
    @ReferenceAnnotation @ReferencedTypeAnnotation(type = SubmissionTray2.class)
    private WorkspaceId workspaceId;

    /**
     * Null clears workspaceId. An unsaved workspace throws IllegalArgumentException before the
     * field changes.
     */
    public final void setWorkspace(SubmissionTray2 workspace) {
        if(workspace == null) {
            setWorkspaceId(null);
        }
        else {
            if(workspace.getId() == null) {
                throw new IllegalArgumentException("Given workspace is not a persistent entity.");
            }
            setWorkspaceId(workspace.getId());
        }
    }

    public void setWorkspaceId(WorkspaceId workspaceId) {
        this.workspaceId = workspaceId;
        setModified(true);
    }

    /**
     * Returns null without a session call when no id is set; otherwise it reloads the
     * SubmissionTray2 on every call.
     */
    public final SubmissionTray2 getWorkspace() {
        if(getWorkspaceId() == null) {
            return null;
        }
        return session().loadEntity(
            SubmissionTray2.class, getWorkspaceId()
        );
    }

    public WorkspaceId getWorkspaceId() {
        return workspaceId;
    }

    public final SubmissionTray2 getWorkspaceValue() {
        return getWorkspace();
    }

    public final WorkspaceId getWorkspaceIdValue() {
        return getWorkspaceId();
    }


}
