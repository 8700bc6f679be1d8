/*
 * Loads authentication configuration once, in the static initializer, from the JNDI java:comp/env
 * namespace. It checks each value against fixed ranges and exposes the results through static
 * getters. Every read goes through readSetting, which supplies a default when a name is absent and
 * turns naming failures into unchecked exceptions. SAML values come from SamlSettings, whose own
 * initializer runs the first time this class touches it. LDAP settings are not cached:
 * buildLdapConfig re-reads and checks them on each call, and relies on useSaml and useLdap already
 * being set by class initialization.
 */
package com.misalia.security.settings;

import com.misalia.basis.util.jndi.JndiUtil;
import com.misalia.basis.util.text.StringUtil;
import com.misalia.security.authentication.provider.LdapSettings;
import com.misalia.security.authentication.provider.SaslMechanism;
import com.misalia.security.authentication.provider.SaslMechanismType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.naming.Context;
import javax.naming.NamingException;

public class AuthSettings {

    /**
     * Defaults used when the matching JNDI entry is absent; the two timeouts are in minutes, as
     * the range messages in their readers state.
     */
    private static final int DEFAULT_LOCAL_PORT = 28090;
    private static final int DEFAULT_IDLE_TIMEOUT = 60;
    private static final int DEFAULT_ABSOLUTE_TIMEOUT = 480;
    /**
     * Static final fields must be definitely assigned in the static block, which is why the catch
     * there rethrows. Any exception escaping the block fails class initialization, and later uses
     * of the class then throw NoClassDefFoundError.
     */
    private static final boolean forceHttps;
    private static int tokenExpirationMillis;
    private static int localServerPort;
    private static boolean useSaml;
    private static boolean useLdap;
    private static final int idleTimeout;
    private static final int absoluteTimeout;
    private static Map<String, Object> samlSettings;
    private static List<String> userAccountNames;

