package com.misalia.server.config;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

/**
 * {@link TypeReference} を継承した文字列のリストのリストを表す型参照のクラスです。
 * 除外対象のクラス名のリストを読み取るのに使われます。
 */
class StringListListTypeReference extends TypeReference<List<List<String>>> {}
