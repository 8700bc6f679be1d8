package com.misalia.app.swing.docdesign;

import com.misalia.app.common.caption.CaptionChangeListener;
import com.misalia.basis.kernel.form.FormKind;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.framework.ui.caption.CaptionBundle;

import java.awt.Dialog;

/**
 * ダイアログフレームのキャプションテキストを更新します。
 *
 */
class DialogTitleUpdater extends CaptionChangeListener {

	/**
	 * コンストラクタ
	 * @param frame ダイアログ
	 * @param bundle キャプションバンドル
	 * @param key キャプションメッセージを示すキー文字列
	 * @param document 帳票種類
	 * @param settings ロケール依存の設定項目
	 */
	DialogTitleUpdater(final Dialog frame, final CaptionBundle bundle, final String key, final FormKind document, final LocaleContext settings) {
		super(frame, bundle, key, document, settings);
	}

	/**
	 * The title is the caption text followed by the name, for example "Form design - Invoice". The
	 * cast expects the component to be a Dialog, since the constructor accepts only a Dialog.
	 */
	@Override
	protected void applyCaption(final Object component, final String name, final String text) {
		((Dialog) component).setTitle(text + " - " + name);
	}
}
