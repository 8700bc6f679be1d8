/*
 * Holds one OAuth client's registration and builds it from submitted metadata. fromMetadata
 * normalizes the metadata and checks the auth method, grant and response types, redirect URIs and
 * scope, throwing ClientMetadataException at the first violation. It then fills a new instance
 * with a random secret, a one-day expiry and lists stored as comma-joined strings.
 * supportsGrantType, hasRedirectUri and allowsScope later split those strings back or parse them.
 * toMap rebuilds a JSON-style map from the stored metadata plus these fields.
 */
package com.misalia.security.oauth.client;

import com.misalia.basis.util.logging.DebugLogger;
import com.misalia.basis.util.text.StringUtil;
import com.misalia.security.oauth.token.TokenException;
import com.misalia.security.oauth.token.TokenScope;
import com.misalia.security.usercontext.UserData;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

import org.apache.commons.lang3.RandomStringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONArray;
import org.json.JSONObject;

public class ClientRegistration implements UserData {
    private static final DebugLogger logger = new DebugLogger(ClientRegistration.class);
    private static final Log log = LogFactory.getLog(ClientRegistration.class);

    public static final String FUSIONPLACE_NAME = "fusionplace";
    public static final String EXCELLINK_NAME = "excellink";
    public static final String BOOT_URI = "fusionplace://boot";

    private static final String[] REDIRECT_SCHEMES = new String[]{"fusionplace://", "excellink://"};
    /**
     * 86,400,000 ms, one day; fromMetadata adds it to the issue time to get the secret's expiry.
     */
    public static final int DEFAULT_LIFETIME_MILLIS = 1000 * 60 * 60 * 24;

    private String clientId;

    private String clientName;

    private String clientSecret;

    /**
     * Epoch milliseconds when fromMetadata created the client.
     */
    private long clientIdIssuedAt;

    /**
     * Epoch milliseconds; isSecretExpired compares the current clock against it.
     */
    private long clientSecretExpiresAt;

    /**
     * This field and the next two hold lists that fromMetadata joined with ", " and splitCsv
     * splits back; an empty list is stored as an empty string.
     */
    private String redirectUris;

    private String grantTypes;

    private String responseTypes;

    private String scope;

    /**
     * The normalized registration JSON from fromMetadata; toMap starts from it.
     */
    private String metadataJson;

    /**
     * Starts from the stored metadata and overwrites the server-set fields. The timestamps go out
     * as decimal strings and the comma-joined fields as arrays.
     */
    public Map<String, Object> toMap() {
        JSONObject jo = new JSONObject(this.getMetadataJson());
        jo.put("client_id", this.getId());
        jo.put("client_secret", this.getClientSecret());
        jo.put("client_id_issued_at", Long.toString(this.getClientIdIssuedAt()));
        jo.put("client_secret_expires_at", Long.toString(this.getClientSecretExpiresAt()));
        String redirectUris = this.getRedirectUris();
        // Empty lists are left out rather than sent as [""], which is what splitCsv returns for an
        // empty string.
        if (!StringUtil.isEmpty(redirectUris)) {
            jo.put("redirect_uris", splitCsv(redirectUris));
        }
        // fromMetadata never leaves grant_types empty, so it is added unconditionally.
        jo.put("grant_types", splitCsv(this.getGrantTypes()));
        String responseTypes = this.getResponseTypes();
        if (!StringUtil.isEmpty(responseTypes)) {
            jo.put("response_types", splitCsv(responseTypes));
        }

        jo.put("scope", this.getScope());
        return jo.toMap();
    }

    /**
     * Exact match against the trimmed items: "authorization_code, password" supports "password"
     * but not "Password".
     */
    public boolean supportsGrantType(String grantType) {
        return ClientRegistration.splitCsv(this.grantTypes).contains(grantType);
    }

    public boolean hasRedirectUri(String redirectUri) {
        return ClientRegistration.splitCsv(this.redirectUris).contains(redirectUri);
    }

    /**
     * True only if every requested name is in the registered scope; a registered scope that fails
     * to parse allows nothing.
     */
    public boolean allowsScope(TokenScope tokenScope) {
        try {
            TokenScope regScope = new TokenScope(scope);
            boolean returnValue = true;
            for (String name : tokenScope.getScopes())
                returnValue &= regScope.contains(name);
            return returnValue;
        } catch (TokenException e) {
            return false;
        }
    }

