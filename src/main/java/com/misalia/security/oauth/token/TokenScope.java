/*
 * Parses a space-separated OAuth scope string and checks it against two fixed vocabularies, client
 * scopes and OpenID Connect scopes, rejecting any other word with a TokenException. The parsed
 * words keep their order and duplicates. The query methods answer from that list: whether a scope
 * is present, whether openid is present, and which single client scope applies.
 */
package com.misalia.security.oauth.token;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TokenScope implements Serializable {
    public static final String CONTRIBUTOR = "contributor";
    public static final String BROWSER = "browser";
    public static final String MANAGER = "manager";
    public static final String WEBAPI = "webapi";
    public static final String EXCELLINK = "excellink";
    public static final String OPENID = "openid";
    public static final String PROFILE = "profile";
    public static final String EMAIL = "email";
    public static final String ADDRESS = "address";
    public static final String PHONE = "phone";

    public static final String[] CLIENT_SCOPES = { CONTRIBUTOR, BROWSER, MANAGER, WEBAPI, EXCELLINK };
    public static final String[] OIDC_SCOPES = { OPENID, PROFILE, EMAIL, ADDRESS, PHONE };

    private List<String> scopes;

    public TokenScope(String scope) throws TokenException {
        scopes = new ArrayList<String>();
        // A null string gives an empty scope, but an empty string or doubled spaces yield an empty
        // word, which is unknown and throws.
        if (scope != null) {
            scopes.addAll(List.of(scope.split(" ")));
        }
        var clientScopes = List.of(CLIENT_SCOPES);
        var oidcScopes = List.of(OIDC_SCOPES);
        var unknowns = new ArrayList<String>();
        scopes.forEach((t) -> {
            if (!clientScopes.contains(t) && !oidcScopes.contains(t)) unknowns.add(t);
        });
        // The exception carries the whole input string, not just the unknown words.
        if (unknowns.size() > 0) throw new TokenException(scope);
    }
    
    public List<String> getScopes() {
        return Collections.unmodifiableList(scopes);
    }

    public static TokenScope all() {
        TokenScope result;
        try {
            result = new TokenScope(String.join(" ", CLIENT_SCOPES) + " " + String.join(" ", OIDC_SCOPES));
        } catch (TokenException e) {
            // Unreachable in practice, since the joined string consists only of known scope words.
            result = null;
        }
        return result;
    }

    /**
     * Returns whether this scope contains the specified scope
     * @param scope
     * @return Containment status
     */
    public boolean contains(String scope) {
        return scopes.contains(scope);
    }

    @Override
    public String toString() {
        return String.join(" ", scopes);
    }

    /**
     * Returns whether this scope contains a single client scope
     * @return Contains a single client scope or not
     */
    public boolean hasSingleClientType() {
        var clientTypes = new ArrayList<String>();
        var clientScopes = List.of(CLIENT_SCOPES);
        scopes.forEach((t) -> {
            if (clientScopes.contains(t)) clientTypes.add(t);
        });
        // Counts occurrences, not distinct names: "webapi webapi" gives 2, so it returns false, as
        // does a scope with no client word.
        return clientTypes.size() == 1;
    }

    /**
     * Returns whether this scope contains "openid"
     * @return Contains "openid" or not
     */
    public boolean containsOpenid() {
        return scopes.contains(OPENID);
    }

    public boolean isWebApi() {
        return hasSingleClientType() && contains(WEBAPI);
    }

    public boolean isExcellink() {
        return hasSingleClientType() && contains(EXCELLINK);
    }

    public String getClientType() {
        if (!hasSingleClientType()) {
            return null;
        }
        // Reached only when exactly one client word is present, so the first match is that word.
        for (String scope : CLIENT_SCOPES) {
            if (this.contains(scope)) {
                return scope;
            }
        }
        return null;
    }
}
