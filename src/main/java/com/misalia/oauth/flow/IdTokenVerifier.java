/*
 * Checks an ID token from the token endpoint before its claims are accepted. verify fetches the
 * issuer's JSON Web Key Set and tries each RSA key against the token's signature. It then checks
 * the nonce, the issuer's origin, the audience, and the issued-at and expiry times against the
 * local clock, and only after all of that sets the claims on the token response. Network,
 * signature and parse failures all end as an AuthorizationException. A response without an ID
 * token is left untouched.
 */
package com.misalia.oauth.flow;

import static com.misalia.oauth.OAuthErrors.CODE_031;
import static com.misalia.oauth.OAuthErrors.CODE_032;
import static com.misalia.oauth.OAuthErrors.CODE_033;
import static com.misalia.oauth.OAuthErrors.CODE_034;
import static com.misalia.oauth.OAuthErrors.CODE_035;
import static com.misalia.oauth.OAuthErrors.CODE_036;
import static com.misalia.oauth.OAuthErrors.CODE_037;

import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.crypto.RSASSAVerifier;
import com.nimbusds.jose.jwk.RSAKey;
import com.nimbusds.jwt.SignedJWT;
import com.misalia.basis.util.logging.DebugLogger;
import com.misalia.client.HttpClient;
import com.misalia.oauth.Endpoint;
import com.misalia.oauth.IdTokenClaims;
import com.misalia.oauth.TokenResponse;
import com.misalia.oauth.register.ClientRegistrationResponse;

import java.io.IOException;
import java.net.URI;
import java.text.ParseException;
import java.util.Date;

import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * IdTokenの署名検証を行うクラス
 */
class IdTokenVerifier {

    private static final DebugLogger LOG = new DebugLogger(IdTokenVerifier.class);
    private static final Log COMMONS_LOG = LogFactory.getLog(IdTokenVerifier.class);

    /**
     * クロックを許容するスキュー（60秒）
     */
    private static final int CLOCK_SKEW_MILLIS = 60 * 1000;

    /**
     * Id Tokenを検証します。
     *
     * @param tokenResponse   トークンレスポンス
     * @param registration    クライアント登録情報
     * @param issuer          発行者URI
     * @param expectedNonce   期待するnonce値。検証しない場合はnull
     */
    static void verify(TokenResponse tokenResponse, ClientRegistrationResponse registration, String issuer,
            String expectedNonce) {

        // Id Tokenが付与されている場合のみ検証
        if (tokenResponse.getIdToken() == null) {
            // Without an id_token there is nothing to check, and the claims stay null on the
            // response.
            return;
        }

        // JWKSエンドポイントからJWKSをフェッチ
        String url = Endpoint.OIDC_CERTS.buildUri(issuer).toString();
        // A plain GET; the key set is fetched anew on every call.
        Request jwksRequest = new Request.Builder().url(url).build();

        // Network failures and parse errors in the token and keys are caught below and rethrown as
        // code 031.
        try (Response jwksResponse = HttpClient.execute(jwksRequest)) {
            SignedJWT signedJWT = SignedJWT.parse(tokenResponse.getIdToken());
            // JSONException is not in the catch list, so a body that is not a JSON object, or one
            // with no keys array, propagates as that runtime exception.
            JSONObject jwksJson = new JSONObject(jwksResponse.body().string());
            JSONArray keys = jwksJson.getJSONArray("keys");

            // Stays null unless some key verifies the signature, and that decides between running
            // the claim checks and raising the error at the end.
            IdTokenClaims claims = null;

            // 取得したJWKSの中から署名検証に使用可能なJWKを見つける
            for (int i = 0; i < keys.length(); i++) {
                // Keys are tried in order and the first one that verifies wins. Keys are not
                // selected by kid. A key that is not RSA is skipped.
                if (!"RSA".equals(keys.getJSONObject(i).optString("kty"))) {
                    continue;
                }
                // The whole key object is reparsed by the JOSE library; a malformed RSA key throws
                // ParseException and ends the loop instead of being skipped.
                RSAKey jwk = RSAKey.parse(keys.get(i).toString());
                RSASSAVerifier verifier = new RSASSAVerifier(jwk);
                // verify returns false for a key that does not match, so the loop moves on to the
                // next key; a JOSEException ends the loop with code 031.
                if (signedJWT.verify(verifier)) {
                    LOG.debug("verify ok");
                    claims = new IdTokenClaims(signedJWT.getPayload().toString());
                    break;
                }
            }

            if (claims != null) {

                // noncecheck
                if (expectedNonce != null) {
                    // The refresh flow passes null as the expected nonce, so only tokens from the
                    // code exchange have their nonce compared.
                    if (claims.getNonce() == null || !claims.getNonce().equals(expectedNonce)) {
                        throw new AuthorizationException(CODE_032);
                    }
                }

                // Issuer check
                URI issUri = URI.create(issuer);
                URI tokenIssuerUri = URI.create(claims.getIssuer());
                if (!issUri.getScheme().equals(tokenIssuerUri.getScheme())
                        || !issUri.getHost().equals(tokenIssuerUri.getHost())
                        || issUri.getPort() != tokenIssuerUri.getPort()) {
                    throw new AuthorizationException(CODE_033, claims.getIssuer());
                }

                // Audience check
                if (!claims.getAudience().equals(registration.getClientId())) {
                    // Reached when the audience is not exactly this client's registered ID.
                    throw new AuthorizationException(CODE_034, claims.getAudience());
                }

                // If the iat claim is missing, getLong throws JSONException inside getIssuedAt
                // before this check runs.
                Date iat = claims.getIssuedAt();
                if (iat == null) {
                    throw new AuthorizationException(CODE_031, "iat is null");
                }

                Date exp = claims.getExpiration();
                if (exp == null) {
                    throw new AuthorizationException(CODE_031, "exp is null");
                }

                final Date now = new Date();
                // The window is now plus or minus 60 seconds; at now = 1,000,000 ms it spans
                // 940,000 to 1,060,000.
                final Date nowAgo = new Date(now.getTime() - CLOCK_SKEW_MILLIS);
                final Date nowAfter = new Date(now.getTime() + CLOCK_SKEW_MILLIS);
                COMMONS_LOG.info("iat: " + iat.getTime() + ", exp: " + exp.getTime() + ", clock skew: " + nowAgo.getTime() + " - " + nowAfter.getTime());

                // iat must fall inside the window, so a token issued more than a minute ago is
                // rejected even if it has not expired.
                if (iat.after(nowAfter) || iat.before(nowAgo)) {
                    throw new AuthorizationException(CODE_036, iat.toString(), now.toString());
                }

                // exp may lie up to 60 seconds in the past; an exp 30 seconds ago still passes.
                if (exp.before(nowAgo)) {
                    throw new AuthorizationException(CODE_037, exp.toString(), now.toString());
                }

                // Checked last, once both times are known to be within range.
                if (iat.after(exp)) {
                    throw new AuthorizationException(CODE_035, iat.toString(), exp.toString());
                }

                // ここまで来れたら設定
                tokenResponse.setIdTokenClaims(claims);
            } else {
                // Every key was skipped or failed to verify, which includes the case of an empty
                // key list.
                throw new AuthorizationException(CODE_031, "no key in JWKS verifies the id_token signature");
            }
        } catch (IOException | JOSEException | ParseException e) {
            // Each checked failure becomes code 031 carrying the cause's message; the stack trace
            // and cause are only logged.
            e.printStackTrace();
            COMMONS_LOG.error(e.getMessage(), e);
            throw new AuthorizationException(CODE_031, e.getMessage());
        }
    }
}
