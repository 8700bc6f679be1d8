package com.misalia.app.domain.core.submission;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.model.EditionInterceptor;
import com.misalia.basis.message.MessageException;
import com.misalia.basis.label.Label;
import com.misalia.basis.blob.DbSession;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.blob.LegacyWork;

/**
 * 名前からアプリケーションIDを読み込む処理
 */
final class ApplicationLoader implements LegacyWork {

	/**
	 * 名前に対応する {@link ChangeEvent} を取得する
	 * @param label 名前
	 * @return 見つかった {@link ChangeEvent}。見つからない場合は例外を送出する
	 */
	static final ChangeEvent lookupHandler(Label label) {
		// When no ChangeEvent matches, this throws MessageException with message 029 and the
		// label, so callers never receive null.
		final ChangeEvent instance = ServiceLocator.get(EditionInterceptor.class).findApplicationById(label);
		if (instance == null) {
			throw new MessageException(MessageCatalog.catalog.format("029", new Object[]{label}));
		}
		return instance;
	}

	private final Label label;
	private ApplicationId application;

	ApplicationLoader(final Label label) {
		this.label = label;
	}

	/**
	 * The session is not used. The result stays null until this runs, and a failed lookup leaves
	 * it unchanged.
	 */
	public void execute(final DbSession session) {
		application = lookupHandler(label).getApplicationId();
	}

	ApplicationId getApplication() {
		return application;
	}

}