    static {
        try {
            // Fields are read in this order, and the first invalid value stops initialization with
            // its own message. SAML values are fetched last so the certificate check sees both
            // useSaml and the loaded SAML entries.
            Context envContext = lookupEnvContext();
            forceHttps = readForceHttps(envContext);
            userAccountNames = parseUserAccountNames(envContext);
            useLdap = readUseLdap(envContext);
            tokenExpirationMillis = readTokenExpiration(envContext);
            localServerPort = readLocalServerPort(envContext);
            useSaml = readUseSaml(envContext);
            idleTimeout = readIdleTimeout(envContext);
            absoluteTimeout = readAbsoluteTimeout(envContext);
            samlSettings = SamlSettings.getOneLoginSettings();
            // isNullOrEmpty covers both an unset certificate, which SamlSettings stores as null,
            // and an empty configured string.
            if (useSaml && StringUtil.isNullOrEmpty(SamlSettings.getIdpX509Cert())) {
                throw new RuntimeException("The configuration \"fusionplace/saml2/idp/x509cert\" is " +
                        "required when use SAML.");
            }
        } catch (NamingException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The cast is unchecked, so a configured value whose type differs from the default's is not
     * caught here. The ClassCastException surfaces at the caller's assignment instead, for example
     * when a String reaches an Integer-typed reader.
     */
    private static <T> T readSetting(Context envContext, String settingName, T settingDefaultValue) {
        T result;
        try {
            result = (T) JndiUtil.lookup(envContext, settingName, settingDefaultValue);
        } catch (NamingException e) {
            throw new RuntimeException(e);
        }
        return result;
    }

    public static boolean isForceHttps() {
        return forceHttps;
    }

    public static int getTokenExpirationMillis() {
        return tokenExpirationMillis;
    }

    public static int getLocalServerPort() {
        return localServerPort;
    }

    public static boolean isUseLdap() {
        return useLdap;
    }

    public static boolean isUseSaml() {
        return useSaml;
    }

    public static int getIdleTimeout() {
        return idleTimeout;
    }

    public static int getAbsoluteTimeout() {
        return absoluteTimeout;
    }

    public static Map<String, Object> getSamlSettings() {
        return samlSettings;
    }

    public static List<String> getUserAccountNames() {
        return userAccountNames;
    }

    private static boolean readForceHttps(Context envContext) {
        final Boolean readResult = readSetting(envContext, "fusionplace/server_force_https", false);
        // Boolean.TRUE.equals yields false for a null result instead of failing on unboxing.
        return Boolean.TRUE.equals(readResult);
    }

    /**
     * use_ldap=true enables LDAP outright. Otherwise identity_asserter decides: "ldap" enables it,
     * the empty default disables it, and any other value aborts class initialization.
     */
    private static Boolean readUseLdap(Context envContext) {
        if (readSetting(envContext, "fusionplace/use_ldap", false)) return true;
        String idAsserter = readSetting(envContext, "fusionplace/identity_asserter", "");
        if (idAsserter.equals("ldap")) return true;
        if (!idAsserter.isEmpty()) {
            throw new RuntimeException("The identity asserter \"" + idAsserter + "\" is not supported.");
        }
        return false;
    }

    private static String readLdapHost(Context envContext) {
        return readSetting(envContext, "fusionplace/identity_asserter_ldap/host", "");
    }

    private static int readLdapPort(Context envContext, int defaultValue) {
        return readSetting(envContext, "fusionplace/identity_asserter_ldap/port", defaultValue);
    }

    private static boolean readLdapSsl(Context envContext) {
        return readSetting(envContext, "fusionplace/identity_asserter_ldap/ssl", false);
    }

    private static String readLdapUsernameFormat(Context envContext) {
        return readSetting(envContext, "fusionplace/identity_asserter_ldap/username_format", "");
    }

    private static boolean readLdapSasl(Context envContext) {
        return readSetting(envContext, "fusionplace/identity_asserter_ldap_sasl", false);
    }

    private static String readLdapSaslMechanism(Context envContext) {
        return readSetting(envContext, "fusionplace/identity_asserter_ldap/sasl/mechanism",
                "digest_md5");
    }

    private static boolean readLdapStartTls(Context envContext) {
        return readSetting(envContext, "fusionplace/identity_asserter_ldap/starttls", false);
    }

    // Whether the SSL, SASL and STARTTLS flags form a supported combination.
    private static boolean isValidLdapCombination(boolean ssl, boolean sasl, boolean startTls) {
        // Only SSL together with STARTTLS is refused, with or without SASL. For example, ssl=true,
        // sasl=false, startTls=true reaches a false branch, while ssl=false, sasl=true,
        // startTls=true matches no branch and falls through to true.
        if (!ssl && !sasl && !startTls) return true;
        if (!ssl && !sasl && startTls) return true;
        if (!ssl && sasl && !startTls) return true;
        if (ssl && sasl && startTls) return false;
        if (ssl && !sasl && !startTls) return true;
        if (ssl && !sasl && startTls) return false;
        if (ssl && sasl && !startTls) return true;
        if (ssl && sasl && startTls) return false;
        return true;
    }

    /**
     * Builds a new LdapSettings on each call from a freshly looked-up context. Checks run in this
     * order: SAML/LDAP conflict, flag combination, host, port, username format. The first failing
     * check throws, so settings after it are never read.
     */
    public static LdapSettings buildLdapConfig() {
        Context envContext;
        try {
            envContext = lookupEnvContext();
        } catch (NamingException e) {
            throw new RuntimeException(e);
        }

        // Read the SSL, SASL and STARTTLS flags.
        boolean ldapSsl = readLdapSsl(envContext);
        boolean ldapSasl = readLdapSasl(envContext);
        boolean ldapStartTls = readLdapStartTls(envContext);

        // Uses the flags captured during class initialization, so this conflict is reported only
        // when LDAP settings are requested, not when the class loads.
        if (useSaml && AuthSettings.useLdap) {
            throw new RuntimeException("The configuration LDAP(" +
                    "\"fusionplace/use_ldap\" or " +
                    "\"fusionplace/identity_asserter\")" +
                    " and " +
                    "SAML" +
                    "(" +
                    "\"fusionplace/use_saml\"" +
                    ")" +
                    " can't be used at the same time.");
        }

        if (!isValidLdapCombination(ldapSsl, ldapSasl, ldapStartTls)) {
            throw new RuntimeException("The configuration " +
                    "\"fusionplace/identity_asserter_ldap/ssl\", " +
                    "\"fusionplace/identity_asserter_ldap_sasl\", " +
                    "and \"fusionplace/identity_asserter_ldap/starttls\" should be configured" +
                    " with a valid combination.");
        }

        // Read the LDAP settings.
        String host = readLdapHost(envContext);
        if (host.isEmpty()) {
            throw new RuntimeException("The configuration " +
                    "\"fusionplace/identity_asserter_ldap/host\" is required.");
        }

        // The default port follows the SSL flag: 636 with ssl=true, otherwise 389. An explicitly
        // configured port overrides either.
        int port = readLdapPort(envContext, (ldapSsl) ? 636 : 389);
        if (port <= 0) {
            throw new RuntimeException("The configuration " +
                    "\"fusionplace/identity_asserter_ldap/port\" should be greater than 0.");
        }

        String usernameFormat = readLdapUsernameFormat(envContext);
        if (usernameFormat.isEmpty()) {
            throw new RuntimeException("The configuration " +
                    "\"fusionplace/identity_asserter_ldap/username_format\" is required.");
        }

        // SASL settings
        if (ldapSasl) {
            // SASL is tested before STARTTLS, so with both flags set and SSL off this branch
            // returns and the STARTTLS flag is not passed on. The mechanism name is upper-cased
            // first, so the default digest_md5 becomes DIGEST_MD5.
            String saslMech = readLdapSaslMechanism(envContext);
            SaslMechanism saslMechanism = new SaslMechanism(SaslMechanismType.valueOf(saslMech.toUpperCase()));
            return new LdapSettings(host, port, ldapSsl, usernameFormat, saslMechanism);
        }

        // StartTLS settings
        if (ldapStartTls) {
            return new LdapSettings(host, port, ldapSsl, usernameFormat, ldapStartTls);
        }

        return new LdapSettings(host, port, ldapSsl, usernameFormat);
    }

    private static String readUserAccountNamesRaw(Context envContext) {
        return readSetting(envContext,
                "fusionplace/authentication/" +
                        "system_identity_assertion_enforcement_user_account_names",
                "");
    }

    private static List<String> parseUserAccountNames(Context envContext) {
        // Only the outer ends are trimmed, so " a, b " yields ["a", " b"]. Inner empty pieces, as
        // in "a,,b", are kept, while split drops trailing ones.
        String rawSetting = readUserAccountNamesRaw(envContext).trim();
        // An empty setting gives a modifiable ArrayList. Arrays.asList returns a fixed-size list,
        // so adding to a non-empty result throws UnsupportedOperationException.
        if (rawSetting.isEmpty()) return new ArrayList<>();
        return Arrays.asList(rawSetting.split(","));
    }

    private static int readTokenExpiration(Context envContext) {
        final int defaultExpiration = 60 * 60 * 1000; // 1 hour
        Integer expirationMS = readSetting(envContext, "fusionplace/oauth/token_expiration_mill_second",
                defaultExpiration);
        // Bounds are inclusive: 60000 and 86400000 pass, 59999 fails. The 3600000 ms default lies
        // inside.
        if (expirationMS < 60000 || expirationMS > 86400000) {
            throw new RuntimeException("The token expiration(ms) should be greater than 1 minute(60000ms) and " +
                    "less than 24 hours(86400000ms).");
        }
        return expirationMS;
    }

    private static int readLocalServerPort(Context envContext) {
        Integer localPort = readSetting(envContext, "fusionplace/oauth/local_server_port", DEFAULT_LOCAL_PORT);
        // Inclusive range 10000 to 30000; the 28090 default lies inside it.
        if (localPort < 10000 || localPort > 30000) {
            throw new RuntimeException("The local server port should be greater than or equal to 10000 and " +
                    "less than or equal to 30000.");
        }
        return localPort;
    }

    private static boolean readUseSaml(Context envContext) {
        final Boolean readResult = readSetting(envContext, "fusionplace/use_saml", false);
        return Boolean.TRUE.equals(readResult);
    }

    private static int readIdleTimeout(Context envContext) {
        Integer readResult = readSetting(envContext, "fusionplace/idle_timeout", DEFAULT_IDLE_TIMEOUT);
        // Accepts 1 to 1440 minutes inclusive. Unlike the other readers this throws
        // IllegalArgumentException, which still aborts class initialization.
        if (readResult < 1 || readResult > 1440) {
            throw new IllegalArgumentException("The idle timeout must be greater than or equal 1 to less than or equal to 1440. " +
                    "(1min <= idleTimeout <= 24h)");
        }
        return readResult;
    }

    private static int readAbsoluteTimeout(Context envContext) {
        Integer readResult = readSetting(envContext, "fusionplace/absolute_timeout", DEFAULT_ABSOLUTE_TIMEOUT);
        // Same range as the idle timeout. The two values are not compared, so an absolute timeout
        // shorter than the idle one is accepted.
        if (readResult < 1 || readResult > 1440) {
            throw new IllegalArgumentException("The absolute timeout must be greater than or equal 1 to less than or equal to 1440. " +
                    "(1min <= absoluteTimeout <= 24h)");
        }
        return readResult;
    }

    /**
     * Creates a new InitialContext on every call and returns the java:comp/env subcontext, against
     * which all the setting names above are resolved.
     */
    private static Context lookupEnvContext() throws NamingException {
        String ENCONTEXT_NAME = "java:comp/env";
        return (Context) (new javax.naming.InitialContext())
                .lookup(ENCONTEXT_NAME);
    }
}
