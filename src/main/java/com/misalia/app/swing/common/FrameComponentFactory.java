package com.misalia.app.swing.common;

import javax.swing.JFrame;

import com.misalia.basis.presentation.view.PointOfView;
import com.misalia.framework.ui.action.Action2;

/**
 * {@link JFrame} およびその他の引数からコンポーネントを生成するロジックのインターフェイス。<br>
 */
public interface FrameComponentFactory<T extends Action2> {
	/**
	 * コンポーネントを生成する。
	 * @param frame JFrame
	 * @param pov PointOfView
	 * @param args 追加の引数
	 * @return 生成したコンポーネント
	 */
	T create(JFrame frame, PointOfView pov, Object... args);
}
