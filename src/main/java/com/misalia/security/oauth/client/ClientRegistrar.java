/*
 * Registers a new client and stores it as global data. The client is named after the
 * X-FORWARDED-FOR header, or after the socket's remote address when that header is absent or
 * empty. It is built from the metadata map with a freshly generated id, and invalid metadata ends
 * the call with ClientMetadataException.
 */
package com.misalia.security.oauth.client;

import com.misalia.security.usercontext.UserContextManager;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONObject;

public class ClientRegistrar {
    public ClientRegistration register(Map<String, Object> registration, HttpServletRequest request) {
        String remote = request.getHeader("X-FORWARDED-FOR");
        if (remote == null || "".equals(remote)) {
            remote = request.getRemoteAddr();
        }
        ClientRegistration cs = ClientRegistration.fromMetadata(UserContextManager.generateId(), new JSONObject(registration), remote);
        UserContextManager.addGlobalData(cs);
        return cs;
    }
}
