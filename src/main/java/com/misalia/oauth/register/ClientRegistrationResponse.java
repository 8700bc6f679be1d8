/*
 * Reads the registration endpoint's JSON answer: the client's identity and secret, its issue and
 * expiry times as raw longs, and its registered URIs, grant types and response types as string
 * arrays.
 */
package com.misalia.oauth.register;

import com.misalia.oauth.JsonWrapper;

import okhttp3.Credentials;

/**
 * ClientRegister エンドポイントからの登録レスポンス
 */
public class ClientRegistrationResponse extends JsonWrapper {

    /**
     * コンストラクタ。
     *
     * @param jsonString JSON文字列
     */
    public ClientRegistrationResponse(String jsonString) {
        super(jsonString);
    }

    public String getClientId() {
        return this.json.getString("client_id");
    }

    public String getClientName() {
        return this.json.getString("client_name");
    }

    public String getClientSecret() {
        return this.json.getString("client_secret");
    }

    public long getClientIdIssuedAt() {
        // Returned as the raw number from the JSON, with no conversion to a Date.
        return this.json.getLong("client_id_issued_at");
    }

    public long getClientSecretExpiresAt() {
        return this.json.getLong("client_secret_expires_at");
    }

    public String[] getRedirectUris() {
        return getStringArray("redirect_uris");
    }

    public String[] getGrantTypes() {
        return getStringArray("grant_types");
    }

    public String[] getResponseTypes() {
        return getStringArray("response_types");
    }

    public String getScope() {
        return this.json.getString("scope");
    }

    public String getBasicCredentials() {
        // Credentials.basic gives 'Basic ' followed by the Base64 of id:secret; id 'a' and secret
        // 'b' give 'Basic YTpi'. A missing client_secret throws JSONException first.
        return Credentials.basic(getClientId(), getClientSecret());
    }

}
