/*
 * Abstract persistent record, keyed by a BlobReference, that holds int counters for one
 * application. Nine of them are generations: metadata, core data, scenario, fiscal year,
 * participant, access permission type, ledger open status, ledger edition and participant
 * authority. Two are deletion counts, one for ledger keys and one for ledger lines. Each counter
 * has a getter, a setter that stores the value and calls setModified(true), and a final Alias
 * getter that forwards to the getter. The owning application is kept only as an ID: setApplication
 * takes that ID from a saved Application, and getApplication reloads the Application through
 * session() on each call.
 */
package com.misalia.app.domain.core.ledger;
import com.misalia.basis.validation.ReferencedTypeAnnotation;
import com.misalia.basis.validation.ReferenceAnnotation;
import com.misalia.basis.validation.KeyAnnotation;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.blob.VersionedEntity;
import com.misalia.basis.entity.core.Caption;
import com.misalia.basis.annotation.Required;

/**
 * バージョン管理エンティティ
 */
@Caption(text = "en;Version Control;ja;バージョン管理")
public abstract class VersionControlEntity extends VersionedEntity {

    /**
     * The key is a BlobReference, not the EntityId that ScriptEntity uses. Its getter and setter
     * are final.
     */
    @KeyAnnotation
    private BlobReference id;
    /**
     * @return バージョン管理のID
     */
    public final BlobReference getId() {
        return this.id;
    }
    /**
     * @param value バージョン管理のID
     */
    public final void setId(BlobReference value) {
        this.id = value;
        this.setModified(true);
    }
    /**
     * @return バージョン管理のID
     */
    public final BlobReference getIdAlias() { return getId(); }


    /**
     * Each counter is a primitive int, so a new instance starts at 0. The setters accept any
     * value, including negative ones, and do no range check.
     */
    @Caption(text = "en;Integer;ja;整数")
    @Required
    private int metadataGeneration;
    /**
     * @return メタデータ世代
     */
    public int getMetadataGeneration() {
        return this.metadataGeneration;
    }
    /**
     * @param value メタデータ世代
     */
    public void setMetadataGeneration(int value) {
        // A caller that steps a counter, as in setMetadataGeneration(getMetadataGeneration() + 1),
        // writes the new value and flags the entity modified in one call. Stepping past
        // Integer.MAX_VALUE wraps the value to Integer.MIN_VALUE.
        this.metadataGeneration = value;
        this.setModified(true);
    }
    /**
     * @return メタデータ世代
     */
    public final int getMetadataGenerationAlias() { return getMetadataGeneration(); }


    @Caption(text = "en;Integer;ja;整数")
    @Required
    private int coreDataGeneration;
    /**
     * @return コアデータ世代
     */
    public int getCoreDataGeneration() {
        return this.coreDataGeneration;
    }
    /**
     * @param value コアデータ世代
     */
    public void setCoreDataGeneration(int value) {
        // This setter works like the other counter setters: it stores the value and calls
        // setModified(true). It reads no other counter, so each counter can change on its own.
        this.coreDataGeneration = value;
        this.setModified(true);
    }
    /**
     * @return コアデータ世代
     */
    public final int getCoreDataGenerationAlias() { return getCoreDataGeneration(); }


    @Caption(text = "en;Integer;ja;整数")
    @Required
    private int scenarioGeneration;
    /**
     * @return シナリオ世代
     */
    public int getScenarioGeneration() {
        return this.scenarioGeneration;
    }
    /**
     * @param value シナリオ世代
     */
    public void setScenarioGeneration(int value) {
        this.scenarioGeneration = value;
        this.setModified(true);
    }
    /**
     * @return シナリオ世代
     */
    public final int getScenarioGenerationAlias() { return getScenarioGeneration(); }


    /**
     * The fiscal year counter is stored as its own value and is not linked to any date.
     */
    @Caption(text = "en;Integer;ja;整数")
    @Required
    private int fiscalYearGeneration;
    /**
     * @return 会計年度世代
     */
    public int getFiscalYearGeneration() {
        return this.fiscalYearGeneration;
    }
    /**
     * @param value 会計年度世代
     */
    public void setFiscalYearGeneration(int value) {
        this.fiscalYearGeneration = value;
        this.setModified(true);
    }
    /**
     * @return 会計年度世代
     */
    public final int getFiscalYearGenerationAlias() { return getFiscalYearGeneration(); }


    /**
     * The participant generation and participantAuthorityGeneration below are two separate
     * counters, and setting one leaves the other unchanged.
     */
    @Caption(text = "en;Integer;ja;整数")
    @Required
    private int participantGeneration;
    /**
     * @return 参加者世代
     */
    public int getParticipantGeneration() {
        return this.participantGeneration;
    }
    /**
     * @param value 参加者世代
     */
    public void setParticipantGeneration(int value) {
        this.participantGeneration = value;
        this.setModified(true);
    }
    /**
     * @return 参加者世代
     */
    public final int getParticipantGenerationAlias() { return getParticipantGeneration(); }


