/*
 * Runs assets as jobs through the injector that EngineModule and ScriptingModule build, against a
 * SALES application set up fresh for each test by createServer. The application has one
 * participant, a field region backed by mocks, and a mocked evaluator. Each committed import in
 * that evaluator appends its CSV row to saved. job builds a job through JobFactory from a mocked
 * asset and a PerformRequest whose messages go to shown, and runToEnd drives the job until it is
 * done. The tests check the saved rows of a script loop, the message and empty result of a failing
 * script statement, and the one row a staged document job saves.
 */
package com.misalia.engine.module;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.argThat;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.misalia.app.common.asset.Asset;
import com.misalia.app.common.asset.AssetType;
import com.misalia.app.common.dimension.model.DimensionContext;
import com.misalia.app.common.dimension.model.Member;
import com.misalia.app.common.dimension.model.Resolution;
import com.misalia.app.common.dimension.view.PointOfView;
import com.misalia.app.common.document.Document;
import com.misalia.app.common.document.ImportedDocument;
import com.misalia.app.common.document.WritePlan;
import com.misalia.app.common.filter.DimensionFilter;
import com.misalia.app.common.localledger.EditionKey;
import com.misalia.app.common.localledger.LocalLedger;
import com.misalia.app.core.domain.model.Application;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.core.domain.model.ApplicationRegistry;
import com.misalia.app.core.domain.model.Participant;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.core.domain.model.ScriptService;
import com.misalia.app.core.domain.resource.ResourceResolver;
import com.misalia.app.engine.api.source.ImportSource;
import com.misalia.app.engine.job.Job;
import com.misalia.app.engine.job.JobFactory;
import com.misalia.app.engine.run.entry.PerformEntry;
import com.misalia.app.engine.run.perform.PerformRequest;
import com.misalia.app.platform.core.form.Evaluator;
import com.misalia.app.platform.core.model.Field;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.UuidValue;
import com.misalia.basis.server.Server;
import com.misalia.basis.server.ServerQualifier;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.text.i18n.LocalizedName;
import com.misalia.basis.text.i18n.MultilingualText;
import com.misalia.basis.util.csv.CsvHandler;
import com.misalia.scripting.language.binding.ScriptingException;
import com.misalia.scripting.module.ScriptingModule;

import java.io.PrintWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Assets run as jobs through the engines as the server's modules bind them: a script job runs the
 * parsed script's statements, a staged job calculates a document. The application's form SALES
 * writes, for the selected region and year, the row "region,year", and saving it keeps the row.
 */
class EngineJobsTest {

	/**
	 * The edition that every request names; createServer adds it to the application so the
	 * request's edition belongs to it.
	 */
	private static final EditionKey WORKSPACE = EditionKey.of("WORKSPACE");

	/**
	 * Both the field label and the mapping key whose value the write format prints as the first
	 * CSV column.
	 */
	private static final Label REGION = Label.of("region");

	/**
	 * Messages that jobs report through the request's callback, in arrival order; a copy-on-write
	 * list lets other threads add while the test reads without locking.
	 */
	private final List<String> shown = new CopyOnWriteArrayList<>();

	/** The rows that each saved calculation committed, in order. */
	private final List<List<String>> saved = new CopyOnWriteArrayList<>();

	/**
	 * The single document behind both the form and the perform entry: run enabled, calculable, and
	 * labelled Sales, the name the scripts call.
	 */
	private final Document sales = new Document() {
		@Override
		public boolean isRunEnabled() {
			return true;
		}

		@Override
		public Label label() {
			return Label.of("Sales");
		}

		@Override
		public boolean isCalculable() {
			return true;
		}
	};

	/**
	 * Rebuilt before each test, so scripts and registrations never carry over between tests.
	 */
	private Injector injector;

	private Application application;

	private Participant participant;

