/*
 * Exposes the cached, unexpired public signing keys as a JWK set map under the single entry
 * "keys".
 */
package com.misalia.security.oauth.token;

import java.util.Map;

import javax.inject.Inject;

public class JwkSetProvider {
    private final TokenPubicKeyRepository repository;

    @Inject
    public JwkSetProvider(TokenPubicKeyRepository repository) {
        this.repository = repository;
    }

    public Map<String, Object> getJwkSet() {
        return Map.of("keys", repository.getKeys());
    }
}