    /**
     * The comparison is strict, so at the exact expiry millisecond the secret still counts as
     * valid.
     */
    public boolean isSecretExpired() {
        Date now = new Date();
        return now.getTime() > this.getClientSecretExpiresAt();
    }

    public Date getClientIdIssuedDate() {
        return new Date(this.getClientIdIssuedAt());
    }

    public Date getClientSecretExpiryDate() {
        return new Date(this.getClientSecretExpiresAt());
    }


    public final void setClientId(String clientId) {
        this.clientId = clientId;
    }

    @Override
    public final String getId() {
        return clientId;
    }


    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getClientName() {
        return clientName;
    }

    public final String getName() {
        return this.getClientName();
    }


    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public final String getSecret() {
        return this.getClientSecret();
    }


    public void setClientIdIssuedAt(long clientIdIssuedAt) {
        this.clientIdIssuedAt = clientIdIssuedAt;
    }

    public long getClientIdIssuedAt() {
        return this.clientIdIssuedAt;
    }


    public void setClientSecretExpiresAt(long clientSecretExpiresAt) {
        this.clientSecretExpiresAt = clientSecretExpiresAt;
    }

    public long getClientSecretExpiresAt() {
        return clientSecretExpiresAt;
    }


    public void setRedirectUris(String redirectUris) {
        this.redirectUris = redirectUris;
    }

    public String getRedirectUris() {
        return redirectUris;
    }

    public void setGrantTypes(String grantTypes) {
        this.grantTypes = grantTypes;
    }

    public String getGrantTypes() {
        return grantTypes;
    }

    public void setResponseTypes(String responseTypes) {
        this.responseTypes = responseTypes;
    }

    public String getResponseTypes() {
        return responseTypes;
    }


    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getScope() {
        return scope;
    }

    public void setMetadataJson(String metadataJson) {
        this.metadataJson = metadataJson;
    }

    public String getMetadataJson() {
        return metadataJson;
    }

