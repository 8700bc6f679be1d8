/*
 * Registers this program as an OAuth client at the server's registration endpoint and returns the
 * issued client details. The request asks for the authorization code and refresh token grants, the
 * code response type, the fixed callback URI, and one role's scope together with the OIDC scopes.
 * The answer, including the client secret later used for Basic authentication, is wrapped in a
 * ClientRegistrationResponse.
 */
package com.misalia.oauth.register;

import static com.misalia.oauth.OAuthErrors.CODE_011;
import static com.misalia.oauth.OAuthErrors.CODE_012;

import com.misalia.basis.util.logging.DebugLogger;
import com.misalia.client.HttpClient;
import com.misalia.oauth.Endpoint;
import com.misalia.oauth.OAuthConfig;
import com.misalia.oauth.Scopes;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONObject;

/**
 * OAuth Client Registration のクライアントクラス
 */
public class ClientRegistrationClient {

    private static final DebugLogger LOG = new DebugLogger(ClientRegistrationClient.class);
    private static final Log COMMONS_LOG = LogFactory.getLog(ClientRegistrationClient.class);

    /**
     * クライアントを登録します。
     *
     * @param issuer      発行者
     * @param requestedScope リクエストするスコープ。
     *                    {@link Scopes#ROLES}のいずれかを指定する。
     * @return クライアント情報
     */
    public static ClientRegistrationResponse register(String issuer, String requestedScope) {

        String url = Endpoint.CLIENT_REGISTER.buildUri(issuer).toString();
        JSONObject json = new JSONObject();
        json.put("client_name", "fusion_place client")
                .put("redirect_uris", new String[] { OAuthConfig.CALLBACK_URI })
                .put("grant_types", new String[] { "authorization_code", "refresh_token" })
                .put("response_types", new String[] { "code" })
                .put("scope", Scopes.scopesWithOidc(requestedScope));

        RequestBody requestBody = RequestBody.create(json.toString(), MediaType.get("application/json"));
        Request request = new Request.Builder().url(url).post(requestBody).build();

        try (Response response = HttpClient.execute(request)) {
            // Read before the status is checked; on failure, only the status is reported.
            String responseBody = response.body().string();
            // レスポンスにはクライアントシークレットが含まれるため、ステータスのみ出力する
            LOG.debug("client registration response: " + response.code());

            if (!response.isSuccessful()) {
                // Any non-2xx status becomes code 011 with that status.
                throw new ClientRegistrationException(CODE_011, response.code());
            }
            // Throws JSONException if a successful answer is not a JSON object.
            return new ClientRegistrationResponse(responseBody);
        } catch (IOException e) {
            e.printStackTrace();
            COMMONS_LOG.error(e.getMessage(), e);
            // I/O failures, such as an unreachable server, become code 012.
            throw new ClientRegistrationException(CODE_012, e.getMessage());
        }
    }

}
