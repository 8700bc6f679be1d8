package com.misalia.app.domain.core.ledger;

import java.util.List;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.domain.model.UserAccountId;
import com.misalia.app.domain.core.cache.AccountId;

/**
 * アプリケーションの設計・管理の権限。
 */
public class Authority extends ApplicationAuthority {

    /**
     * 本クラスが有効か。
     */
    public static final boolean ENABLED = true;

    /**
     * すべてのエンティティを取得するクエリ。
     */
    private static final String ALL_QUERY = "FROM x IN CLASS " + Authority.class.getName();

    /**
     * すべてのエンティティを取得する。
     */
    static List<Authority> findAll() {
        // Unfiltered: returns grants for every application and user.
        return session().findList(ALL_QUERY);
    }

    /**
     * アプリケーション ID で権限を取得するためのクエリ
     */
    private static final String BY_APPLICATION_QUERY = "FROM x IN CLASS " + Authority.class.getName() + " WHERE x.applicationId = ? ";

    /**
     * アプリケーション ID で権限を取得する。
     *
     * @param applicationId アプリケーション ID
     * @return 権限のリスト
     */
    static List<Authority> findByApplication(ApplicationId applicationId) {
        // The application id is bound with type AuthorityFile, the ApplicationId implementation.
        return session().findWithParam(BY_APPLICATION_QUERY, applicationId, AuthorityFile.class);
    }

    /**
     * アプリケーション ID とユーザ ID で権限を取得するためのクエリ
     */
    private static final String BY_APPLICATION_AND_USER_QUERY = "FROM x IN CLASS " + Authority.class.getName() + " WHERE x.applicationId = ? AND x.userId = ?";

    /**
     * アプリケーション ID でアプリケーションの権限を削除する。
     *
     * @param applicationId アプリケーション ID
     */
    static void deleteByApplication(ApplicationId applicationId) {
        // Uses the same query as findByApplication, so it removes exactly the rows that lookup
        // returns.
        session().deleteWithParam(BY_APPLICATION_QUERY, applicationId, AuthorityFile.class);
    }

    /**
     * アプリケーション ID とユーザ ID から権限を取得する。
     *
     * @param applicationId アプリケーション ID
     * @param userId        ユーザ ID
     * @return 権限。存在しない場合は null
     */
    static Authority findByApplicationAndUser(ApplicationId applicationId, UserAccountId userId) {
        // Parameters bind in order as AuthorityFile and AccountId. The import's duplicate check
        // relies on a null result meaning no grant exists yet.
        final Authority authority = (Authority) session().findUniqueWithParams(BY_APPLICATION_AND_USER_QUERY, new Object[]{
                applicationId, userId
        }, new Class[]{
                AuthorityFile.class, AccountId.class
        });
        return authority;
    }

    /**
     * ユーザ ID クエリ。
     */
    private static final String BY_USER_QUERY = "FROM x IN CLASS " + Authority.class.getName() + " WHERE x.userId = ?";

    /**
     * ユーザ ID で権限を削除する。
     *
     * @param userId ユーザ ID
     */
    static void deleteByUser(UserAccountId userId) {
        // Removes the user's grants across all applications, not just one.
        session().deleteWithParam(BY_USER_QUERY, userId, AccountId.class);
    }
}
