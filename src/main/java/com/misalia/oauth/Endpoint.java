/*
 * Maps each server endpoint to its path and joins that path onto a base URL to form a URI. Four
 * paths sit under the shared API path; the authorization page does not.
 */
package com.misalia.oauth;

import static com.misalia.oauth.OAuthConfig.API_PATH;

import java.net.URI;

/**
 * OAuth認可エンドポイント一覧
 */
public enum Endpoint {

    CLIENT_REGISTER(API_PATH + "/oauth/client"),
    TOKEN(API_PATH + "/oauth/token"),
    OIDC_CERTS(API_PATH + "/oauth/certs"),
    USER_INFO(API_PATH + "/oauth/user"),
    AUTHORIZATION("/secure/authorize");

    private Endpoint(String path) {
        this.path = path;
    }

    /**
     * パス
     */
    private String path;

    /**
     * ベースURLからフルURLを構築します。
     * 
     * @param baseurl ベースURL
     * @return フルURL
     */
    public URI buildUri(String baseurl) {
        // The base URL is joined as plain text, so it should carry no trailing slash; URI.create
        // throws IllegalArgumentException if the result is not a valid URI.
        return URI.create(baseurl + path);
    }

    /**
     * ベースURLとクエリからフルURLを構築します。
     * 
     * @param baseurl ベースURL
     * @param query   クエリ
     * @return フルURL
     */
    public URI buildUriWithQuery(String baseurl, String query) {
        // The query is appended after '?' exactly as given, so it must already be encoded.
        return URI.create(baseurl + path + "?" + query);
    }

}
