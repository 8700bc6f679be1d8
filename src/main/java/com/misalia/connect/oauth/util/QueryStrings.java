/*
 * Builds a URL query string from a map by form-encoding each key and value in UTF-8 and joining
 * the pairs with ampersands.
 */
package com.misalia.connect.oauth.util;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * クエリ文字列のユーティリティ
 */
public final class QueryStrings {

    private QueryStrings() {
    }

    /**
     * パラメータからURLエンコード済みのクエリ文字列を構築します。
     *
     * @param params パラメータ
     * @return クエリ文字列（例: a=1&amp;b=x+y）
     */
    public static String build(Map<String, String> params) {
        // Pairs follow the map's iteration order, and an empty map gives an empty string.
        return params.entrySet().stream()
                .map(e -> encode(e.getKey()) + "=" + encode(e.getValue()))
                .collect(Collectors.joining("&"));
    }

    private static String encode(String value) {
        // Spaces become "+", so "x y" encodes as "x+y".
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

}
