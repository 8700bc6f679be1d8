/*
 * Reads the SAML configuration once, at class initialization, from the java:comp/env namespace
 * into one map keyed by the JNDI setting names, with a fixed default for each absent entry.
 * putSetting performs each lookup through readSetting and stores the result, nulls included.
 * getOneLoginSettings later drops the nulls and rewrites the keys into dotted form, while
 * getIdpX509Cert reads one raw entry. AuthSettings calls both during its own initialization, so a
 * lookup failure here aborts that class too.
 */
package com.misalia.security.settings;

import com.misalia.basis.util.jndi.JndiUtil;

import java.util.HashMap;
import java.util.Map;

import javax.naming.Context;
import javax.naming.NamingException;

public class SamlSettings {

    /**
     * Holds every SAML entry under its slash-separated JNDI name. Entries that are neither
     * configured nor given a default are stored as null rather than left out.
     */
    private static Map<String, Object> samlDefaults;

    static {
        try {
            String ENCONTEXT_NAME = "java:comp/env";
            Context ctx = (Context) (new javax.naming.InitialContext()).lookup(ENCONTEXT_NAME);
            // The map must exist before the first putSetting call, which writes into it.
            samlDefaults = new HashMap<>();

            // These two are stored without a lookup, so strict is always true and debug always
            // false whatever the environment holds.
            samlDefaults.put("fusionplace/saml2/strict", true);
            samlDefaults.put("fusionplace/saml2/debug", false);

            putSetting(ctx, "fusionplace/saml2/sp/assertion_consumer_service/binding",
                    "urn:oasis:names:tc:SAML:2.0:bindings:HTTP-POST");
            putSetting(ctx, "fusionplace/saml2/sp/single_logout_service/binding",
                    "urn:oasis:names:tc:SAML:2.0:bindings:HTTP-Redirect");
            putSetting(ctx, "fusionplace/saml2/sp/nameidformat",
                    "urn:oasis:names:tc:SAML:1.1:nameid-format:unspecified");
            // A null default means this entry is absent from getOneLoginSettings output unless it
            // is configured.
            putSetting(ctx, "fusionplace/saml2/sp/x509cert", null);
            putSetting(ctx, "fusionplace/saml2/sp/x509certNew", null);
            putSetting(ctx, "fusionplace/saml2/sp/privatekey", null);

            putSetting(ctx, "fusionplace/saml2/idp/entityid", null);
            putSetting(ctx, "fusionplace/saml2/idp/single_sign_on_service/url", null);
            putSetting(ctx, "fusionplace/saml2/idp/single_sign_on_service/binding",
                    "urn:oasis:names:tc:SAML:2.0:bindings:HTTP-Redirect");
            putSetting(ctx, "fusionplace/saml2/idp/single_logout_service/url", null);
            putSetting(ctx, "fusionplace/saml2/idp/single_logout_service/response/url", null);
            putSetting(ctx, "fusionplace/saml2/idp/single_logout_service/binding",
                    "urn:oasis:names:tc:SAML:2.0:bindings:HTTP-Redirect");
            putSetting(ctx, "fusionplace/saml2/idp/x509cert", null);
            putSetting(ctx, "fusionplace/saml2/idp/x509certMulti.0", null);
            putSetting(ctx, "fusionplace/saml2/idp/x509certMulti.1", null);
            putSetting(ctx, "fusionplace/saml2/idp/x509certMulti.2", null);
            putSetting(ctx, "fusionplace/saml2/idp/certfingerprint", null);
            putSetting(ctx, "fusionplace/saml2/idp/certfingerprint_algorithm", null);

            putSetting(ctx, "fusionplace/saml2/security/nameid_encrypted", false);
            putSetting(ctx, "fusionplace/saml2/security/authnrequest_signed", true);
            putSetting(ctx, "fusionplace/saml2/security/logoutrequest_signed", true);
            putSetting(ctx, "fusionplace/saml2/security/logoutresponse_signed", false);
            putSetting(ctx, "fusionplace/saml2/security/want_messages_signed", false);
            putSetting(ctx, "fusionplace/saml2/security/want_assertions_signed", false);
            putSetting(ctx, "fusionplace/saml2/security/sign_metadata", null);
            putSetting(ctx, "fusionplace/saml2/security/want_assertions_encrypted", false);
            putSetting(ctx, "fusionplace/saml2/security/want_nameid_encrypted", false);
            putSetting(ctx, "fusionplace/saml2/security/requested_authncontext", "");
            putSetting(ctx, "fusionplace/saml2/security/requested_authncontextcomparison", "exact");
            putSetting(ctx, "fusionplace/saml2/security/want_xml_validation", true);
            putSetting(ctx, "fusionplace/saml2/security/signature_algorithm",
                    "http://www.w3.org/2001/04/xmldsig-more#rsa-sha256");
            putSetting(ctx, "fusionplace/saml2/security/digest_algorithm",
                    "http://www.w3.org/2001/04/xmlenc#sha256");
            putSetting(ctx, "fusionplace/saml2/security/want_nameid", true);
            putSetting(ctx, "fusionplace/saml2/security/allow_duplicated_attribute_name", true);
            putSetting(ctx, "fusionplace/saml2/security/reject_deprecated_alg", false);
            putSetting(ctx, "fusionplace/saml2/security/reject_unsolicited_responses_with_inresponseto",
                    false);

            putSetting(ctx, "fusionplace/saml2/parsing/trim_name_ids", false);
            putSetting(ctx, "fusionplace/saml2/parsing/trim_attribute_values", false);

            putSetting(ctx, "fusionplace/saml2/organization/name", null);
            putSetting(ctx, "fusionplace/saml2/organization/displayname", null);
            putSetting(ctx, "fusionplace/saml2/organization/url", null);
            putSetting(ctx, "fusionplace/saml2/organization/lang", null);

            putSetting(ctx, "fusionplace/saml2/sp/contact/contactType", "administrative");
            putSetting(ctx, "fusionplace/saml2/sp/contact/company", null);
            putSetting(ctx, "fusionplace/saml2/sp/contact/given_name", null);
            putSetting(ctx, "fusionplace/saml2/sp/contact/sur_name", null);
            putSetting(ctx, "fusionplace/saml2/sp/contact/email_address", null);
            putSetting(ctx, "fusionplace/saml2/sp/contact/telephone_number", null);

            // Optional application settings
            putSetting(ctx, "fusionplace/saml2/compress/request", true);
            putSetting(ctx, "fusionplace/saml2/compress/response", true);
            putSetting(ctx, "fusionplace/saml2/unique_id_prefix",
                    null);
        } catch (NamingException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The class holds only static members, and the private constructor prevents instances.
     */
    private SamlSettings() {
    }

    /**
     * Builds a new map on each call, skipping null values and rewriting each key. For example,
     * fusionplace/saml2/sp/contact/given_name becomes fusionplace.saml2.sp.contact.given_name,
     * then fusionplace.saml2.sp.contact[0].given_name as the first contact entry. Finally, every
     * fusionplace occurrence is swapped for the target prefix. The value objects are the same ones
     * held in samlDefaults.
     */
    public static Map<String, Object> getOneLoginSettings() {
        Map<String, Object> samlSettings = new HashMap<>();
        for (String oriKey : samlDefaults.keySet()) {
            Object sAttr = samlDefaults.get(oriKey);
            if (sAttr == null) continue;
            final String key = oriKey.replace("/", ".").replace(".contact.", ".contact[0].").replace(
                    "fusionplace", "onelogin");
            samlSettings.put(key, sAttr);
        }
        return samlSettings;
    }

    /**
     * Returns null when the entry is neither configured nor defaulted. A non-String configured
     * value fails the cast with ClassCastException.
     */
    public static String getIdpX509Cert() {
        return (String) samlDefaults.get("fusionplace/saml2/idp/x509cert");
    }

    /**
     * A repeated setting name overwrites the earlier map entry, so the last lookup wins.
     */
    private static <T> void putSetting(Context envContext, String settingName, T settingDefaultValue) {
        final Object readResult = readSetting(envContext, settingName, settingDefaultValue);
        samlDefaults.put(settingName, readResult);
    }

    /**
     * Same lookup-and-unchecked-cast helper as in AuthSettings. A NamingException becomes a
     * RuntimeException, which during the static block aborts class initialization.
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
}
