package com.misalia.app.common.print;

import com.misalia.basis.kernel.factory.MessageCatalogs;
import com.misalia.basis.messages.MessageCatalog;

/**
 * 内部実装用メッセージリソースコンテナ
 * 
 * このクラス宣言内に記述される定数がエラーコードを表し、
 * 対応する message は LOGGER の format で取得する
 */
final class PrintMessages {

	/* 自身のクラス情報 */
	private static final Class OWNER_CLASS = PrintMessages.class;

	/** メッセージフォーマッター */
	static final MessageCatalog LOGGER = MessageCatalogs
	.create(
			OWNER_CLASS,
			MessageCatalog.DEFAULT);
	
	/**
	 * 内部値
	 * 
	 * (認識できない <サイズ名>)
	 */
	final static String ERROR_CODE_001 = "001"; //$NON-NLS-1$
	
	/**
	 * 内部値
	 * 
	 * (認識できない <向き(PageOrientation)>)
	 */
	final static String ERROR_CODE_002 = "002"; //$NON-NLS-1$
	
	/**
	 * 内部値
	 */
	final static String ERROR_CODE_003 = "003"; //$NON-NLS-1$

}
