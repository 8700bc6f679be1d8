/*
 * Participant entity listed per application, with static queries to find or delete all dimensions
 * of an application and a lazily built labeled view of itself. The cache is dropped whenever the
 * entity becomes dirty, so the view is rebuilt from the current id, label and name. Key messages
 * come from two rule chains built once per class, one for identity and one for context-dependent
 * natural keys.
 */
package com.misalia.app.domain.core.ledger;
import com.misalia.basis.util.lang.ObjectUtil;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.core.model.Criteria;
import com.misalia.app.api.core.model.ParticipantEntry;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.basis.message.Message;
import com.misalia.basis.validation.ValueChecker;
import com.misalia.basis.validation.ValidationRule;
import com.misalia.basis.validation.ValidationRegistry;
import com.misalia.basis.validation.RuleChain;
import com.misalia.basis.model.type.KeyedObject;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.label.LabeledValue;

import java.util.List;

public final class ApplicationDimension extends ParticipantBase
implements Labeled, KeyedObject {

    private static final ValidationRule classKey = ValidationRegistry.getClassRules(
        ApplicationDimension.class);

    /**
     * Depends on classKey, so it must stay below that field. Static fields initialize in text
     * order, and moving this one up would pass a null rule.
     */
    private static final ValidationRule labelKey = LedgerMessages.getDefaultLookup().addDependency(classKey);

    /**
     * Identity chain: class rules first, then the label lookup. getFields collects their messages
     * with no context.
     */
    private static final RuleChain identityKeys =
        new RuleChain(new ValidationRule[] {classKey, labelKey});

    private static final ValidationRule classEntity = ValidationRegistry.getRules(
        ApplicationDimension.class);

    private static final RuleChain labelKeys = new RuleChain(
        new ValidationRule[] {classEntity});

    private static final String listQuery;

    static {
        // Shared by find and delete, so deleteByApplication removes exactly the rows
        // findByApplication returns; results are ordered by label within the application.
        listQuery = new StringBuilder()
            .append("FROM x IN CLASS ")
            .append(ApplicationDimension.class.getName())
            .append(" WHERE x.applicationId = ?")
            .append(" ORDER BY x.applicationId, x.label")
            .toString();
    }

    static List<ApplicationDimension> findByApplication(final ApplicationId application) {
        return session().findWithParam(listQuery, application, AuthorityFile.class);
    }

    /**
     * アプリケーションに属する次元を削除する。
     * @param application
     */
    static void deleteByApplication(final ApplicationId application) {
        session().deleteWithParam(listQuery, application, AuthorityFile.class);
    }

    private LabeledValue<ParticipantId> dimensionCache;

    /**
     * Built on the first call from id, label and name; later calls return the same object until
     * onDirty clears it.
     */
    public LabeledValue<ParticipantId> getDimensionCache() {
        if (dimensionCache == null) {
            dimensionCache = new LabeledValue<ParticipantId>(
                getIdValue(),
                label(),
                getNameValue());
        }
        return dimensionCache;
    }

    @Override
    protected void onDirty() {
        clearCache();
    }

    /**
     * キャッシュをクリアします。
     */
    private void clearCache() {
        dimensionCache = null;
    }

    /**
     * Equal only when label, name and responsibility keys all match the entry. Id, revision and
     * access permission type are not compared, so two dimensions that differ only there count as
     * the same.
     */
    boolean sameAs(final ParticipantEntry d) {

        if (!ObjectUtil.equal(label(),
            d.label())) {
            return false;
        }

        if (!ObjectUtil.equal(getNameValue(),
            d.getName())) {
            return false;
        }

        if (!ObjectUtil.equal(getResponsibilityKeysValue(),
            d.getResponsibilityKeys())) {
            return false;
        }

        return true;
    }

    /**
     * インスタンスの主キーを表す文字列化された識別子的要素を取得します。
     * 
     * @return この インスタンス の キー
     */
    @Override
    public Message[] getFields() {
        final List<Message> keys = identityKeys.collectMessages(this, null);
        return keys.toArray(new Message[keys.size()]);
    }

    /**
     * このインスタンス上の特定の文脈における自然キーとなるキーを表す文字列化された
     * 識別子的要素を取得します。
     *
     * @param p 文脈
     * @return この インスタンス の キー
     */
    @Override
    public Message[] getValuesFor(final ValueChecker p) {
        final List<Message> keys = labelKeys.collectMessages(this, p);
        return keys.toArray(new Message[keys.size()]);
    }

    /**
     * Copies application id, id, revision, label, name, responsibility keys and access permission
     * type id into a new LedgerDefault.
     */
    public Criteria toSnapshot() {
        return new LedgerDefault(getApplicationIdValue(), getIdValue(),
            getRevision(), label(), getNameValue(),
            getResponsibilityKeysValue(), getAccessPermissionTypeIdValue());
    }

}
