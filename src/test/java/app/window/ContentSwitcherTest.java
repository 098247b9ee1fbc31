/*
 * Tests ContentSwitcher against one real window built once for all tests, with every step run
 * through fx on the JavaFX thread. The attach step records the content area's size right after
 * getOrCreate and the stage size in a later job. The tests compare switch results against these
 * shared static values. AfterEach switches back to the initial pane so each test starts from the
 * first layout.
 */
package app.window;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.control.SplitPane;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Pane;
import javafx.stage.Stage;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * the jobs of ContentSwitcher on one shown window, run on the javafx thread
 */
class ContentSwitcherTest {

	private static Stage stage;
	/**
	 * initial is placed at (10, 20); the switch test checks that a new pane takes that position.
	 */
	private static AnchorPane contentArea, initial;
	private static ContentSwitcher switcher;
	/**
	 * firstWidth/firstHeight hold the stage size before any switch; attachedWidth/attachedHeight
	 * hold the content area size seen during attach.
	 */
	private static double firstWidth, firstHeight, attachedWidth, attachedHeight;

	/**
	 * runs the job on the javafx thread and waits for it, failing with its error
	 */
	private static void fx(final Runnable job) throws Exception {
		final FutureTask<Void> task = new FutureTask<>(job, null);
		Platform.runLater(task);
		// The ten-second bound makes a stuck JavaFX thread fail the test instead of hanging it.
		task.get(10, TimeUnit.SECONDS);
	}

	private static AnchorPane pane(final double width, final double height) {
		final AnchorPane pane = new AnchorPane();
		pane.setPrefSize(width, height);
		return pane;
	}

	@BeforeAll
	static void attach() throws Exception {
		// Starts the JavaFX toolkit once for the class; fx depends on it.
		Platform.startup(() -> {
		});
		fx(() -> {
			initial = pane(300, 200);
			initial.setLayoutX(10);
			initial.setLayoutY(20);
			contentArea = new AnchorPane(initial);
			final SplitPane root = new SplitPane(new Pane(), contentArea);
			stage = new Stage();
			stage.setScene(new Scene(root, 500, 300));
			stage.show();
			switcher = ContentSwitcher.getOrCreate(stage, root);
			attachedWidth = contentArea.getWidth();
			attachedHeight = contentArea.getHeight();
		});
		// The stage size is read in a second job, after the attaching job has fully run.
		fx(() -> {
			firstWidth = stage.getWidth();
			firstHeight = stage.getHeight();
		});
	}

	@AfterEach
	void restoreInitial() throws Exception {
		fx(() -> switcher.setContent(switcher.getInitialPane()));
	}

	@Test
	void attachSizesContentAreaToInitialPaneAndStaysOneInstance() throws Exception {
		fx(() -> {
			assertEquals(300, attachedWidth);
			assertEquals(200, attachedHeight);
			assertSame(switcher, ContentSwitcher.getInstance());
			// A new stage and split pane still return the first switcher, so only one instance
			// exists.
			assertSame(switcher, ContentSwitcher.getOrCreate(new Stage(), new SplitPane()));
			assertSame(initial, switcher.getInitialPane());
		});
	}

	@Test
	void switchResizesStageByDifferenceAndShowsPaneAtInitialPosition() throws Exception {
		final AnchorPane large = pane(450, 320);
		fx(() -> switcher.setContent(large));
		fx(() -> {
			// The stage grows by the preferred-size difference: 450 - 300 = 150 wide and 320 - 200
			// = 120 tall.
			assertEquals(firstWidth + 150, stage.getWidth());
			assertEquals(firstHeight + 120, stage.getHeight());
			assertEquals(List.of(large), contentArea.getChildren());
			assertEquals(10, large.getLayoutX());
			assertEquals(20, large.getLayoutY());
			assertFalse(stage.isResizable());
		});
	}

	@Test
	void restoreBringsBackFirstSizeAndInitialPane() throws Exception {
		fx(() -> switcher.setContent(pane(100, 80)));
		fx(() -> switcher.setContent(switcher.getInitialPane()));
		fx(() -> {
			assertEquals(firstWidth, stage.getWidth());
			assertEquals(firstHeight, stage.getHeight());
			assertEquals(List.of(initial), contentArea.getChildren());
		});
	}

	@Test
	void switchFromNodeThatIsNotAPaneLeavesOnlyTheNextPane() throws Exception {
		final AnchorPane next = pane(200, 100);
		fx(() -> {
			// A Label is shown first, so the next switch must remove a child that is not a Pane.
			switcher.setContent(new Label("x"));
			switcher.setContent(next);
			assertEquals(List.of(next), contentArea.getChildren());
		});
	}
}
