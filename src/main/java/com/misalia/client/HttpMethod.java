/*
 * Names the two HTTP request methods this client distinguishes.
 */
package com.misalia.client;

/**
 * HTTPメソッド
 */
public enum HttpMethod {

    GET,
    POST

}