    @Caption(text = "en;Integer;ja;整数")
    @Required
    private int accessPermissionTypeGeneration;
    /**
     * @return アクセス許可種別世代
     */
    public int getAccessPermissionTypeGeneration() {
        return this.accessPermissionTypeGeneration;
    }
    /**
     * @param value アクセス許可種別世代
     */
    public void setAccessPermissionTypeGeneration(int value) {
        this.accessPermissionTypeGeneration = value;
        this.setModified(true);
    }
    /**
     * @return アクセス許可種別世代
     */
    public final int getAccessPermissionTypeGenerationAlias() { return getAccessPermissionTypeGeneration(); }


    @Caption(text = "en;Integer;ja;整数")
    @Required
    private int ledgerOpenStatusGeneration;
    /**
     * @return 台帳開閉状態世代
     */
    public int getLedgerOpenStatusGeneration() {
        return this.ledgerOpenStatusGeneration;
    }
    /**
     * @param value 台帳開閉状態世代
     */
    public void setLedgerOpenStatusGeneration(int value) {
        this.ledgerOpenStatusGeneration = value;
        this.setModified(true);
    }
    /**
     * @return 台帳開閉状態世代
     */
    public final int getLedgerOpenStatusGenerationAlias() { return getLedgerOpenStatusGeneration(); }


    @Caption(text = "en;Integer;ja;整数")
    @Required
    private int ledgerEditionGeneration;
    /**
     * @return 台帳版数世代
     */
    public int getLedgerEditionGeneration() {
        return this.ledgerEditionGeneration;
    }
    /**
     * @param value 台帳版数世代
     */
    public void setLedgerEditionGeneration(int value) {
        this.ledgerEditionGeneration = value;
        this.setModified(true);
    }
    /**
     * @return 台帳版数世代
     */
    public final int getLedgerEditionGenerationAlias() { return getLedgerEditionGeneration(); }


    /**
     * This field and ledgerLineDeletionCount are counts, not generations, but they are stored,
     * required and set in the same way.
     */
    @Caption(text = "en;Integer;ja;整数")
    @Required
    private int ledgerKeyDeletionCount;
    /**
     * @return 台帳キー削除回数
     */
    public int getLedgerKeyDeletionCount() {
        return this.ledgerKeyDeletionCount;
    }
    /**
     * @param value 台帳キー削除回数
     */
    public void setLedgerKeyDeletionCount(int value) {
        // The value given is stored as is. Adding to the old count is up to the caller.
        this.ledgerKeyDeletionCount = value;
        this.setModified(true);
    }
    /**
     * @return 台帳キー削除回数
     */
    public final int getLedgerKeyDeletionCountAlias() { return getLedgerKeyDeletionCount(); }


    @Caption(text = "en;Integer;ja;整数")
    @Required
    private int ledgerLineDeletionCount;
    /**
     * @return 台帳行削除回数
     */
    public int getLedgerLineDeletionCount() {
        return this.ledgerLineDeletionCount;
    }
    /**
     * @param value 台帳行削除回数
     */
    public void setLedgerLineDeletionCount(int value) {
        this.ledgerLineDeletionCount = value;
        this.setModified(true);
    }
    /**
     * @return 台帳行削除回数
     */
    public final int getLedgerLineDeletionCountAlias() { return getLedgerLineDeletionCount(); }


    @Caption(text = "en;Integer;ja;整数")
    @Required
    private int participantAuthorityGeneration;
    /**
     * @return 参加者権限世代
     */
    public int getParticipantAuthorityGeneration() {
        return this.participantAuthorityGeneration;
    }
    /**
     * @param value 参加者権限世代
     */
    public void setParticipantAuthorityGeneration(int value) {
        this.participantAuthorityGeneration = value;
        this.setModified(true);
    }
    /**
     * @return 参加者権限世代
     */
    public final int getParticipantAuthorityGenerationAlias() { return getParticipantAuthorityGeneration(); }


    @Caption(text = "en;Hosting Application;ja;所属アプリケーション")
    @Required
    @ReferenceAnnotation @ReferencedTypeAnnotation(type = Application.class)
    private ApplicationId applicationId;
    /**
     * @param application これを所属するアプリケーション
     */
    public final void setApplication(Application application) {
        // Passing null clears the link by storing a null ID.
        if (application == null)
            setApplicationId(null);
        else {
            // An unsaved Application, one with a null ID, raises IllegalArgumentException, and
            // nothing is stored or flagged.
            if (application.getId() == null) {
                throw new IllegalArgumentException("Given application is not a persistent entity.");
            }

            setApplicationId(application.getId());
        }
    }
    /**
     * Unlike setApplication, this setter takes the ID with no check.
     */
    public void setApplicationId(ApplicationId value) {
        this.applicationId = value;
        this.setModified(true);
    }


    /**
     * @return これを所属するアプリケーション
     */
    public final Application getApplication() {
        // Each call reloads through session().loadEntity; returns null when no application ID is set.
        return getApplicationIdValue() == null ? null : session().loadEntity(Application.class, getApplicationIdValue());
    }
    /**
     * @return これを所属するアプリケーションのID
     */
    public ApplicationId getApplicationIdValue() {
        // This getter returns only the stored ID. getApplication uses it to decide between
        // returning null and loading the Application.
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
