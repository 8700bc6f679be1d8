/*
 * Immutable session data: account, multilingual name, SAML flag, SSO path and authorization
 * string.
 */
package com.misalia.rest.api.entity;

public record InternalSessionResponse(
        String userAccount,
        MultilingualText name,
        boolean useSaml,
        String ssoLoginPath,
        String authorization
) {
}
