package com.misalia.app.domain.core.ledger;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.domain.model.UserAccountId;
import com.misalia.app.domain.core.cache.AccountId;
import com.misalia.basis.message.Message;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.model.value.RuleValidatable;
import com.misalia.basis.validation.ValueChecker;
import com.misalia.basis.validation.ValidationRule;
import com.misalia.basis.validation.ValidationRegistry;
import com.misalia.basis.validation.RuleChain;

/**
 * アプリケーションエンティティ。
 */
public class Application extends AppEntity implements Labeled, RuleValidatable {

    /**
     * ラベル付きのすべてのエンティティをラベル順に取得するクエリ。
     */
    private static final String LABELED_QUERY = "SELECT a" + " FROM a IN CLASS " + Application.class.getName()
            + " WHERE a.label IS NOT NULL ORDER BY a.label";

    /**
     * ラベル付きのすべてのエンティティをラベル順に取得する。
     */
    static List<Application> findAll() {
        // Entities with a null label are excluded, so this is not every Application. Results come
        // back sorted by label.
        return session().findList(LABELED_QUERY);
    }

    /**
     * ラベルによるルールのキー。
     */
    private static final ValidationRule labelKey = ValidationRegistry.getClassRules(Application.class);

    /**
     * ラベルによるルールのグループ。
     */
    private static final RuleChain labelKeys = new RuleChain(new ValidationRule[]{labelKey});

    /**
     * ラベルによるルールを検査する。
     *
     * @return エラー。ない場合は空配列
     */
    public Message[] getFields() {
        // Passes a null rule context, unlike getValuesFor, which forwards the caller's context.
        return labelKeys.collectMessageArray(this, null);
    }

    /**
     * ID によるルールのキー。
     */
    private static final ValidationRule idKey = ValidationRegistry.getRules(Application.class);

    /**
     * ID によるルールのグループ。
     */
    private static final RuleChain idKeys = new RuleChain(new ValidationRule[]{idKey});

    /**
     * ID によるルールを検査する。
     *
     * @return エラー。ない場合は空配列
     */
    public Message[] getValuesFor(ValueChecker context) {
        // Checks only the ID rule group. Label rules are checked separately by getFields.
        return idKeys.collectMessageArray(this, context);
    }

    /**
     * ラベルで、アプリケーションを取得する。
     *
     * @param label ラベル
     * @return アプリケーション。存在しない場合は null
     */
    private static final String FIND_BY_LABEL_QUERY = "FROM x IN CLASS " + Application.class.getName() + " WHERE x.label = ? ";

    /**
     * The label is the single bound parameter, typed as Label. The doc above the query constant
     * gives null for no match.
     */
    public static Application findByLabel(Label label) {
        return (Application) session().findUniqueWithParam(FIND_BY_LABEL_QUERY, label, Label.class);
    }

    /**
     * 該当 ID のラベル付きアプリケーション ID クエリ。
     */
    private static final String APPLICATION_IDS_BY_USER_QUERY = "SELECT a.id"
            + " FROM " + Application.class.getName() + " AS a"
            + " WHERE a.label IS NOT NULL"
            + " AND  a.id IN (SELECT p.applicationId"
            + " FROM " + ParticipantAuthority.class.getName() + " AS p"
            + " WHERE p.userId = ?)";

    /**
     * ユーザ ID から、{@link ParticipantAuthority} のあるラベル付きアプリケーション ID を取得する。
     *
     * @param userId ユーザ ID
     * @return アプリケーション ID の集合
     */
    static Set<ApplicationId> findApplicationIdsByUser(UserAccountId userId) {
        // The user id is bound with type AccountId. Only labelled applications holding a
        // ParticipantAuthority row for the user are returned. The set drops duplicate ids.
        final List<ApplicationId> dtoList = session().findWithParam(APPLICATION_IDS_BY_USER_QUERY,
                userId, AccountId.class);
        return new HashSet<>(dtoList);
    }

    /**
     * 該当 ID のラベル付きアプリケーション ID クエリ。
     */
    private static final String APPLICATION_IDS_BY_AUTHORITY_QUERY = "SELECT a.id"
            + " FROM " + Application.class.getName() + " AS a"
            + " WHERE a.label IS NOT NULL"
            + " AND  a.id IN (SELECT p.applicationId"
            + " FROM " + Authority.class.getName() + " AS p"
            + " WHERE p.userId = ?)";

    /**
     * ユーザ ID から、設計・管理権限のあるラベル付きアプリケーション ID を取得する。
     *
     * @param userId ユーザ ID
     * @return アプリケーション ID の集合
     */
    static Set<ApplicationId> findApplicationIdsByAuthority(UserAccountId userId) {
        // Same shape as findApplicationIdsByUser, but the subquery reads Authority rows, which are
        // designer and manager grants, rather than participant rows.
        final List<ApplicationId> dtoList = session().findWithParam(APPLICATION_IDS_BY_AUTHORITY_QUERY,
                userId, AccountId.class);
        return new HashSet<>(dtoList);
    }
}
