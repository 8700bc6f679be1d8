package com.misalia.app.common.settings;

import com.misalia.domain.fixture.base.Fixture;

/**
 * A fixture that can be switched between active and inactive.
 */
public interface Activatable extends Fixture {

	/**
	 * このフィクスチャの活性/非活性状態を返す
	 *
	 * @return このフィクスチャの活性/非活性状態
	 */
	public boolean isActive();

	/**
	 * このフィクスチャの活性/非活性状態を設定する
	 *
	 * @param active このフィクスチャの活性/非活性状態
	 */
	public void setActive(boolean active);

}
