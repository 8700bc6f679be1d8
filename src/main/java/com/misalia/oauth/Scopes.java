/*
 * Builds the space-separated scope strings sent with authorization and registration requests:
 * either every role plus the OpenID Connect scopes, or one role plus those scopes.
 */
package com.misalia.oauth;

import java.util.Arrays;

/**
 * スコープ
 */
public class Scopes {

    /**
     * コンストラクタ。
     */
    public Scopes(OAuthConfig config) {
        this.config = config;
    }
    
    final OAuthConfig config;

    /**
     * データコントリビュータ
     */
    public static final String ROLE_CONTRIBUTOR = "contributor";

    /**
     * プレビュアー
     */
    public static final String ROLE_BROWSER = "browser";

    /**
     * データマネージャ
     */
    public static final String ROLE_MANAGER = "manager";

    /**
     * ロール一覧
     */
    public static final String[] ROLES = new String[] {
        ROLE_CONTRIBUTOR,
        ROLE_BROWSER,
        ROLE_MANAGER,
        "webapi",
        "excellink"
    };

    /**
     * OIDC関連スコープ
     */
    public static final String[] OIDC_SCOPES = new String[] {
        "openid",
        "profile",
        "email",
        "address",
        "phone"
    };
    
    /**
     * フルスコープを返します。
     *
     * @return フルスコープ
     */
    public static String defaultScopes() {
        // Gives the five roles and then the five OIDC scopes in array order: 'contributor browser
        // manager webapi excellink openid profile email address phone'.
        return String.join(" ", ROLES) + " " + String.join(" ", OIDC_SCOPES);
    }

    /**
     * スコープにOIDC関連スコープを追加した文字列を返します。
     *
     * @param scope スコープ
     * @return 引数のスコープにOIDC関連スコープを追加した文字列。
     */
    public static String scopesWithOidc(String scope) {
        // Only a single role name is accepted; a list such as 'browser manager', an OIDC scope, or
        // null all throw IllegalArgumentException.
        if (scope == null || !Arrays.asList(ROLES).contains(scope)) {
            throw new IllegalArgumentException("Invalid scope: " + scope);
        }
        // For example, 'manager' becomes 'manager openid profile email address phone'.
        return scope + " " + String.join(" ", OIDC_SCOPES);
    }

}
