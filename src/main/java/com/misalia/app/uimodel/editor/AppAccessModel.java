/*
 * Exposes the access nodes of an application structure as a member list, keeping only nodes whose
 * key is in that structure's key map, and builds entry lists and tree models for single nodes. The
 * structure is either the one given at construction or the holder's entry, read again on every
 * call, so results follow whatever the holder holds now. The fullAccess flag chooses whether all
 * entry types or only BASIC and STANDARD are collected, and is also passed to every
 * AccessTreeModel. getRoot pairs the subclass's buildState result with the resolved structure.
 */
package com.misalia.app.uimodel.editor;

import com.misalia.app.common.access.AccessTreeModel;
import com.misalia.app.common.access.tree.AccessNode;
import com.misalia.app.common.access.tree.EntryCollector;
import com.misalia.app.common.access.tree.EntryType;
import com.misalia.app.common.structure.ApplicationStructure;
import com.misalia.app.common.ui.TreeModelProvider;
import com.misalia.basis.model.meta.EntityKey;
import com.misalia.basis.model.dimension.Member;
import com.misalia.basis.model.ref.MemberKey;
import com.misalia.basis.util.codec.Pair;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public abstract class AppAccessModel implements CommitListener {

	private final EntryHolder holder;
	private final ApplicationStructure licenseSource;
	private final boolean fullAccess;

	protected AppAccessModel(EntryHolder config, boolean fullAccess) {
		this.holder = config;
		this.licenseSource = null;
		this.fullAccess = fullAccess;
	}

	/**
	 * With this constructor the holder stays null, so resolveLicense returns the given structure
	 * on every call.
	 */
	AppAccessModel(ApplicationStructure license, boolean fullAccess) {
		this.holder = null;
		this.licenseSource = license;
		this.fullAccess = fullAccess;
	}

	/**
	 * A fixed structure wins; otherwise the holder's current entry is used, which may be null.
	 */
	private ApplicationStructure resolveLicense() {
		return this.licenseSource != null
				? this.licenseSource
				: this.holder.getEntry();
	}

	/**
	 * No structure gives an empty set, so every node is filtered out.
	 */
	protected Set<? extends EntityKey> visibleKeys() {
		return this.resolveLicense() == null
				? Collections.emptySet()
				: this.resolveLicense().getKeyMap().keySet();
	}

	/**
	 * Keeps the input order and drops every node whose key is not in the given set.
	 */
	private List<AccessNode> filterByKeys(
			List<AccessNode> models,
			Set<? extends EntityKey> keys) {
		List<AccessNode> filtered = new ArrayList<>();
		for (AccessNode node: models)
			if (keys.contains(node.getKey()))
				filtered.add(node);

		return filtered;
	}

	@Override
	public final Member findMember(MemberKey column, MemberKey key) {
		// Looks the column up among the filtered members only, so a node outside the key map
		// yields null just like an unknown key.
		AccessNode node = (AccessNode) EntityKey.findIn((Collection) this.getMembers(), column);
		return node == null
				? null
				: node.findEntry(key);
	}

	@Override
	public final List<AccessNode> getMembers() {
		return this.resolveLicense() == null
				? Collections.emptyList()
				: this.filterByKeys(this.resolveLicense().getAccessNodes(), this.visibleKeys());
	}

	@Override
	public final List listMembers(MemberKey line) {
		AccessNode node = (AccessNode) EntityKey.findIn((Collection) this.getMembers(), line);
		if (node == null)
			return Collections.emptyList();
		// Without full access only the two basic entry types are collected.
		EnumSet<EntryType> result = this.fullAccess
				? EnumSet.allOf(EntryType.class)
				: EnumSet.of(EntryType.BASIC, EntryType.STANDARD);
		EntryCollector push = new EntryCollector(result);
		node.accept(push);
		return push.entries;
	}

	@Override
	public final boolean isSelectable() {
		return true;
	}

	@Override
	public final TreeModelProvider getTreeModel(MemberKey key) {
		// A key that matches no visible member leaves node null, and it is handed to the tree
		// model without a check.
		AccessNode node = (AccessNode) EntityKey.findIn((Collection) this.getMembers(), key);

		return new AccessTreeModel(node, this.fullAccess);
	}

	@Override
	public final Object getRoot() {
		// A new pair is built on each call from the current state and structure.
		return new Pair(this.buildState(), this.resolveLicense());
	}

	protected abstract Object buildState();
}
