/*
 * Persistent notice with an announcement date, title, content, sender text, registration timestamp
 * and the id of its hosting application. Each field has an overridable setter that assigns the
 * value and calls setModified(true), an overridable getter, and a final *Value accessor that calls
 * the getter. The application is stored only as an ApplicationId: setApplication takes the id from
 * an Application, and getApplication loads the Application again through session().loadEntity.
 * Unlike the applicationId in ParticipantBase, this one is not marked @Parent.
 */
package com.misalia.app.domain.core.ledger;
import com.misalia.basis.validation.ReferencedTypeAnnotation;
import com.misalia.basis.validation.ReferenceAnnotation;
import com.misalia.basis.validation.KeyAnnotation;
import com.misalia.basis.validation.EntityAnnotation;

import com.misalia.basis.label.TextValue;
import com.misalia.app.common.notice.Date2;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.service.notice.model.NoticeId;
import com.misalia.basis.annotation.Required;
import com.misalia.basis.label.TimestampValue;
import com.misalia.basis.blob.EntityRegistry;
import com.misalia.basis.blob.VersionedEntity;

@EntityAnnotation(name = "en;Notice;ja;お知らせ")
public abstract class NoticeBase extends VersionedEntity {

    /**
     * The key is stored as a NoticeId, and setId and getId are final, so subclasses cannot change
     * how the key is written or read.
     */
    @KeyAnnotation
    private NoticeId id;

    public final void setId(NoticeId v) {
        id = v;
        setModified(true);
    }

    public final NoticeId getId() {
        return id;
    }

    public final NoticeId getIdValue() {
        return getId();
    }

    @EntityAnnotation(name = "en;Notice Announcement Date;ja;日付")
    @Required
    private Date2 announcementDate;

    /**
     * This setter is overridable, so a subclass override that does not call super also skips the
     * setModified(true) call.
     */
    public void setAnnouncementDate(Date2 v) {
        announcementDate = v;
        setModified(true);
    }

    public Date2 getAnnouncementDate() {
        return announcementDate;
    }

    /**
     * Final, yet it returns whatever an overriding getAnnouncementDate returns. The other *Value
     * accessors behave the same way.
     */
    public final Date2 getAnnouncementDateValue() {
        return getAnnouncementDate();
    }

    @EntityAnnotation(name = "en;Notice TextValue Text;ja;タイトル")
    @Required
    private TextValue title;

    public void setTitle(TextValue v) {
        title = v;
        setModified(true);
    }

    public TextValue getTitle() {
        return title;
    }

    public final TextValue getTitleValue() {
        return getTitle();
    }

    @EntityAnnotation(name = "en;Notice TextValue Text;ja;内容")
    @Required
    private TextValue content;

    public void setContent(TextValue v) {
        content = v;
        setModified(true);
    }

    public TextValue getContent() {
        return content;
    }

    public final TextValue getContentValue() {
        return getContent();
    }

    /**
     * No value type wraps the sender, so any string, including null, can be set.
     */
    @EntityAnnotation(name = "en;Text;ja;テキスト")
    @Required
    private String sender;

    public void setSender(String v) {
        sender = v;
        setModified(true);
    }

    public String getSender() {
        return sender;
    }

    public final String getSenderValue() {
        return getSender();
    }

    /**
     * registeredAt is a TimestampValue and announcementDate is a Date2. Each is set on its own,
     * and nothing here checks how the two relate.
     */
    @EntityAnnotation(name = "en;Time;ja;時刻")
    @Required
    private TimestampValue registeredAt;

    public void setRegisteredAt(TimestampValue v) {
        registeredAt = v;
        setModified(true);
    }

    public TimestampValue getRegisteredAt() {
        return registeredAt;
    }

    public final TimestampValue getRegisteredAtValue() {
        return getRegisteredAt();
    }

    @EntityAnnotation(name = "en;Hosting Application;ja;所属アプリケーション")
    @Required
    @ReferenceAnnotation @ReferencedTypeAnnotation(type = Application.class)
    private ApplicationId applicationId;

    /**
     * Only the application's id is kept. Passing null clears it, and an application whose id is
     * still null throws IllegalArgumentException without touching the field.
     */
    public final void setApplication(Application application) {
        if (application == null) {
            // Clearing goes through setApplicationId rather than the field, so a subclass override
            // of setApplicationId also sees the null.
            setApplicationId((ApplicationId) null);
        } else {
            if (application.getId() == null) {
                throw new IllegalArgumentException("Given application is not a persistent entity.");
            }
            // getId() is called a second time here. The value stored is the one just checked for
            // null only if getId returns the same id on both calls.
            setApplicationId(application.getId());
        }
    }

    public void setApplicationId(ApplicationId v) {
        applicationId = v;
        setModified(true);
    }

    /**
     * Looked up in EntityRegistry on each call; null is returned directly when no id is set.
     */
    public final Application getApplication() {
        if (getApplicationId() == null) {
            return null;
        }
        // getApplicationId() is called again here, so an override of it decides both the null
        // check and the id that is loaded.
        return session().loadEntity(Application.class, getApplicationId());
    }

    public ApplicationId getApplicationId() {
        return applicationId;
    }

    /**
     * This accessor delegates to getApplication, so each call does a new load rather than reading
     * a stored object.
     */
    public final Application getApplicationValue() {
        return getApplication();
    }

    public final ApplicationId getApplicationIdValue() {
        return getApplicationId();
    }

}
