/*
 * Parses a JSON object string once at construction and gives subclasses that parsed object to read
 * typed values from.
 */
package com.misalia.oauth;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * JSONレスポンスをラップするクラス
 */
public abstract class JsonWrapper {

    /**
     * コンストラクタ。
     */
    public JsonWrapper(String jsonString) {
        // Throws JSONException right away if the text is not a JSON object, so no wrapper is ever
        // built over bad input.
        this.json = new JSONObject(jsonString);
    }

    /**
     * JSON
     */
    protected final JSONObject json;

    /**
     * レスポンスの値をStringとして取得する。
     *
     * @param key キー
     * @return JSONの値
     */
    public String getString(String key) {
        return this.json.getString(key);
    }

    /**
     * JSONをMapに変換します。
     *
     * @return Map
     */
    public Map<String, Object> toMap() {
        return this.json.toMap();
    }

    /**
     * 配列をStringの配列として取得する。
     *
     * @param key キー
     * @return String配列
     */
    public String[] getStringArray(String key) {

        // A missing key or a value that is not an array throws JSONException here.
        JSONArray jsonArray = this.json.getJSONArray(key);
        Iterator<Object> iterator = jsonArray.iterator();
        List<String> list = new ArrayList<>();
        while (iterator.hasNext()) {
            // Each element is converted with toString, so numbers and nested objects come back as
            // their JSON text instead of failing.
            list.add(iterator.next().toString());
        }
        // An empty JSON array gives an empty String array, not null.
        return list.toArray(new String[0]);
    }

}
