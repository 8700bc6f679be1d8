/*
 * Binds a MultiFactorAuthService that lists a single registration and statically injects
 * ServiceLocator, then runs ListMultiFactorAuth. The test checks that the command returns the
 * stored credential object itself, with the secret key already overwritten by "***". The service's
 * other methods return null or do nothing.
 */
package com.misalia.multifactor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.inject.AbstractModule;
import com.google.inject.Guice;
import com.misalia.app.model.security.mfa.AccountKey;
import com.misalia.app.model.security.mfa.Credential;
import com.misalia.app.model.security.mfa.MultiFactorAuth;
import com.misalia.app.model.security.mfa.MultiFactorAuthId;
import com.misalia.app.model.security.mfa.MultiFactorAuthService;
import com.misalia.basis.service.ServiceLocator;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The listed credentials leave the server without their secret keys.
 */
class ListMultiFactorAuthTest {

    @Test
    void secretKeysAreMasked() {
        // The credential starts with a non-masked key, so a replaced value is visible afterwards.
        StoredCredential credential = new StoredCredential();
        credential.setSecretKey("JBFHX9CSUMMI2IFV");
        MultiFactorAuth mfa = new MultiFactorAuth() {
            @Override
            public MultiFactorAuthId getId() {
                return null;
            }

            @Override
            public Credential getCredential() {
                return credential;
            }

            @Override
            public String getSecretKey() {
                return "JBFHX9CSUMMI2IFV";
            }
        };
        // The injector is not kept. What the test relies on is the static injection into
        // ServiceLocator, since the command is created with new and receives no members.
        Guice.createInjector(new AbstractModule() {
            @Override
            protected void configure() {
                bind(MultiFactorAuthService.class).toInstance(new OneAuthService(mfa));
                requestStaticInjection(ServiceLocator.class);
            }
        });

        ListMultiFactorAuth list = new ListMultiFactorAuth();
        // The command is executed with a null argument.
        list.execute(null);

        // StoredCredential does not override equals, so this compares identity: the listed
        // credential must be the stored object, not a copy.
        assertEquals(List.of(credential), list.getCredentials());
        // The field is read directly, so the check sees whatever the command last passed to
        // setSecretKey.
        assertEquals("***", credential.secretKey);
    }

    /**
     * Records the key most recently set; its id is fixed.
     */
    private static final class StoredCredential implements Credential {
        String secretKey;

        @Override
        public Object getId() {
            return "alice";
        }

        @Override
        public void setSecretKey(String secretKey) {
            this.secretKey = secretKey;
        }
    }

    /**
     * A service whose findAll returns only the given registration; the other lookups return null
     * and delete does nothing.
     */
    private static final class OneAuthService implements MultiFactorAuthService {
        private final MultiFactorAuth mfa;

        OneAuthService(MultiFactorAuth mfa) {
            this.mfa = mfa;
        }

        @Override
        public List<? extends MultiFactorAuth> findAll() {
            return List.of(mfa);
        }

        @Override
        public MultiFactorAuth findById(MultiFactorAuthId id) {
            return null;
        }

        @Override
        public MultiFactorAuth findByAccountKey(AccountKey key) {
            return null;
        }

        @Override
        public AccountKey getAccountKey(String accountKey) {
            return null;
        }

        @Override
        public Credential newCredential(AccountKey key) {
            return null;
        }

        @Override
        public MultiFactorAuth registerFactor(Credential credential) {
            return null;
        }

        @Override
        public void delete(MultiFactorAuthId id, boolean cascade) {
        }
    }
}