    @SneakyThrows
    public static ClientRegistration fromMetadata(String clientId, JSONObject registration, String clientName) {
        String authMethod = registration.optString("token_endpoint_auth_method", null);
        // A missing method defaults to client_secret_basic, and anything other than basic or post
        // is rejected. The result is written back.
        if (authMethod == null) {
            authMethod = "client_secret_basic";
        } else if (!(List.of("client_secret_basic", "client_secret_post")).contains(authMethod)) {
            throw new ClientMetadataException("token_endpoint_auth_method", registration.optString("token_endpoint_auth_method", ""));
        }
        registration.put("token_endpoint_auth_method", authMethod);

        JSONArray metaGrantTypes = registration.optJSONArray("grant_types");
        // Missing or non-array grant_types and response_types become empty arrays, so the later
        // checks treat them as requesting nothing.
        if (metaGrantTypes == null)
            metaGrantTypes = new JSONArray();
        JSONArray metaResponseTypes = registration.optJSONArray("response_types");
        if (metaResponseTypes == null)
            metaResponseTypes = new JSONArray();

        // Unknown values are dropped silently, not rejected: ["implicit", "password"] becomes
        // ["password"].
        removeUnsupported(metaGrantTypes, new String[]{"authorization_code", "refresh_token", "password"});
        removeUnsupported(metaResponseTypes, new String[]{"code"});
        // These snapshots are taken before the pairing below. The password checks further down
        // read them, while the authorization_code checks re-read the arrays.
        List<Object> grantTypes = metaGrantTypes.toList();
        List<Object> responseTypes = metaResponseTypes.toList();

        // authorization_code and code are kept paired, so either one brings in the other. For
        // example, grant_types ["refresh_token"] with response_types ["code"] gains
        // authorization_code and passes the next check.
        if (grantTypes.contains("authorization_code") && !responseTypes.contains("code"))
            metaResponseTypes.put("code");
        if (!grantTypes.contains("authorization_code") && responseTypes.contains("code"))
            metaGrantTypes.put("authorization_code");

        // At least one of authorization_code or password must remain; refresh_token alone, or
        // nothing, is rejected and reported with the original grant_types value.
        if (metaGrantTypes.toList().contains("authorization_code") || metaGrantTypes.toList().contains("password"))
            registration.put("grant_types", metaGrantTypes);
        else
            throw new ClientMetadataException("grant_types", registration.optString("grant_types", ""));
        registration.put("response_types", metaResponseTypes);

        JSONArray redirectUris = registration.optJSONArray("redirect_uris");
        if (redirectUris == null)
            redirectUris = new JSONArray();
        // A code-flow client needs at least one redirect URI, and every URI given must start with
        // one of REDIRECT_SCHEMES; the first URI that fails is reported.
        if (metaGrantTypes.toList().contains("authorization_code") && redirectUris.length() == 0)
            throw new ClientMetadataException("redirect_uris", registration.optString("redirect_uris", ""));
        for (Object u : redirectUris) {
            boolean isValidScheme = false;
            for (String s : REDIRECT_SCHEMES) {
                if (u.toString().startsWith(s)) {
                    isValidScheme = true;
                    break;
                }
            }
            if (!isValidScheme)
                throw new ClientMetadataException("redirect_uris", u.toString());
        }

        String scope = registration.optString("scope", null);
        TokenScope tokenScope = null;
        try {
            // A missing scope means TokenScope.all(), and an unparseable scope is reported with
            // its value.
            tokenScope = (scope != null) ? new TokenScope(scope) : TokenScope.all();
        } catch (TokenException e) {
            throw new ClientMetadataException("scope", scope);
        }
        // The scope must have a single client type, and the webapi scope and the password grant
        // each require the other.
        if (!tokenScope.hasSingleClientType())
            throw new ClientMetadataException("scope", scope);
        if (!tokenScope.isWebApi()) {
            if (grantTypes.contains("password")) {
                throw new ClientMetadataException("\"password\" grant_type is only available in \"webapi\" scope.", scope);
            }
        }
        if (tokenScope.isWebApi()) {
            if (!grantTypes.contains("password")) {
                throw new ClientMetadataException("\"webapi\" scope is only available in \"password\" grant_type", grantTypes.toString());
            }
        }


        ClientRegistration client = new ClientRegistration();
        client.setClientId(clientId);
        client.setClientName(clientName);
        // 20 letters and digits drawn with a new SecureRandom.
        client.setClientSecret(RandomStringUtils.random(20, 0, 0, true, true, null, new SecureRandom()));  //secret
        // expiration 1 day
        Date created = new Date();
        client.setClientIdIssuedAt(created.getTime());
        // Issue time plus one day: a client issued at 1,000 ms gets an expiry of 86,401,000 ms.
        client.setClientSecretExpiresAt((new Date(created.getTime() + DEFAULT_LIFETIME_MILLIS)).getTime());
        // Joined with ", ", the separator that splitCsv's trim removes again.
        client.setGrantTypes(String.join(", ", metaGrantTypes.toList().toArray(new String[0])));
        client.setResponseTypes(String.join(", ", metaResponseTypes.toList().toArray(new String[0])));
        client.setRedirectUris(String.join(", ", redirectUris.toList().toArray(new String[0])));
        client.setScope(tokenScope.toString());
        // Saved after all the write-backs above, so toMap sees the normalized auth method and type
        // arrays.
        client.setMetadataJson(registration.toString());

        return client;
    }

    /**
     * Splits on commas and trims each item, so "a, b" gives ["a", "b"] and an empty string gives
     * one empty item.
     */
    private static List<String> splitCsv(String csv) {
        List<String> list = new ArrayList<>();

        for (String item : csv.split(",")) {
            list.add(item.trim());
        }
        return list;
    }

    /**
     * Keeps only the values found in supported, comparing exactly. Indexes are collected first
     * because removing during the scan would shift them.
     */
    private static void removeUnsupported(JSONArray array, String[] supported) {
        ArrayList<Integer> remove = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            String opt = array.getString(i);
            boolean found = false;
            for (int j = 0; j < supported.length; j++) {
                if (opt.equals(supported[j])) {
                    found = true;
                    break;
                }
            }
            if (!found)
                remove.add(i);
        }
        // remove from the end so the remaining indexes stay valid
        for (int i = remove.size() - 1; i >= 0; i--) {
            array.remove(remove.get(i));
        }
    }
}
