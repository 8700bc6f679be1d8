/*
 * Reads the standard OpenID Connect ID token claims from the JSON payload held by JsonWrapper,
 * returning the two time claims as Dates.
 */
package com.misalia.oauth;

import java.util.Date;

/**
 * IdTokenクレームクラス
 */
public class IdTokenClaims extends JsonWrapper {

    /**
     * コンストラクタ。
     *
     * @param jsonString JSON文字列
     */
    public IdTokenClaims(String jsonString) {
        super(jsonString);
    }

    /**
     * 発行者を返します。
     *
     * @return 発行者
     */
    public String getIssuer() {
        return this.json.getString("iss");
    }

    /**
     * 対象者（サブジェクト）を返します。
     *
     * @return 対象者（サブジェクト）
     */
    public String getSubject() {
        return this.json.getString("sub");
    }

    /**
     * 受取人（audience）を返します。
     *
     * @return 受取人（audience）
     */
    public String getAudience() {
        // getString throws JSONException if aud is absent or is not a string, so an audience given
        // as a JSON array is rejected here.
        return this.json.getString("aud");
    }

    /**
     * 有効期限を返します。
     *
     * @return 有効期限
     */
    public Date getExpiration() {
        long epochTime = this.json.getLong("exp");
        // exp counts seconds since the epoch while Date wants milliseconds; for example,
        // 1700000000 becomes 1700000000000.
        return new Date(epochTime * 1000);
    }

    /**
     * 発行日時を返します。
     *
     * @return 発行日時
     */
    public Date getIssuedAt() {
        long epochTime = this.json.getLong("iat");
        return new Date(epochTime * 1000);
    }

    /**
     * nonceを返します。
     *
     * @return nonce
     */
    public String getNonce() {
        // Throws JSONException when the token has no nonce claim, rather than returning null.
        return this.json.getString("nonce");
    }

}
