/*
 * Holds a list of items loaded by a query and exposes it as a lazily built, selectable list for a
 * view. reload runs the query through the owner's task factory, stores the result in items, bumps
 * loadCount and invalidates the lazy holder. ItemListProvider then builds the list from items,
 * with loadCount as its version and findMatchingItem as the first selection. applySelection passes
 * the holder's selected item back to the owner.
 */
package com.misalia.app.uimodel.editor;

import com.misalia.app.common.model.LazyListModel;
import com.misalia.app.common.model.ListRowSource;

import java.util.Collections;
import java.util.List;

public final class ItemListModel extends com.misalia.app.common.model.SettingsModel
{
	private final ApplicationModel owner;
	private final com.misalia.core.task.TaskFactory service;
	/**
	 * Empty until the first reload; ItemListProvider reads it directly.
	 */
	List<com.misalia.app.domain.model.entity.Item> items = Collections.emptyList();
	private final LazyListModel<com.misalia.app.domain.model.entity.Item> itemHolder;
	private com.misalia.app.common.model.RowSource view;

	int loadCount = 0;

	ItemListModel(ApplicationModel owner)
	{
		super(null, com.misalia.app.common.binding.Condition.DEFAULT, null);
		this.owner = owner;
		this.service = owner.getTaskFactory();
		this.itemHolder = new LazyListModel<>(new ItemListProvider(this));
		this.view = new ListRowSource(this, itemHolder);
	}

	public com.misalia.app.common.model.RowSource getView()
	{
		return view;
	}

	public List<com.misalia.app.domain.model.entity.Item> getItems()
	{
		return items;
	}

	public com.misalia.app.domain.model.entity.Item getSelectedItem()
	{
		return itemHolder.getSelectedItem();
	}

	/**
	 * Returns the first item whose label matches the owner's application label, or null when none
	 * matches or the list is empty.
	 */
	final com.misalia.app.domain.model.entity.Item findMatchingItem()
	{
		com.misalia.basis.text.locale.LocalizedLabel label = owner.getApplicationLabel();

		for (com.misalia.app.domain.model.entity.Item item : items)
		{
			if (item.label().matches(label)) return item;
		}

		return null;
	}

	public void applySelection()
	{
		owner.selectItem(getSelectedItem());
	}

	public void reload()
	{
		loadItems();
	}

	private void loadItems()
	{
		com.misalia.app.request.command.read.ItemListQuery query =
			new com.misalia.app.request.command.read.ItemListQuery(owner.getQueryContext());

		// The query is executed in place and its result replaces the whole list.
		items = ((com.misalia.app.request.command.read.ItemListQuery) service.execute(query)).getResult();

		// The list and the counter are both updated before the invalidate, so a rebuild after it
		// sees the new items under a new version.
		loadCount++;
		this.itemHolder.invalidate();
	}
}
