/*
 * Wraps a token endpoint's JSON answer, reading its token fields and holding the ID token claims
 * that the verifier sets on it once they pass its checks.
 */
package com.misalia.oauth;

/**
 * トークンレスポンスオブジェクト
 */
public class TokenResponse extends JsonWrapper {

    /**
     * IdTokenClaims
     */
    private IdTokenClaims idTokenClaims;

    /**
     * コンストラクタ。
     *
     * @param jsonString JSON文字列
     */
    public TokenResponse(String jsonString) {
        super(jsonString);
    }

    public String getAccessToken() {
        // Like the other getString readers in this class, this throws JSONException when the field
        // is absent.
        return this.json.getString("access_token");
    }

    public String getTokenType() {
        return this.json.getString("token_type");
    }

    public String getRefreshToken() {
        // Throws when the answer has no refresh_token; the refresh flow copies the old one into an
        // answer that lacks it before building this object.
        return this.json.getString("refresh_token");
    }
 
    public String getScope() {
        return this.json.getString("scope");
    }

    public String getIdToken() {
        // id_token is optional, so its absence gives null instead of an exception, and the
        // verifier then skips its checks.
        if (this.json.has("id_token")) {
            return this.json.getString("id_token");
        }
        return null;
    }

    /**
     * IdTokenClaimsを設定します。
     *
     * @param claims IdTokenClaims
     */
    public void setIdTokenClaims(IdTokenClaims claims) {
        this.idTokenClaims = claims;
    }

    public IdTokenClaims getIdTokenClaims() {
        // Null until setIdTokenClaims runs, which the verifier does only after every claim check
        // passes.
        return this.idTokenClaims;
    }

    /**
     * Authorizationヘッダの値を返します。
     *
     * @return Authorizationヘッダの値
     */
    public String getAuthorization() {
        // For example, token type 'Bearer' and access token 'abc' give 'Bearer abc'.
        return this.getTokenType() + " " + this.getAccessToken();
    }

}
