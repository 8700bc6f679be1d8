package com.misalia.app.swing.common;

/**
 * {@link CurrentAppAction}を生成する
 * コンポーネント生成ロジックのインターフェイス。<br>
 */
public interface CurrentAppComponentFactory extends FrameComponentFactory<CurrentAppAction> {}
