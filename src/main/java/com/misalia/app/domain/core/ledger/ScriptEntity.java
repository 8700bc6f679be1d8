/*
 * Abstract persistent record of a script that belongs to an application. It holds a key ID, a
 * label, a localized name, the script text, two boolean flags and the owning application's ID.
 * Each setter stores its value and then calls setModified(true), and the Alias methods and label()
 * only forward to the plain getters. The application link is kept as an ID alone: setApplication
 * copies the ID out of an Application object, and getApplication loads that object again through
 * session(). Each @Caption text pairs a language code with its text, English first and then
 * Japanese.
 */
package com.misalia.app.domain.core.ledger;
import com.misalia.basis.annotation.Parent;
import com.misalia.basis.validation.ReferencedTypeAnnotation;
import com.misalia.basis.validation.ReferenceAnnotation;
import com.misalia.basis.validation.KeyAnnotation;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.entity.core.EntityId;
import com.misalia.app.common.script.Script;
import com.misalia.basis.blob.VersionedEntity;
import com.misalia.basis.entity.core.Caption;
import com.misalia.basis.annotation.Required;
import com.misalia.basis.annotation.Searchable;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.Label;

/**
 * スクリプトエンティティ
 */
@Caption(text = "en;Script;ja;スクリプト")
public abstract class ScriptEntity extends VersionedEntity {

    /**
     * The key field. getId and setId are final, so a subclass can't change how the key is read or
     * written.
     */
    @KeyAnnotation
    private EntityId id;
    /**
     * @return スクリプトのID
     */
    public final EntityId getId() {
        return this.id;
    }
    /**
     * @param value スクリプトのID
     */
    public final void setId(EntityId value) {
        this.id = value;
        // The call happens on every set, even when the new value equals the old one.
        this.setModified(true);
    }
    /**
     * @return スクリプトのID
     */
    public final EntityId getIdAlias() { return getId(); }


    @Caption(text = "en;Label;ja;ラベル")
    @Required
    @Searchable
    private Label label;
    /**
     * @return スクリプトを識別するためのラベル
     */
    public Label getLabelValue() {
        return this.label;
    }
    /**
     * @param value スクリプトを識別するためのラベル
     */
    public void setLabel(Label value) {
        this.label = value;
        this.setModified(true);
    }
    /**
     * @return スクリプトを識別するためのラベル
     */
    public final Label label() {
        return getLabelValue();
    }


    /**
     * The name is typed LocalizedString; setName and getNameValue form its accessor pair.
     */
    @Caption(text = "en;Name;ja;名称")
    @Required
    private LocalizedString name;
    /**
     * @return スクリプトの名称
     */
    public LocalizedString getNameValue() {
        return this.name;
    }
    /**
     * @param value スクリプトの名称
     */
    public void setName(LocalizedString value) {
        this.name = value;
        this.setModified(true);
    }
    /**
     * @return スクリプトの名称
     */
    public final LocalizedString getNameAlias() { return getNameValue(); }


    @Caption(text = "en;Script Text;ja;スクリプトテキスト")
    @Required
    private Script scriptText;
    /**
     * @return スクリプトのスクリプト文字列
     */
    public Script getScriptTextValue() {
        return this.scriptText;
    }
    /**
     * @param value スクリプトのスクリプト文字列
     */
    public void setScriptText(Script value) {
        this.scriptText = value;
        this.setModified(true);
    }
    /**
     * @return スクリプトのスクリプト文字列
     */
    public final Script getScriptTextAlias() { return getScriptTextValue(); }


    /**
     * A primitive boolean can't be null, so isHasErrors returns false until setHasErrors(true) is
     * called.
     */
    @Caption(text = "en;Boolean;ja;ブール値")
    @Required
    private boolean hasErrors;
    /**
     * @return スクリプトは問題あり場合
     */
    public boolean isHasErrors() {
        return this.hasErrors;
    }
    /**
     * @param value スクリプトは問題あり場合
     */
    public void setHasErrors(boolean value) {
        this.hasErrors = value;
        this.setModified(true);
    }


    @Caption(text = "en;Enabled;ja;有効")
    private boolean enabled;
    /**
     * @return スクリプトが有効な場合 true
     */
    public boolean isEnabled() {
        return this.enabled;
    }
    /**
     * @param value スクリプトが有効な場合 true
     */
    public void setEnabled(boolean value) {
        this.enabled = value;
        this.setModified(true);
    }


    @Caption(text = "en;Hosting Application;ja;所属アプリケーション")
    @Required
    @ReferenceAnnotation @ReferencedTypeAnnotation(type = Application.class)
    @Parent
    private ApplicationId applicationId;
    /**
     * @param application これを所属するアプリケーション
     */
    public final void setApplication(Application application) {
        // Passing null clears the link by storing a null ID through setApplicationId, so the
        // entity is still flagged as modified.
        if (application == null)
            setApplicationId(null);
        else {
            // An Application with no ID is rejected before anything is stored. The old ID and the
            // modified flag stay as they were.
            if (application.getId() == null) {
                throw new IllegalArgumentException("Given application is not a persistent entity.");
            }

            setApplicationId(application.getId());
        }
    }
    /**
     * This setter does no check, unlike setApplication. Any ApplicationId, or null, is stored
     * exactly as given.
     */
    public void setApplicationId(ApplicationId value) {
        this.applicationId = value;
        this.setModified(true);
    }


    /**
     * @return これを所属するアプリケーション
     */
    public final Application getApplication() {
        // Loads through session().loadEntity on every call; there is no caching here. Returns null when no
        // application ID is set.
        return getApplicationIdValue() == null ? null : session().loadEntity(Application.class, getApplicationIdValue());
    }
    /**
     * @return これを所属するアプリケーションのID
     */
    public ApplicationId getApplicationIdValue() {
        return this.applicationId;
    }
    /**
     * @return これを所属するアプリケーション
     */
    public final Application getApplicationAlias() { return getApplication(); }
    /**
     * @return これを所属するアプリケーションのID
     */
    public final ApplicationId getApplicationIdAlias() { return getApplicationIdValue(); }
}
