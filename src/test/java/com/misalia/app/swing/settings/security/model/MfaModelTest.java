/*
 * Exercises the MFA settings model against an in-memory multi-factor service that a throwaway
 * Guice injector pushes into the static ServiceLocator, with a session stub that runs each request
 * at once as a ServerOperation. setUp saves the injector the locator held before, binds the fake
 * service and builds the model, and restoreLocator points the locator back at the saved bindings
 * afterwards. The test turns the toggle on, checks a TOTP code computed from the shown secret,
 * registers that secret, then turns the toggle off and applies to delete it. The registered list
 * is the fake service's whole storage, read directly by the assertions.
 */
package com.misalia.app.swing.settings.security.model;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.misalia.app.model.security.mfa.AccountKey;
import com.misalia.app.model.security.mfa.Credential;
import com.misalia.app.model.security.mfa.MultiFactorAuth;
import com.misalia.app.model.security.mfa.MultiFactorAuthId;
import com.misalia.app.model.security.mfa.MultiFactorAuthService;
import com.misalia.basis.server.ServerOperation;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.client.session.AppSettings;
import com.warrenstrange.googleauth.GoogleAuthenticator;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The security settings' MFA model: what may be applied after a load, and turning MFA on (a
 * verified secret is registered) and off, through the server's multi-factor commands.
 */
class MfaModelTest {

    /** The registered authentications, as the server's service holds them. */
    private final List<Auth> registered = new ArrayList<>();

    /**
     * Built after the injector exists, so a lookup through ServiceLocator during or after
     * construction finds the fake Service.
     */
    private MfaModel model;

    /** The injector that the tests sharing this JVM had set up, given back after each test. */
    private Injector previous;

    @BeforeEach
    void setUp() {
        // A RuntimeException from the lookup is taken as no injector yet; previous stays null and
        // restoreLocator then leaves this test's injector in place.
        try {
            previous = ServiceLocator.get(Injector.class);
        } catch (RuntimeException none) {
            previous = null;
        }
        MultiFactorAuthService service = new Service();
        // Static injection makes Guice write this injector's bindings into ServiceLocator's
        // statics, replacing an earlier test's; the injector itself is not kept.
        Guice.createInjector(binder -> {
            binder.bind(MultiFactorAuthService.class).toInstance(service);
            binder.requestStaticInjection(ServiceLocator.class);
        });
        model = new MfaModel(new Bus());
    }

    @AfterEach
    void restoreLocator() {
        if (previous != null) {
            // A child injector inherits the saved parent's bindings, so injecting the locator
            // statically again from it restores what the earlier tests saw.
            previous.createChildInjector(binder -> binder.requestStaticInjection(ServiceLocator.class));
        }
    }

    @Test
    void turningOnRegistersTheVerifiedSecretAndTurningOffDeletesIt() throws Exception {
        // With nothing registered, load leaves the toggle off and the model unchanged, and
        // enabling is not offered until the toggle is turned on.
        model.load();
        assertFalse(model.getEnabledState().isOn());
        assertFalse(model.isChanged());
        assertFalse(model.canEnable());

        // Turning the toggle on marks the model changed and allows enabling, while canApply stays
        // false: turning on goes through code verification and regenerateSecret instead.
        model.getEnabledState().setOn(true);
        assertTrue(model.isChanged());
        assertTrue(model.canEnable());
        assertFalse(model.canApply());

        assertNotNull(model.getQrCode());
        String secret = model.getSecretKey().getValue();
        // Computes the current TOTP code from the secret the model shows, as an authenticator app
        // would.
        int code = new GoogleAuthenticator().getTotpPassword(secret);
        // (code + 1) % 1000000 always differs from code and stays within six digits, e.g. 999999
        // wraps to 0, so this is a wrong code.
        assertFalse(model.verifyCode((code + 1) % 1000000));
        assertTrue(model.verifyCode(code));

        // Registration goes through registerFactor, so the first Auth gets id "mfa-0"; the check
        // that it holds the verified secret shows the secret was not replaced before registering.
        model.regenerateSecret(true);
        assertTrue(registered.size() == 1 && secret.equals(registered.get(0).secret));
        assertTrue(model.getEnabledState().isOn());
        assertFalse(model.isChanged());

        // With the toggle still on, applying deletes nothing; only after it is turned off does
        // canApply hold and the next apply remove the Auth through delete.
        model.applyEnabled(false);
        assertTrue(registered.size() == 1, "nothing is applied while the toggle is on");
        model.getEnabledState().setOn(false);
        assertTrue(model.canApply());
        model.applyEnabled(false);
        assertTrue(registered.isEmpty());
        assertFalse(model.getEnabledState().isOn());
    }

