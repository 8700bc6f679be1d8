/*
 * Trades the held refresh token for a new access token at the token endpoint, authenticating with
 * the client's Basic credentials through the proxy-aware HTTP call. If the server omits a refresh
 * token, the new answer keeps the previous one. The answer then goes through ID token verification
 * without a nonce and replaces the held token, so the next refresh uses it, and a success message
 * is logged. An HTTP error status, an I/O failure or a failed ID token check raises
 * AuthorizationException and leaves the held token unchanged.
 */
package com.misalia.oauth.flow;

import static com.misalia.oauth.Endpoint.TOKEN;
import static com.misalia.oauth.OAuthErrors.CODE_001;
import static com.misalia.oauth.OAuthErrors.CODE_041;
import static com.misalia.oauth.OAuthErrors.CODE_042;

import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageLogs;
import com.misalia.basis.util.logging.DebugLogger;
import com.misalia.client.HttpClient;
import com.misalia.oauth.OAuthErrors;
import com.misalia.oauth.TokenResponse;
import com.misalia.oauth.register.ClientRegistrationResponse;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONObject;

/**
 * OAuthリフレッシュトークンフロー
 */
public class TokenRefresher {

    private static final DebugLogger LOG = new DebugLogger(TokenRefresher.class);
    private static final Log COMMONS_LOG = LogFactory.getLog(TokenRefresher.class);

    /**
     * クライアント登録情報
     */
    private ClientRegistrationResponse registration;

    /**
     * 発行者
     */
    private String issuer;

    /**
     * トークン
     */
    private TokenResponse token;

    /**
     * コンストラクタ。
     *
     * @param registration クライアント登録情報
     * @param issuer       発行者
     * @param token        トークン
     */
    public TokenRefresher(ClientRegistrationResponse registration, String issuer, TokenResponse token) {
        this.registration = registration;
        this.issuer = issuer;
        // The token must carry a refresh_token, since refresh reads it without checking.
        this.token = token;
    }

    /**
     * リフレッシュトークンで新しいアクセストークンを再発行します。
     *
     * @return アクセストークンを含むTokenResponse
     */
    public TokenResponse refresh() {

        // getRefreshToken throws JSONException if the held token has no refresh_token.
        FormBody form = new FormBody.Builder()
                .add("grant_type", "refresh_token")
                .add("refresh_token", this.token.getRefreshToken())
                .build();

        String url = TOKEN.buildUri(issuer).toString();
        Request request = new Request.Builder().url(url).post(form).build();

        // Sent through executeWithProxy with the client's Basic credentials, unlike the code
        // exchange, which uses plain execute.
        try (Response response = HttpClient.executeWithProxy(request, this.registration.getBasicCredentials())) {
            if (!response.isSuccessful()) {
                // Any non-2xx status becomes code 042 with the numeric status, and the body is
                // left unread.
                throw new AuthorizationException(CODE_042, response.code());
            }
            // A response without a refresh token keeps the old one, which stays valid.
            JSONObject body = new JSONObject(response.body().string());
            if (!body.has("refresh_token")) {
                // For example, an answer holding only access_token and token_type gains the old
                // refresh_token, so a later getRefreshToken call still succeeds.
                body.put("refresh_token", this.token.getRefreshToken());
            }
            // Rebuilt from text because TokenResponse takes only a JSON string.
            TokenResponse refreshed = new TokenResponse(body.toString());

            // Id Tokenの整合性を検証
            IdTokenVerifier.verify(refreshed, this.registration, this.issuer, null);
            // The field is replaced only after verification, so if verify throws, the old token stays.
            this.token = refreshed;

            // Null claims mean the answer had no id_token, because verification otherwise either
            // sets them or throws.
            if (this.token.getIdTokenClaims() != null) {
                LOG.debug("Id Token Iss: " + this.token.getIdTokenClaims().getIssuer());
            }
            // The success code's text takes no arguments.
            Message message = OAuthErrors.message(CODE_001);
            MessageLogs.log(COMMONS_LOG, message);
        } catch (IOException e) {
            e.printStackTrace();
            COMMONS_LOG.error(e.getMessage(), e);
            // Network and body-read failures become code 041; JSONException is unchecked and is
            // not caught here.
            throw new AuthorizationException(CODE_041, e.getMessage());
        }
 
        // Returns the very object now held, so the caller and this refresher share it.
        return this.token;
    }
}
