/*
 * Ties a set of authorities to a root DocumentPage. One AuthorityFactory serves as both item
 * factory and listener for the ManagedList that holds every authority. authorityList gets only the
 * items that were not new when added, so the two lists can differ. The contents style list is kept
 * apart from both.
 */
package com.misalia.app.model;

import com.misalia.app.api.model.entity.AuthorityModel;
import com.misalia.app.api.model.entity.AuthorityTreeModel;
import com.misalia.app.api.model.entity.DocumentPage;
import com.misalia.basis.entity.core.Style;
import com.misalia.basis.util.collection.ManagedList;
import com.misalia.basis.util.collection.ReadableList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AuthorityTree implements AuthorityTreeModel, Serializable {
	public AuthorityTree(final DocumentPage root) {
		this.root = root;
	}

	public DocumentPage getRoot() {
		return this.root;
	}

	public ReadableList<AuthorityModel> getAuthorities() {
		return this.authorities;
	}

	public List<Authority> getAuthorityList() {
		return this.authorityList;
	}

	public void setContents(final List<Style> contents) {
		this.contents = contents;
	}

	public List<Style> getContents() {
		return this.contents;
	}

	private final DocumentPage root;
	/**
	 * Field initializers run in declaration order, so factory must stay above authorities, which
	 * needs it. The factory receives this before the constructor body has run.
	 */
	private AuthorityFactory factory = new AuthorityFactory(this);
	private ManagedList<AuthorityModel> authorities = new ManagedList<AuthorityModel>(this.factory, this.factory);
	/**
	 * Package-private so AuthorityFactory can append to it; getAuthorityList hands out this same
	 * mutable list.
	 */
	List<Authority> authorityList = new ArrayList<Authority>();

	private List<Style> contents;
}
