/*
 * Records one action taken on a submission: its type, sequence number, execution timestamp,
 * optional text, executor name and automatic flag, plus references to the submission and to the
 * executing participant. Each plain value has a setter, a getter and, except the automatic flag, a
 * final ...Value getter that delegates to the getter. References are kept as id values only. The
 * ...Ref setters copy the id out of an already keyed entity, and the ...Ref getters load the
 * entity through session() from that stored id.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.basis.blob.VersionedEntity;
import com.misalia.basis.validation.ReferencedTypeAnnotation;
import com.misalia.basis.validation.ReferenceAnnotation;
import com.misalia.basis.validation.KeyAnnotation;
import com.misalia.basis.validation.EntityAnnotation;
import com.misalia.app.domain.core.ledger.ApplicationDimension;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.api.core.workflow.Page;
import com.misalia.app.api.model.tray.Source;
import com.misalia.basis.account.UserAccountName;
import com.misalia.basis.annotation.Required;
import com.misalia.basis.label.TimestampValue;

/** Persistent submission action; every setter marks the entity as modified. */
@EntityAnnotation(name = "en;Submission Action;ja;提出パッケージアクション")
public abstract class SubmissionAction2 extends VersionedEntity {


    /**
     * Entity key. Its setter and getter are final, unlike most accessors here, so a subclass
     * cannot change how the key is stored or read.
     */
    @KeyAnnotation
    private ActionRef id;

    public final void setId(ActionRef id) {
        this.id = id;
        setModified(true);
    }

    public final ActionRef getId() {
        return this.id;
    }

    /**
     * The final ...Value getters delegate to the overridable getter, so a subclass override of
     * getX also changes what getXValue returns.
     */
    public final ActionRef getIdValue() {
        return getId();
    }


    @EntityAnnotation(name = "en;Submission Action Type;ja;提出パッケージアクションタイプ")
    @Required
    private Page type;

    public void setType(Page type) {
        this.type = type;
        setModified(true);
    }

    public Page getType() {
        return this.type;
    }

    public final Page getTypeValue() {
        return getType();
    }


    /**
     * A primitive int, so a sequence that was never set reads as 0 rather than null.
     */
    @EntityAnnotation(name = "en;Action Sequence;ja;アクション連番")
    @Required
    private int actionSeq;

    public void setActionSeq(int actionSeq) {
        this.actionSeq = actionSeq;
        setModified(true);
    }

    public int getActionSeq() {
        return this.actionSeq;
    }

    public final int getActionSeqValue() {
        return getActionSeq();
    }


    @EntityAnnotation(name = "en;Execution Date Time;ja;実施日時")
    @Required
    private TimestampValue executionTime;

    public void setExecutionTime(TimestampValue executionTime) {
        this.executionTime = executionTime;
        setModified(true);
    }

    public TimestampValue getExecutionTime() {
        return this.executionTime;
    }

    public final TimestampValue getExecutionTimeValue() {
        return getExecutionTime();
    }


    @EntityAnnotation(name = "en;Text;ja;テキスト")
    private String comment;

    public void setComment(String comment) {
        this.comment = comment;
        setModified(true);
    }

    public String getComment() {
        return this.comment;
    }

    public final String getCommentValue() {
        return getComment();
    }


    @EntityAnnotation(name = "en;Executor Name;ja;実行者名")
    @Required
    private UserAccountName executorName;

    public void setExecutorName(UserAccountName executorName) {
        this.executorName = executorName;
        setModified(true);
    }

    public UserAccountName getExecutorName() {
        return this.executorName;
    }

    public final UserAccountName getExecutorNameValue() {
        return getExecutorName();
    }


    /**
     * A primitive boolean, so it reads as false until set.
     */
    @EntityAnnotation(name = "en;Is automatic;ja;自動")
    @Required
    private boolean automatic;

    public void setAutomatic(boolean automatic) {
        this.automatic = automatic;
        setModified(true);
    }

    /**
     * There is no isAutomaticValue counterpart, so callers use this getter directly.
     */
    public boolean isAutomatic() {
        return this.automatic;
    }



    /**
     * A null argument clears the stored id. A submission whose id is still null throws
     * IllegalArgumentException before anything changes, so the submission must be keyed first.
     * Otherwise only its id is kept, not the object.
     */
    public final void setSubmissionRef(Submission submission) {
        if (submission == null) {
            setSubmissionId((Source)null);
        } else {
            if (submission.getIdValue() == null) {
                throw new IllegalArgumentException("Given submission is not a persistent entity.");
            }
            setSubmissionId(submission.getIdValue());
        }
    }

    @EntityAnnotation(name = "en;Submission Package;ja;提出パッケージ")
    @Required
    @ReferenceAnnotation @ReferencedTypeAnnotation(type = Submission.class)
    private Source submissionId;

    public void setSubmissionId(Source submissionId) {
        this.submissionId = submissionId;
        setModified(true);
    }

    /**
     * When no id is stored this returns null without calling the session. Otherwise each call goes
     * to session().loadEntity with the stored id, so the result reflects what the session resolves
     * at that moment, not an object kept here.
     */
    public final Submission getSubmissionRef() {
        if (getSubmissionId() == null) return null;
        return session().loadEntity(Submission.class, getSubmissionId());
    }

    public Source getSubmissionId() {
        return this.submissionId;
    }

    public final Submission getSubmissionRefValue() {
        return getSubmissionRef();
    }

    public final Source getSubmissionIdValue() {
        return getSubmissionId();
    }

    /**
     * Takes an ApplicationDimension but stores a ParticipantId taken from its getIdValue. A null
     * argument clears the id, and an unkeyed entity throws before any change.
     */
    public final void setExecutorParticipantRef(ApplicationDimension applicationDimension) {
        if (applicationDimension == null) {
            setExecutorParticipantId((ParticipantId)null);
        } else {
            if (applicationDimension.getIdValue() == null) {
                throw new IllegalArgumentException("Given executorParticipant is not a persistent entity.");
            }
            setExecutorParticipantId(applicationDimension.getIdValue());
        }
    }

    @EntityAnnotation(name = "en;Executor Participant;ja;実行業務責任単位")
    @Required
    @ReferenceAnnotation @ReferencedTypeAnnotation(type = ApplicationDimension.class)
    private ParticipantId executorParticipantId;

    public void setExecutorParticipantId(ParticipantId executorParticipantId) {
        this.executorParticipantId = executorParticipantId;
        setModified(true);
    }

    /**
     * When no id is stored this returns null. Otherwise it calls session().loadEntity for
     * ApplicationDimension with the stored ParticipantId on each call.
     */
    public final ApplicationDimension getExecutorParticipantRef() {
        if (getExecutorParticipantId() == null) return null;
        return session().loadEntity(ApplicationDimension.class, getExecutorParticipantId());
    }

    public ParticipantId getExecutorParticipantId() {
        return this.executorParticipantId;
    }

    public final ApplicationDimension getExecutorParticipantRefValue() {
        return getExecutorParticipantRef();
    }

    public final ParticipantId getExecutorParticipantIdValue() {
        return getExecutorParticipantId();
    }


}
