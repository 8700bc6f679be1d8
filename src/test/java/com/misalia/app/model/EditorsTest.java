/*
 * Tests DimensionEditor's edit session and Lookup's offset resolution. The editor exposes a
 * working copy only between beginEdit and applyEdit, and applying copies its values back. The
 * lookup test uses label-only items built by the item helper.
 */
package com.misalia.app.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.misalia.app.api.model.entity.FiscalYear;
import com.misalia.basis.data.item.LabeledItem;
import com.misalia.basis.label.Label;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The dimension editor changes a dimension only through one open session; a lookup resolves a
 * view's value count places on.
 */
class EditorsTest
{
	@Test
	void aDimensionChangesOnlyWhenTheOpenEditIsApplied()
	{
		DimensionEditor editor = new DimensionEditor();
		editor.setName("Region");
		// Without an open session, getEditor throws.
		assertThrows(IllegalStateException.class, editor::getEditor);

		editor.beginEdit();
		// A second beginEdit while a session is open throws, so sessions do not nest.
		assertThrows(IllegalStateException.class, editor::beginEdit);
		editor.getEditor().setName("Area");
		editor.getEditor().setLabel(Label.of("area"));
		// Changes made on the working copy do not reach the editor before applyEdit.
		assertEquals("Region", editor.getName());

		editor.applyEdit();
		assertEquals("Area", editor.getName());
		// The label set as area reads back equal to AREA, so these labels compare regardless of
		// case.
		assertEquals(Label.of("AREA"), editor.getLabel());
		// applyEdit closes the session, so a second apply throws.
		assertThrows(IllegalStateException.class, editor::applyEdit);
	}

	@Test
	void aLookupTakesTheValueCountMinusOnePlacesOnAndNothingForADisabledView()
	{
		List<LabeledItem<FiscalYear>> years = new ArrayList<>();
		for (String name : new String[] { "FY1", "FY2", "FY3" })
		{
			years.add(item(name));
		}
		List<LabeledItem> periods = new ArrayList<>();
		periods.add(item("Q1"));
		periods.add(item("Q2"));
		periods.add(item("Q3"));
		ViewDimension view = new ViewDimension(null, null);
		view.setValue(item("FY1"));
		view.setFallback(item("Q2"));
		// FY1 sits at index 0 and the count is 2, so the value lands one place on at FY2, index 1;
		// the fallback Q2 likewise moves from index 1 to Q3.
		view.setCount(2);
		Lookup lookup = new Lookup(0, null, true, years, periods, List.of(view));

		// The view starts disabled, so the lookup returns null until setEnabled(true).
		assertNull(lookup.lookupValue(view));
		view.setEnabled(true);
		assertEquals(Label.of("FY2"), lookup.lookupValue(view).label());
		assertEquals(Label.of("Q3"), lookup.lookupSecondary(view).label());
	}

	/**
	 * Builds an anonymous LabeledItem whose item is null and whose label is the given text; these
	 * tests only compare labels.
	 */
	private static <T> LabeledItem<T> item(String label)
	{
		return new LabeledItem<T>()
		{
			public T getItem()
			{
				return null;
			}

			public Label label()
			{
				return Label.of(label);
			}
		};
	}
}
