package com.misalia.app.common.textexp;

/**
 * 式そのもののマーカー。
 */
public interface ExpressionMarker {
}
