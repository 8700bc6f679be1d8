/*
 * Keeps the public halves of access tokens' ID-token signing keys, each with the expiry its token
 * had when cached, so they can be published as a JWK set. Expired entries are pruned on every add
 * and every read, and the copy-on-write list lets reads iterate while another thread adds or
 * removes entries.
 */
package com.misalia.security.oauth.token;

import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import javax.inject.Singleton;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@Singleton
public class TokenPubicKeyRepository {
    private static final Log log = LogFactory.getLog(TokenPubicKeyRepository.class);
    private final List<TokenPublicKey> keys;

    public TokenPubicKeyRepository() {
        keys = new CopyOnWriteArrayList<TokenPublicKey>();
    }

    public void cacheKey(AccessToken accessToken) {
        if (accessToken.isExpired()) {
            // A token already past expiry is not cached, since its key would be pruned on the next
            // read anyway.
            return;
        }
        log.debug("Expire " + accessToken.getExpiresAt().toString());
        removeExpiredKeys();
        keys.add(new TokenPublicKey(accessToken.getSigningKey().toPublicJWK().toJSONObject(), accessToken.getExpiresAt()));
    }

    public List<Object> getKeys() {
        removeExpiredKeys();
        return keys.stream().map((t) -> t.key()).collect(Collectors.toList());
    }

    private void removeExpiredKeys() {
        log.debug("before keys size: " + keys.size());
        var now = new Date();
        keys.removeIf( (t) -> t.expire().before(now) );
        log.debug("after keys size: " + keys.size());
    }

    record TokenPublicKey(Object key, Date expire) {
    }
}
