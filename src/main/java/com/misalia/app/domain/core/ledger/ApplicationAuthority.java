/*
 * Abstract versioned entity keyed by an ApplicationFile id that ties a hosting application to a
 * user account and carries one required boolean flag. Both references are stored only as ids. The
 * entity-typed setters copy the id of a saved entity, and the entity-typed getters load the entity
 * again through session() on every call. Every setter calls setModified(true), so each change
 * flags the instance as modified. The application id is marked as the parent, and the user
 * reference is annotated to be detached together with that parent.
 */
package com.misalia.app.domain.core.ledger;
import com.misalia.basis.annotation.Parent;
import com.misalia.basis.validation.ReferencedTypeAnnotation;
import com.misalia.basis.validation.ReferenceAnnotation;
import com.misalia.basis.validation.EntityAnnotation;
import com.misalia.basis.validation.KeyAnnotation;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.domain.model.UserAccountId;
import com.misalia.app.domain.core.cache.PageCache;
import com.misalia.basis.meta.DetachWithParent;
import com.misalia.basis.annotation.Required;
import com.misalia.basis.blob.VersionedEntity;

@EntityAnnotation(name = "en;Application Authority;ja;アプリケーション権限")
public abstract class ApplicationAuthority extends VersionedEntity {

    /**
     * Primary key of the entity; getId and getIdentity both return it.
     */
    @KeyAnnotation
    private ApplicationFile id;

    /**
     * ID を設定します。
     *
     */
    public final void setId(ApplicationFile id) {
        this.id = id;
        // Flags the instance as modified; a setter that skipped this call would change the field
        // without the entity being marked as changed.
        setModified(true);
    }

    /**
     * ID を取得します。
     *
     * @return ID
     */
    public final ApplicationFile getId() {
        return id;
    }

    public final ApplicationFile getIdentity() {
        return getId();
    }

    @EntityAnnotation(name = "en;Boolean;ja;ブール値")
    @Required
    private boolean authorizedAsDesigner;

    /**
     * 「ブール値」項目の設定処理を行います。
     *
     * @param authorizedAsDesigner
     */
    public void setAuthorizedAsDesigner(boolean authorizedAsDesigner) {
        this.authorizedAsDesigner = authorizedAsDesigner;
        setModified(true);
    }

    /**
     * 「ブール値」項目の取得処理を行います。
     *
     * @return 「ブール値」項目
     */
    public boolean isAuthorizedAsDesigner() {
        return this.authorizedAsDesigner;
    }

    @Required
    @EntityAnnotation(name = "en;Hosting Application;ja;所属アプリケーション")
    @ReferenceAnnotation @ReferencedTypeAnnotation(type = Application.class)
    @Parent
    private ApplicationId applicationId;

    /**
     * Stores only the id of the given application. Null clears the reference. A non-null
     * application whose getId() is null has not been saved, so it is rejected with
     * IllegalArgumentException and the field is left unchanged.
     */
    public final void setApplication(Application entity) {
        if (entity == null) {
            setApplicationId((ApplicationId) null);
        } else {
            if (entity.getId() == null) {
                throw new IllegalArgumentException("Given application is not a persistent entity.");
            }
            setApplicationId(entity.getId());
        }
    }

    /**
     * <span class="fa fa-external-link-square"></span>
     * 所属アプリケーション を設定します。
     *
     * @param applicationId 所属アプリケーション
     */
    public void setApplicationId(ApplicationId applicationId) {
        this.applicationId = applicationId;
        setModified(true);
    }

    /**
     * <span class="fa fa-external-link-square"></span>
     * 所属アプリケーション を取得します。
     *
     * @return 所属アプリケーション
     */
    public final Application getApplication() {
        // Without an id there is nothing to load, so null is returned. Otherwise the application
        // is loaded from the session on each call, with no caching in this class.
        if (getApplicationId() == null) {
            return null;
        } else {
            return session().loadEntity(
                    Application.class, getApplicationId());
        }
    }

    public ApplicationId getApplicationId() {
        return this.applicationId;
    }

    public final Application getApplicationEntity() {
        return getApplication();
    }

    public final ApplicationId getApplicationIdentifier() {
        return getApplicationId();
    }

    /**
     * Same rule as setApplication: null clears the user id, an unsaved PageCache with a null id
     * throws IllegalArgumentException, and otherwise only its id is kept.
     */
    public final void setUser(PageCache entity) {
        if (entity == null) {
            setUserId((UserAccountId) null);
        } else {
            if (entity.getId() == null) {
                throw new IllegalArgumentException("Given user is not a persistent entity.");
            }
            setUserId(entity.getId());
        }
    }

    /**
     * <span class="fa fa-external-link-square"></span>
     * 担当ユーザ を設定します。
     *
     * @param userId 担当ユーザ
     */
    public void setUserId(UserAccountId userId) {
        this.userId = userId;
        setModified(true);
    }

    /**
     * <span class="fa fa-external-link-square"></span>
     * 担当ユーザ を取得します。
     *
     * @return 担当ユーザ
     */
    public final PageCache getUser() {
        // Returns null when no user id is set; otherwise loads the PageCache for that id from the
        // session each time.
        if (getUserId() == null) {
            return null;
        } else {
            return session().loadEntity(
                    PageCache.class, getUserId());
        }
    }

    public UserAccountId getUserId() {
        return this.userId;
    }

    public final PageCache getUserEntity() {
        return getUser();
    }

    public final UserAccountId getUserIdentifier() {
        return getUserId();
    }

    @Required
    @EntityAnnotation(name = "en;User Account;ja;担当ユーザ")
    @ReferenceAnnotation @ReferencedTypeAnnotation(type = PageCache.class)
    @DetachWithParent
    private UserAccountId userId;

}
