/*
 * Keeps the ledger modes offered for the current target and the mode chosen among them, and
 * persists that choice. onKeyChanged applies the held key, a pair of target and a pair of kind and
 * arguments, and refreshes the entries from the LedgerSource, falling back to one default entry.
 * The choice is resolved from the last selection for the same target, then the stored preference,
 * then the default entry. loadSelection asks the source to start loading a new mode, with tasks to
 * commit it or restore the earlier entry.
 */
package com.misalia.app.uimodel.editor;

import com.misalia.app.common.localledger.LedgerMode;
import com.misalia.app.common.localledger.LedgerModeItem;
import com.misalia.app.common.model.LazyListModel;
import com.misalia.app.common.model.ListRowSource;
import com.misalia.app.common.model.RowSource;
import com.misalia.app.common.model.ValueHolder;
import com.misalia.basis.util.lang.ObjectUtil;
import com.misalia.basis.util.codec.Pair;
import com.misalia.basis.util.lang.UrlEncoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

public final class LedgerListModel extends com.misalia.app.common.model.SettingsModel
{
	private final com.misalia.basis.util.prefs.PreferenceStore locator =
		new com.misalia.basis.util.prefs.PreferenceStore("com/misalia/app");

	private List<LedgerModeItem> entries = Collections.emptyList();
	final LazyListModel<LedgerModeItem> entryHolder;
	private final LedgerSource source;
	private com.misalia.app.domain.model.entity.Target target;
	private com.misalia.app.domain.model.entity.TargetKind targetKind;
	private RowSource<LedgerModeItem> view;
	private Object lastArgs;
	/**
	 * The last mode chosen, paired with the target it was chosen for; it counts only while that
	 * target is current.
	 */
	private Pair<com.misalia.app.domain.model.entity.Target, LedgerMode> lastSelection;

	public static Object makeKey(
		com.misalia.app.domain.model.entity.Target target,
		com.misalia.app.domain.model.entity.TargetKind targetKind, Object args)
	{
		return new Pair<>(target, new Pair<>(targetKind, args));
	}

	/** The key of the list's state for the other models' sources (their application, participant and extras). */
	public static Object makeKey(Object application, Object participant, Object args)
	{
		return new Pair<>(application, new Pair<>(participant, args));
	}

	public LedgerListModel(
		com.misalia.app.common.model.SettingsModel host, ValueHolder<Object> key, LedgerSource source)
	{
		super(host, key);
		this.source = source;

		this.entryHolder = new LazyListModel<>(new LedgerListProvider(this));
		registerListModel(entryHolder);

		// The row source is given LedgerMultiCondition, which holds only while the model is
		// editable and has at least two entries.
		this.view = new ListRowSource(this, entryHolder, new LedgerMultiCondition(this));
	}

	public RowSource<LedgerModeItem> getView()
	{
		return view;
	}

	@SuppressWarnings("unchecked")
	protected void onKeyChanged(Object keyObj)
	{
		Pair<com.misalia.app.domain.model.entity.Target,
			Pair<com.misalia.app.domain.model.entity.TargetKind, Object>> key =
			(Pair<com.misalia.app.domain.model.entity.Target,
				Pair<com.misalia.app.domain.model.entity.TargetKind, Object>>) keyObj;

		com.misalia.app.domain.model.entity.Target target = (key == null) ? null : key.first;
		com.misalia.app.domain.model.entity.TargetKind targetKind = (key == null) ? null : key.second.first;
		Object args = (key == null) ? null : key.second.second;

		// Skips the refresh only when entries are already loaded and all three parts are
		// unchanged; an empty list always reloads.
		if (!getEntries().isEmpty() && ObjectUtil.equal(target, this.target) &&
			ObjectUtil.equal(targetKind, this.targetKind) &&
				ObjectUtil.equal(args, this.lastArgs)) return;

		this.target = target;
		this.targetKind = targetKind;
		this.lastArgs = args;

		refreshEntries();
	}

	private void refreshEntries()
	{
		// Without a kind the source is not asked, and an empty result from the source also falls
		// back to the single default entry.
		if (targetKind == null)
		{
			setEntries(defaultEntries());
		}
		else
		{
			List<LedgerModeItem> entries = source.findEntries(target, targetKind);

			if (entries.isEmpty()) setEntries(defaultEntries());
			else setEntries(entries);
		}
	}

	private List<LedgerModeItem> defaultEntries()
	{
		List<LedgerModeItem> entries = new ArrayList<>();
		entries.add(new LedgerModeItem(LedgerMode.DEFAULT));

		return entries;
	}

