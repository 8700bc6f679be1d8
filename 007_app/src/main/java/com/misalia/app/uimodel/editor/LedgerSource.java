package com.misalia.app.uimodel.editor;

import com.misalia.app.common.localledger.LedgerMode;
import com.misalia.app.common.localledger.LedgerModeItem;

import java.util.List;

public interface LedgerSource
{
	/**
	 * An empty result makes the model fall back to a single DEFAULT entry.
	 */
	List<LedgerModeItem> findEntries(
		com.misalia.app.domain.model.entity.Target target,
		com.misalia.app.domain.model.entity.TargetKind targetKind);

	com.misalia.flow.command.base.Command startLoad(
		LedgerMode result, Runnable successCallback, Runnable failureCallback);

	/**
	 * Preference key under which the chosen mode is written and read back as the stored choice.
	 */
	String getStorageKey();
}
