package com.misalia.app.common.annotation;

import com.misalia.basis.kernel.data.Item;

import java.io.Serializable;

/**
 * アノテーションオブジェクト
 * 
 * 基本インターフェイス
 */
public interface Annotation
    extends TypedAnnotation, Item, Serializable {

}
