package com.misalia.server.config;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.Map;

/**
 * {@link TypeReference} の実装クラスです。文字列のマッピングを表す、型参照します。
 * Jackson に型情報を伝えるために用います。
 */
class StringMapTypeReference extends TypeReference<Map<String, String>> {}