	private boolean refreshing = false;

	void loadSelection(final LedgerMode selection)
	{
		// A nested call made while one is running returns at once; the finally resets the flag on
		// every exit.
		if (refreshing) return;

		try
		{
			refreshing = true;

			// Choosing the current mode again, or no mode, does nothing.
			if (ObjectUtil.equal(getCurrentChoice(), selection)) return;

			if (selection == null) return;

			// The restore task gets the entry resolved before the load, while the commit task gets
			// the new mode.
			final LedgerModeItem entry = resolveEntry();
			com.misalia.flow.command.base.Command command = source.startLoad(
				selection, new CommitSelectionTask(this, selection), new RestoreSelectionTask(this, entry));

			// A source that does not load modes returns null, as the LedgerSource default does,
			// and then no change is notified.
			if (command == null) return;

			command.start();
			notifyChanged();
		}
		finally
		{
			refreshing = false;
		}
	}

	void saveSelection(LedgerMode value)
	{
		// Stored URL-encoded under the source's storage key, where getStoredChoice reads and
		// parses it back.
		locator.put(source.getStorageKey(), UrlEncoder.encode(value));
		lastSelection = new Pair<>(target, value);
	}

	public LedgerModeItem resolveEntry()
	{
		List<LedgerModeItem> entries = getEntries();
		LedgerModeItem entry = null;

		// Order: last selection for this same target, then the stored preference, then the first
		// DEFAULT entry; e.g. after a switch from target A to B, a choice made on A is ignored and
		// the stored mode is looked up in B's entries.
		if (lastSelection != null && ObjectUtil.equal(lastSelection.first, target))
		{
			entry = findEntry(entries, lastSelection.second);
		}

		if (entry == null)
		{
			entry = findEntry(entries, getStoredChoice());

			if (entry == null)
			{
				Optional<LedgerModeItem> first = entries.stream().filter(
					e -> ObjectUtil.equal(e.getMode(), LedgerMode.DEFAULT)).findFirst();

				if (first.isPresent()) entry = first.get();
			}
		}

		// Remembered against the current target, so later calls return the same entry while the
		// list still holds it.
		if (entry != null) lastSelection = new Pair<>(target, entry.getMode());
		return entry;
	}

	public LedgerMode getCurrentChoice()
	{
		LedgerModeItem entry = resolveEntry();
		if (entry == null) return null;

		return entry.getMode();
	}

	private LedgerMode getStoredChoice()
	{
		// With nothing stored, the DEFAULT mode's string is parsed instead.
		return LedgerMode.parse(locator.get(source.getStorageKey(), LedgerMode.DEFAULT.toString()));
	}

	final synchronized List<LedgerModeItem> getEntries()
	{
		return entries;
	}

	private synchronized void setEntries(List<LedgerModeItem> entries)
	{
		this.entries = entries;
		// The current choice is kept when the new list still has it; otherwise the first entry's
		// mode becomes the saved choice, or null for an empty list.
		if (findEntry(this.entries, getCurrentChoice()) != null) return;

		if (this.entries.isEmpty()) saveSelection((LedgerMode)null);
		else saveSelection(this.entries.get(0).getMode());
	}

	private LedgerModeItem findEntry(List<LedgerModeItem> entries, LedgerMode value)
	{
		for (LedgerModeItem e : entries)
		{
			if (ObjectUtil.equal(e.getMode(), value)) return e;
		}

		return null;
	}

	/** The key of the ledger chosen; null where the choice names none. */
	public com.misalia.app.common.localledger.LedgerKey getLedger()
	{
		LedgerModeItem entry = resolveEntry();
		return entry == null ? null : entry.getKey();
	}

	/** The key of the list's state for the script run page: its application, its ledger and the runs it watches. */
	public static Object buildLedger(Object application, Object ledger, Object runs)
	{
		return makeKey(application, ledger, runs);
	}

	/** The rows of the list. */
	@SuppressWarnings("rawtypes")
	public RowSource getRows()
	{
		return view;
	}

	/** The entries chosen: that of the mode chosen, where it names a ledger. */
	public List<com.misalia.app.common.localledger.LedgerEntry> getSelectedEntries()
	{
		com.misalia.app.common.localledger.LedgerKey key = getLedger();
		// Empty when no ledger key resolves; otherwise a single entry wrapping that key.
		return key == null ? Collections.<com.misalia.app.common.localledger.LedgerEntry>emptyList()
			: Collections.singletonList(new com.misalia.app.common.localledger.LedgerEntry(key));
	}
}
