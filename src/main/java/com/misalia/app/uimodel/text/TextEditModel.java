package com.misalia.app.uimodel.text;

import com.misalia.app.csvexport.RetrieveLedgerMask;
import com.misalia.app.csvexport.UpdateLedgerMask;
import com.misalia.app.common.binding.Condition;
import com.misalia.app.common.binding.ValueCache;
import com.misalia.app.common.model.ValueModel;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.bean.ledger.snapshot.LedgerMaskBean;
import com.misalia.app.uimodel.picker.AccessEditorBase;
import com.misalia.client.command.CommandExecutor;

/**
 * Editor for an application's ledger mask, loaded and saved through the command executor under the
 * given application id. textModel stays null until reload runs, so the bound text must not be read
 * before that.
 */
public final class TextEditModel extends AccessEditorBase
{

	private final CommandExecutor services;
	LedgerMaskBean textModel;
	private final ApplicationId session;

	public TextEditModel(final CommandExecutor services_, final ApplicationId session_, final Condition requirement) {
		super(requirement);
		services = services_;
		cache = new ValueCache();
		session = session_;
		sync();
		addChild(cache);
	}

	private final ValueCache cache;

	/**
	 * Reads and writes go straight to textModel, so this value always shows whichever setting
	 * reload or update installed last.
	 */
	private final ValueModel<String> text = new TextValue(this, this);

	private void sync() {
	}

	public ValueModel<String> getText() {
		return text;
	}

	@Override
	public void reload() {
		// The loaded setting replaces textModel outright, then the dirty flag is cleared.
		textModel = (LedgerMaskBean) services.execute(new RetrieveLedgerMask(session)).getMask();
		sync();
		setDirty(false);
	}

	@Override
	public void update(final boolean locked) {
		// The object returned by the save replaces the one that was sent, so later edits apply to
		// the saved copy.
		textModel = (LedgerMaskBean) services
				.execute(new UpdateLedgerMask(session, textModel, locked))
				.getLedgerMask();
		sync();
		setDirty(false);
	}

}