	@BeforeEach
	void createServer() {
		injector = Guice.createInjector(new EngineModule(), new ScriptingModule(0), binder -> {
			// Points ServiceLocator's static lookups at this injector.
			binder.requestStaticInjection(ServiceLocator.class);
			binder.bind(ExecutorService.class).toInstance(Executors.newCachedThreadPool());
			binder.bind(Server.class).annotatedWith(ServerQualifier.class).toInstance(new Server());
		});
		// Prints one line "region,year" from the dimension mappings; region TOKYO with year 2024
		// gives "TOKYO,2024", which the tests expect back as the saved fields TOKYO and 2024.
		final WritePlan.Format format = (document, dimension, options, version, locale, writer) -> new PrintWriter(writer)
				.append(dimension.getMappings().get(REGION) + "," + dimension.getMappings().get(Label.of("year")) + "\n").flush();
		application = new Application(new TestKey(1), Label.of("SALES"), regions(), null, format, 1);
		application.addEdition(WORKSPACE, () -> WORKSPACE.label());
		// The participant gets a no-op callback and joins the application's directory, so the
		// request's participant belongs to the application.
		participant = new Participant(new TestKey(7), Label.of("TOKYO"), Label.of("TOKYO"), () -> {
		});
		application.getDirectory().add(participant);
		// The registry makes the application findable, and the resolver maps its resource key to
		// the mocked forms.
		injector.getInstance(ApplicationRegistry.class).register(application);
		injector.getInstance(ResourceResolver.class).register(application.getResourceKey(), forms());
	}

	/** The field region: its level prefecture lists the prefectures of the region it is taken under. */
	private static com.misalia.app.engine.api.resource.ResourceFactory regions() {
		// The level requires a member for any argument.
		final Field.Level prefecture = mock(Field.Level.class);
		when(prefecture.requiresMember(any())).thenReturn(true);
		final Resolution kanto = mock(Resolution.class);
		final List<Member> members = new ArrayList<>();
		for (final String name : List.of("TOKYO", "KANAGAWA")) {
			final Member member = mock(Member.class);
			when(member.label()).thenReturn(Label.of(name));
			members.add(member);
		}
		when(kanto.getMembers()).thenReturn(members);
		// resolve answers with the two prefectures only when the filter maps region to KANTO; for
		// any other filter it falls back to Mockito's default of null. A loop over prefecture
		// [KANTO] therefore visits TOKYO and then KANAGAWA.
		when(prefecture.resolve(any(), any(), argThat(filter -> filter != null && Label.of("KANTO").equals(filter.get(REGION))), any(), any(),
				any())).thenReturn(kanto);
		final Field.Hierarchy hierarchy = mock(Field.Hierarchy.class);
		when(hierarchy.label()).thenReturn(REGION);
		when(hierarchy.findLevel(Label.of("prefecture"))).thenReturn(prefecture);
		final Field region = mock(Field.class);
		when(region.label()).thenReturn(REGION);
		when(region.getDimension()).thenReturn(hierarchy);
		return new com.misalia.app.engine.api.resource.ResourceFactory() {
			@Override
			public Field find(final Label label) {
				// Only the label region resolves, to the mocked field; any other label gives null,
				// and load defers to find.
				return REGION.equals(label) ? region : null;
			}

			@Override
			public Field load(final Label label) {
				return find(label);
			}
		};
	}

	/** The application's one form, on the document SALES; an import keeps its rows when committed. */
	private Evaluator forms() {
		final ImportSource form = mock(ImportSource.class);
		when(form.label()).thenReturn(sales.label());
		when(form.getDocument()).thenReturn(sales);
		final Evaluator evaluator = mock(Evaluator.class);
		// The import source registry holds only the Sales form, so a call to any other form name
		// finds nothing.
		when(evaluator.getImportSourceRegistry()).thenReturn(() -> List.of(form));
		// Each import creates its own row and CSV handler, so the fields of separate calculations
		// never mix. Every addField call appends its argument to that row.
		when(evaluator.importDocument(any(), any(), any(), any(), any(), any(), any(), any())).thenAnswer(call -> {
			final List<String> row = new ArrayList<>();
			final CsvHandler rows = mock(CsvHandler.class);
			org.mockito.Mockito.doAnswer(field -> row.add(field.getArgument(0))).when(rows).addField(any());
			final ImportedDocument.Store store = mock(ImportedDocument.Store.class);
			when(store.getLocalLedger()).thenReturn(new LocalLedger());
			// The row reaches saved only when the prepared commit runs, so an import that is never
			// committed leaves saved unchanged.
			when(store.prepareCommit(any(), any(), org.mockito.ArgumentMatchers.anyBoolean(), org.mockito.ArgumentMatchers.anyBoolean()))
					.thenReturn(() -> saved.add(row));
			return new ImportedDocument(rows, store);
		});
		return evaluator;
	}