    /** The session: runs each command as the server's request service does. */
    private static final class Bus implements AppSettings {
        /**
         * Casts every request to ServerOperation and runs it synchronously with a null argument;
         * any other request type fails with ClassCastException. The same object is returned so
         * results stored on it reach the caller.
         */
        @Override
        public <T> T execute(T request) {
            ((ServerOperation) request).execute(null);
            return request;
        }

        @Override
        public boolean isLoggedIn() {
            return true;
        }

        @Override
        public Object getAccountId() {
            return "4b0f0b3e-6d3c-4c1a-9a52-0c1d2e3f4a5b";
        }

        @Override
        public Object getAccountName() {
            return "admin";
        }

        @Override
        public List<com.misalia.basis.server.RequestRecord> getTasks() {
            // No pending requests are reported.
            return List.of();
        }
    }

    /**
     * Serves as both account key and authentication id; equality and hash follow text alone, so
     * Keys built from the same text match in findById and findByAccountKey.
     */
    private static final class Key implements AccountKey, MultiFactorAuthId {
        final String text;

        Key(String text) {
            this.text = text;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Key && ((Key) o).text.equals(text);
        }

        @Override
        public int hashCode() {
            return text.hashCode();
        }
    }

    /**
     * Mutable: newCredential makes one with a null id and an empty secret, and whatever
     * setSecretKey last set is what registerFactor copies into the Auth.
     */
    private static final class Cred implements Credential {
        Key id;
        final Key account;
        String secret;

        Cred(Key id, Key account, String secret) {
            this.id = id;
            this.account = account;
            this.secret = secret;
        }

        @Override
        public Object getId() {
            return id;
        }

        @Override
        public void setSecretKey(String secretKey) {
            secret = secretKey;
        }

        @Override
        public String getSecretKey() {
            return secret;
        }
    }

    /**
     * Immutable once registered; getCredential builds a new Cred on each call, so edits to the
     * returned credential leave the registered Auth as it was.
     */
    private static final class Auth implements MultiFactorAuth {
        final Key id;
        final Key account;
        final String secret;

        Auth(Key id, Key account, String secret) {
            this.id = id;
            this.account = account;
            this.secret = secret;
        }

        @Override
        public MultiFactorAuthId getId() {
            return id;
        }

        @Override
        public Credential getCredential() {
            return new Cred(id, account, secret);
        }

        @Override
        public String getSecretKey() {
            return secret;
        }
    }

    /** The server's registered authentications, in memory. */
    private final class Service implements MultiFactorAuthService {
        /**
         * Hands out the live list, so callers see later registrations and deletions.
         */
        @Override
        public List<? extends MultiFactorAuth> findAll() {
            return registered;
        }

        @Override
        public MultiFactorAuth findById(MultiFactorAuthId id) {
            // Linear search for the first Auth with an equal id; null when none matches.
            return registered.stream().filter(a -> a.id.equals(id)).findFirst().orElse(null);
        }

        @Override
        public MultiFactorAuth findByAccountKey(AccountKey key) {
            return registered.stream().filter(a -> a.account.equals(key)).findFirst().orElse(null);
        }

        @Override
        public AccountKey getAccountKey(String accountKey) {
            // A new Key on each call; equality by text makes Keys from repeated calls for the same
            // string match.
            return new Key(accountKey);
        }

        @Override
        public Credential newCredential(AccountKey key) {
            return new Cred(null, (Key) key, "");
        }

        @Override
        public MultiFactorAuth registerFactor(Credential credential) {
            Cred c = (Cred) credential;
            // The id comes from the current size, so the first registration into an empty list is
            // "mfa-0".
            Auth auth = new Auth(new Key("mfa-" + registered.size()), c.account, c.secret);
            registered.add(auth);
            return auth;
        }

        @Override
        public void delete(MultiFactorAuthId id, boolean cascade) {
            // Removes every Auth with an equal id; an unknown id removes nothing.
            registered.removeIf(a -> a.id.equals(id));
        }
    }
}
