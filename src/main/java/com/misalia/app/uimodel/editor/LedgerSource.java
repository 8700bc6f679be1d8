package com.misalia.app.uimodel.editor;

import com.misalia.app.common.localledger.LedgerMode;
import com.misalia.app.common.localledger.LedgerModeItem;

import java.util.List;

public interface LedgerSource
{
	/**
	 * An empty result makes the model fall back to a single DEFAULT entry.
	 */
	default List<LedgerModeItem> findEntries(
		com.misalia.app.domain.model.entity.Target target,
		com.misalia.app.domain.model.entity.TargetKind targetKind)
	{
		return java.util.Collections.emptyList();
	}

	/**
	 * Starts loading the mode; null where nothing is to be loaded (the default of a source that
	 * loads its ledgers under the other models' names below).
	 */
	default com.misalia.flow.command.base.Command startLoad(
		LedgerMode result, Runnable successCallback, Runnable failureCallback)
	{
		return null;
	}

	// The browser's and the contributor's sources (EditionView and its ledger sources) name the
	// ledgers by their own keys; a source that has none gives none.

	/** The ledgers of the package that the participant may see (the browser's sources). */
	default List<com.misalia.app.common.localledger.LedgerEntry> findEntries(
		com.misalia.app.domain.model.core.ApplicationPackage pkg, com.misalia.app.model.Participant participant)
	{
		return java.util.Collections.emptyList();
	}

	/** The ledgers of the application for the participant (the contributor's sources). */
	default List<com.misalia.app.common.localledger.LedgerEntry> findEntries(
		com.misalia.app.model.entity.ledger.Application application,
		com.misalia.app.core.domain.model.ParticipantId participant)
	{
		return java.util.Collections.emptyList();
	}

	/** Starts loading the ledger under the key (the browser's sources); null where nothing is to be loaded. */
	default com.misalia.framework.ui.command.Command startLoad(
		com.misalia.app.common.localledger.LedgerKey key, Runnable successCallback, Runnable failureCallback)
	{
		return null;
	}

	/** Starts loading the ledgers under the tag (the contributor's sources); null where nothing is to be loaded. */
	default Object startLoad(
		com.misalia.app.common.localledger.LedgerTag tag, Runnable successCallback, Runnable failureCallback)
	{
		return null;
	}

	/**
	 * Preference key under which the chosen mode is written and read back as the stored choice.
	 */
	String getStorageKey();
}