	/**
	 * The asset carries only a label and a type. The request supplies the single Sales entry
	 * through a supplier of a supplier and sends job messages to shown.
	 */
	private Job job(final String label, final AssetType type, final DimensionContext pointOfView) {
		final Asset asset = mock(Asset.class);
		when(asset.label()).thenReturn(Label.of(label));
		when(asset.getType()).thenReturn(type);
		final PerformEntry entry = mock(PerformEntry.class);
		when(entry.label()).thenReturn(sales.label());
		when(entry.getDocument()).thenReturn(sales);
		return injector.getInstance(JobFactory.class).createJob(asset, new PerformRequest(application, participant, WORKSPACE,
				pointOfView, null, null, null, null, () -> () -> List.of(entry), shown::add));
	}

	/**
	 * Stores the script under its English name, with the text under the empty locale key.
	 */
	private void createScript(final String name, final String text) {
		injector.getInstance(ScriptService.class).forApplication(application).create(new LocalizedName(new String[][]{{"en", name}}),
				MultilingualText.of(new String[][]{{"", text}}));
	}

	/**
	 * Calls run until isDone reports true. After 20 seconds the preemptive timeout fails the test
	 * rather than letting a job that never finishes hang it.
	 */
	private static void runToEnd(final Job job) {
		assertTimeoutPreemptively(Duration.ofSeconds(20), () -> {
			while (!job.isDone())
				job.run();
		});
	}

	@Test
	void scriptJobCalculatesTheCalledFormForEachMemberOfTheLoop() {
		// The script takes @year from the point of view (2024), loops region over the prefectures
		// of KANTO, and calculates Sales once per member. The expected rows follow the loop order.
		createScript("Monthly", "@year : Number\nfor (region; prefecture [KANTO])\n  call form Sales for @year (region)\nend\n");

		runToEnd(job("Monthly", AssetType.SCRIPT, new PointOfView(Map.of(Label.of("year"), Label.of("2024")))));

		assertEquals(List.of(List.of("TOKYO", "2024"), List.of("KANAGAWA", "2024")), saved);
	}

	@Test
	void scriptJobStopsAtAFailingStatementWithItsMessage() {
		// Budget is no registered form, so the first call fails. The Sales call after it never
		// runs, which is why saved must stay empty.
		createScript("Monthly", "@year : Number\ncall form Budget for @year\ncall form Sales for @year\n");

		assertThrows(ScriptingException.class,
				() -> runToEnd(job("Monthly", AssetType.SCRIPT, new PointOfView(Map.of(Label.of("year"), Label.of("2024"))))));

		assertTrue(shown.contains("Unknown form: Budget."), shown.toString());
		assertTrue(saved.isEmpty());
	}

	@Test
	void stagedJobCalculatesTheDocumentForThePointOfView() {
		// A document asset is handed to the staged job with no script; the filter's region OSAKA
		// and year 2025 give exactly one row.
		runToEnd(job("Sales", AssetType.DOCUMENT, DimensionFilter.fromMap(Map.of(REGION, Label.of("OSAKA"), Label.of("year"), Label.of("2025")))));

		assertEquals(List.of(List.of("OSAKA", "2025")), saved);
	}

	/** A UUID key standing for the domain's application and participant keys. */
	private static final class TestKey extends UuidValue implements ApplicationId, ParticipantId {
		TestKey(final long n) {
			super(new UUID(0L, n));
		}
	}
}
