/*
 * Ledger model object, a kind of element, holding a name, a description and a list of entries.
 * Each accessor reads or writes EMF's dynamic settings, passing the numeric id from
 * ScriptingLanguagePackage together with the matching feature from ScriptingLanguageLiterals.
 */
package com.misalia.scripting.language.model.impl;

import com.misalia.scripting.language.model.Entry;
import com.misalia.scripting.language.model.Ledger;
import com.misalia.scripting.language.model.ScriptingLanguageLiterals;
import com.misalia.scripting.language.model.ScriptingLanguagePackage;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Ledger</b></em>'.
 */
public class LedgerImpl extends ElementImpl implements Ledger {

	protected LedgerImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ScriptingLanguageLiterals.LEDGER_CLASS;
	}

	@Override
	public String getName() {
		return (String) eDynamicGet(ScriptingLanguagePackage.LEDGER__NAME, ScriptingLanguageLiterals.LEDGER_NAME, true, true);
	}

	@Override
	public void setName(String newValue) {
		eDynamicSet(ScriptingLanguagePackage.LEDGER__NAME, ScriptingLanguageLiterals.LEDGER_NAME, newValue);
	}

	@Override
	public String getDescription() {
		return (String) eDynamicGet(ScriptingLanguagePackage.LEDGER__DESCRIPTION, ScriptingLanguageLiterals.LEDGER_DESCRIPTION, true, true);
	}

	@Override
	public void setDescription(String newValue) {
		eDynamicSet(ScriptingLanguagePackage.LEDGER__DESCRIPTION, ScriptingLanguageLiterals.LEDGER_DESCRIPTION, newValue);
	}

	/**
	 * Entries is a containment list, so an entry added here becomes owned by this ledger and
	 * leaves any former container. The class has no setter for it; callers change the returned
	 * list in place.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public EList<Entry> getEntries() {
		return (EList<Entry>) eDynamicGet(ScriptingLanguagePackage.LEDGER__ENTRIES, ScriptingLanguageLiterals.LEDGER_ENTRIES, true, true);
	}
} // LedgerImpl
