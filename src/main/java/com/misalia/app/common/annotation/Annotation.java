package com.misalia.app.common.annotation;

import com.misalia.basis.model.core.Item;

import java.io.Serializable;

/**
 * アノテーションオブジェクト
 * 
 * 基本インターフェイス
 */
public interface Annotation
    extends TypedAnnotation, Item, Serializable, com.misalia.app.common.action.ActionDefinition {

}
