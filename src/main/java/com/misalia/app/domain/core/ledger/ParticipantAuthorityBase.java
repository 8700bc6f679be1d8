/*
 * Holds the stored state of a participant authority record: a key, two flags, and id references to
 * a participant, a user and a hosting application. Each setter writes its field and calls
 * setModified(true). Each reference has an entity-typed setter and an entity-typed getter. The
 * setter rejects an entity without an id and stores only that id. The getter returns null for a
 * missing id and otherwise loads the target through session().
 */
package com.misalia.app.domain.core.ledger;
import com.misalia.basis.validation.ReferencedTypeAnnotation;
import com.misalia.basis.validation.ReferenceAnnotation;
import com.misalia.basis.validation.KeyAnnotation;
import com.misalia.basis.validation.EntityAnnotation;

import com.misalia.app.api.domain.model.UserAccountId;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.domain.core.cache.PageCache;
import com.misalia.basis.annotation.Indexed;
import com.misalia.basis.annotation.Parent;
import com.misalia.basis.annotation.Required;
import com.misalia.basis.blob.EntityRegistry;
import com.misalia.basis.blob.VersionedEntity;

@EntityAnnotation(name = "en;Participant Authority;ja;業務責任単位別業務実行権限")
public abstract class ParticipantAuthorityBase extends VersionedEntity {

    /**
     * The key's setter and getter are final, so subclasses cannot change how the key is stored or
     * read.
     */
    @KeyAnnotation
    private AuthorityId id;

    public final void setId(AuthorityId v) {
        id = v;
        setModified(true);
    }

    public final AuthorityId getId() {
        return id;
    }

    public final AuthorityId getIdValue() {
        return getId();
    }

    /**
     * Primitive booleans default to false, so on a new instance both inCharge and toBeNotified are
     * false until their setters run.
     */
    @EntityAnnotation(name = "en;Boolean;ja;ブール値")
    @Required
    private boolean inCharge;

    public void setInCharge(boolean v) {
        inCharge = v;
        setModified(true);
    }

    public boolean isInCharge() {
        return inCharge;
    }

    @EntityAnnotation(name = "en;Boolean;ja;ブール値")
    @Required
    private boolean toBeNotified;

    public void setToBeNotified(boolean v) {
        toBeNotified = v;
        setModified(true);
    }

    public boolean isToBeNotified() {
        return toBeNotified;
    }

    @EntityAnnotation(name = "en;Participant;ja;業務責任単位")
    @Required
    @ReferenceAnnotation @ReferencedTypeAnnotation(type = ApplicationDimension.class)
    @Parent
    private ParticipantId participantId;

    /**
     * Stores only the participant's ParticipantId id. Null clears it, and a participant whose id is null
     * throws IllegalArgumentException.
     */
    public final void setParticipant(ApplicationDimension participant) {
        if (participant == null) {
            setParticipantId((ParticipantId) null);
        } else {
            // The check and the stored value both come from getIdValue() rather than getId(). When
            // it is null the exception is thrown before participantId or the modified flag change.
            if (participant.getIdValue() == null) {
                throw new IllegalArgumentException("Given participant is not a persistent entity.");
            }
            setParticipantId(participant.getIdValue());
        }
    }

    public void setParticipantId(ParticipantId v) {
        participantId = v;
        setModified(true);
    }

    /**
     * A null id returns null without asking the session. Otherwise an ApplicationDimension is
     * loaded keyed by the stored ParticipantId.
     */
    public final ApplicationDimension getParticipant() {
        if (getParticipantId() == null) {
            return null;
        }
        return session().loadEntity(ApplicationDimension.class, getParticipantId());
    }

    public ParticipantId getParticipantId() {
        return participantId;
    }

    public final ApplicationDimension getParticipantValue() {
        return getParticipant();
    }

    public final ParticipantId getParticipantIdValue() {
        return getParticipantId();
    }

    /**
     * The user reference is held as a UserAccountId but declared to point at PageCache. setUser
     * and getUser convert between the two through PageCache.getId() and session().loadEntity.
     */
    @EntityAnnotation(name = "en;User Account;ja;担当ユーザ")
    @Required
    @ReferenceAnnotation @ReferencedTypeAnnotation(type = PageCache.class)
    @Indexed
    private UserAccountId userId;

    /**
     * Because the id is taken at call time, later changes to the passed PageCache do not reach
     * this record. A PageCache without an id throws IllegalArgumentException before setModified
     * runs.
     */
    public final void setUser(PageCache user) {
        if (user == null) {
            setUserId((UserAccountId) null);
        } else {
            if (user.getId() == null) {
                throw new IllegalArgumentException("Given user is not a persistent entity.");
            }
            setUserId(user.getId());
        }
    }

    public void setUserId(UserAccountId v) {
        userId = v;
        setModified(true);
    }

    /**
     * Returns null when no user id is stored. Otherwise it loads a PageCache for that id through
     * session() on each call.
     */
    public final PageCache getUser() {
        if (getUserId() == null) {
            return null;
        }
        return session().loadEntity(PageCache.class, getUserId());
    }

    public UserAccountId getUserId() {
        return userId;
    }

    public final PageCache getUserValue() {
        return getUser();
    }

    public final UserAccountId getUserIdValue() {
        return getUserId();
    }

    @EntityAnnotation(name = "en;Hosting Application;ja;所属アプリケーション")
    @Required
    @ReferenceAnnotation @ReferencedTypeAnnotation(type = Application.class)
    private ApplicationId applicationId;

    public final void setApplication(Application application) {
        if (application == null) {
            setApplicationId((ApplicationId) null);
        } else {
            if (application.getId() == null) {
                throw new IllegalArgumentException("Given application is not a persistent entity.");
            }
            setApplicationId(application.getId());
        }
    }

    public void setApplicationId(ApplicationId v) {
        applicationId = v;
        setModified(true);
    }

    public final Application getApplication() {
        if (getApplicationId() == null) {
            return null;
        }
        return session().loadEntity(Application.class, getApplicationId());
    }

    public ApplicationId getApplicationId() {
        return applicationId;
    }

    /**
     * getApplicationValue goes through the final getApplication, which reads the non-final
     * getApplicationId, so a subclass override of getApplicationId also decides which Application
     * is loaded here.
     */
    public final Application getApplicationValue() {
        return getApplication();
    }

    public final ApplicationId getApplicationIdValue() {
        return getApplicationId();
    }

}
