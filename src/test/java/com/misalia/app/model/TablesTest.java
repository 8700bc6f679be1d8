/*
 * Tests the model's tables and document pool. It covers participant lookup by label and node,
 * participant dimension mappings, scenario links, element removal from a pool, participant
 * creation under a node, and base selection on a selectable ledger dimension. Each test adds plain
 * objects through the collections the tables expose. It then checks that those collections keep
 * related state in step, such as clearing links to a removed scenario.
 */
package com.misalia.app.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misalia.app.api.model.dto.Element;
import com.misalia.app.api.model.dto.ParticipantId;
import com.misalia.app.api.model.dto.ParticipantModel;
import com.misalia.app.api.model.dto.ScenarioModel;
import com.misalia.app.api.model.entity.LedgerAuthority;
import com.misalia.app.api.model.entity.RouteNode;
import com.misalia.basis.data.item.LabeledItem;
import com.misalia.basis.data.item.EntityKey;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.collection.ItemCollection;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

/**
 * The tables and the document pool keep their items consistent through the factories that their
 * item lists are built with.
 */
class TablesTest
{
	@Test
	void participantsAreFoundByLabelAndNodeAndKeepTheirLabelOnceBound()
	{
		ParticipantTable table = new ParticipantTable();
		Participant first = new Participant();
		first.setLabel(Label.of("north"));
		Participant second = new Participant();
		second.setLabel(Label.of("south"));
		// An empty anonymous ParticipantId serves as the node key.
		ParticipantId node = new ParticipantId() {};
		second.setNode(node);
		table.getItems().add(first);
		table.getItems().add(second);

		// The lookup label differs in case from the stored south, yet it finds the second
		// participant.
		assertSame(second, table.findByLabel(Label.of("SOUTH")));
		assertSame(second, table.findByNode(node));
		assertNull(table.findByLabel(Label.of("west")));
		// Relabelling second, which has a node and sits in the table, throws
		// IllegalStateException.
		assertThrows(IllegalStateException.class, () -> second.setLabel(Label.of("east")));
	}

	@Test
	void aParticipantKeepsItsDimensionMappingsWhenTheyAreSetBackFromItself()
	{
		Participant participant = new Participant();
		participant.putMapping(Label.of("region"), Label.of("east"));
		participant.putMapping(Label.of("unit"), Label.of("sales"));
		// Putting null for an existing dimension removes the unit mapping, which leaves one entry.
		participant.putMapping(Label.of("unit"), null);

		// Setting the participant's own dimensions back onto it must not lose them; the checks
		// below show that region survives.
		participant.setDimensions(participant.getDimensions());

		assertEquals(Label.of("east"), participant.getMapped(Label.of("region")));
		assertNull(participant.getMapped(Label.of("unit")));
		assertEquals(1, participant.getDimensions().getMappings().size());
	}

	@Test
	void removingAScenarioClearsTheLinksThatPointAtIt()
	{
		ScenarioTable table = new ScenarioTable();
		ItemCollection<ScenarioModel> scenarios = table.getScenarios();
		Scenario plan = new Scenario(table);
		Scenario forecast = new Scenario(table);
		scenarios.add(plan);
		scenarios.add(forecast);
		forecast.setPrevious(plan);

		// Removing plan through the table's collection clears forecast's link to it.
		scenarios.remove(plan);

		assertNull(forecast.getPrevious());
		// plan, now out of the table, is rejected as a previous scenario with
		// IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> forecast.setPrevious(plan));
	}

	@Test
	void onlyAttachedElementsLeavingThePoolReachTheDocument()
	{
		Document document = new Document();
		ItemCollection<Element> pool = document.getElementPool();
		TemplateAuthority attached = new TemplateAuthority(document);
		// Only this element gets a dimension, which is what separates it from the detached one.
		attached.setDimension(new EntityKey() {});
		TemplateAuthority detached = new TemplateAuthority(document);
		pool.add(attached);
		pool.add(detached);

		// Both elements leave the pool, yet only the one with a dimension ends up in the
		// document's element list.
		pool.remove(detached);
		pool.remove(attached);

		List<TemplateAuthority> elements = document.getElements();
		assertEquals(List.of(attached), elements);
		assertTrue(pool.isEmpty());
	}

	@Test
	void aParticipantListedUnderANodeKeepsTheLabelItIsListedWith()
	{
		ParticipantId node = new ParticipantId() {};

		// The factory sets both the label and the node in one call.
		Participant participant = Participant.of(node, Label.of("north"));

		assertEquals(Label.of("north"), participant.label());
		assertSame(node, participant.getNode());
	}

	@Test
	void aSelectableDimensionOfAViewLedgerTakesABaseFromItsCandidates()
	{
		Ledger ledger = new Ledger();
		// The parent is a labelled item wrapping an empty LedgerAuthority, built with a null last
		// argument.
		ledger.setParent(LabeledItem.of(new LedgerAuthority() {}, Label.of("plan"), null));
		RouteNode node = new RouteNode() {};
		SelectableDimension dimension = new SelectableDimension(ledger);
		dimension.setBaseDimension(LabeledItem.of(node, Label.of("region"), null));
		ledger.addItem(dimension);
		// The candidate set holds only the base node, so getCandidates().get(0) below returns it.
		dimension.setCandidates(Set.of(node));
		dimension.setSelectable(true);

		// Selecting a base succeeds while the dimension is both locked and selectable.
		dimension.setLocked(true);
		dimension.selectBase(dimension.getCandidates().get(0));

		assertSame(node, dimension.getBase());
		dimension.setSelectable(false);
		// Once selectable is turned off, canSelect reports false.
		assertFalse(dimension.canSelect());
	}
}
