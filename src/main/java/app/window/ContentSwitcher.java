package app.window;

import javafx.scene.Node;
import javafx.scene.control.SplitPane;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Pane;
import javafx.stage.Stage;

/**
 * change content easy, dynamically and minimal overhead thing
 */
public final class ContentSwitcher {

	/**
	 * singleton instance of this
	 */
	private static ContentSwitcher instance;

	/**
	 * getter access to singleton
	 * 
	 * @return singleton
	 */
	public static ContentSwitcher getInstance() {
		// Stays null until getOrCreate has run once.
		return instance;
	}

	/**
	 * makes sure that this is a singleton
	 * 
	 * @param stage the main stage of the Application
	 * @param pane    the rootpane of the application
	 * @return the singleton
	 */
	public static ContentSwitcher getOrCreate(final Stage stage, SplitPane pane) {
		// Only the first call's stage and pane are used; later arguments are ignored.
		if (instance == null)
			instance = new ContentSwitcher(stage, pane);
		return instance;
	}

	/**
	 * the main stage of the application
	 */
	private final Stage stage;

	/**
	 * the content in which the switching happens
	 */
	private final Pane contentPane;
	/**
	 * the beginning pane, can be restored later
	 */
	private final Pane initialPane;
	/**
	 * the currently active pane, used to swap out content
	 */
	private Node currentPane;

	/**
	 * intial x and y used for setting layoutX and layoutY when swapping
	 */
	private final double initialX, initialY;

	/**
	 * here the pane is given which should be expandet in size
	 * 
	 * @param stage - the main stage
	 * @param pane    - the pane which is to be expandet
	 */
	private ContentSwitcher(final Stage stage, SplitPane pane) {
		super();

		this.stage = stage;
		this.stage.setResizable(true);

		/** index 0 is not used here */
		/** index 1 contains main content display container */
		// Needs at least two items with an AnchorPane at index 1, else this throws.
		contentPane = (AnchorPane) pane.getItems().get(1);
		/** the first child is the initial content */
		initialPane = (AnchorPane) contentPane.getChildrenUnmodifiable().get(0);

		// get initial values as intended size
		currentPane = initialPane;
		// Captured once, so every later content sits at the initial pane's offset.
		initialX = initialPane.getLayoutX();
		initialY = initialPane.getLayoutY();

		/** applies the intial values to the main content ground */
		matchSize(contentPane, currentPane);
	}

	/**
	 * sets the size of node1 to the size of node2
	 * 
	 * @param node1
	 * @param node2
	 */
	private static void matchSize(final Node node1, final Node node2) {
		// calc diff to get correct size change
		final double widthDiff = node2.getLayoutBounds().getWidth() - node1.getLayoutBounds().getWidth();
		// The result is simply node2's size, e.g. width 400 + (600 - 400) = 600.
		final double heightDiff = node2.getLayoutBounds().getHeight() - node1.getLayoutBounds().getHeight();
		// resize to actual size plus change
		node1.resize(node1.getLayoutBounds().getWidth() + widthDiff, node1.getLayoutBounds().getHeight() + heightDiff);
	}

	public final Pane getInitialPane() {
		return initialPane;
	}

	/**
	 * changes the content of the root pane to the given content
	 * 
	 * @param newRoot
	 *            - new pane as content
	 */
	public final void setContent(final Node newRoot) {
		// make window resizable as long as switching occurs (real resizable)
		stage.setResizable(true);

		// Unmanaged, so the SplitPane layout does not override the manual sizing below.
		contentPane.setManaged(false);
		// remove current content, there should only be one child but anyway
		contentPane.getChildren().removeAll(currentPane);
		// apply size changes to the contentPane
		newRoot.autosize();
		matchSize(contentPane, newRoot);
		// resize the stage by the size difference between the new and the last root
		stage.setWidth(stage.getWidth() + (newRoot.getLayoutBounds().getWidth() - currentPane.getLayoutBounds().getWidth()));
		stage.setHeight(
				stage.getHeight() + (newRoot.getLayoutBounds().getHeight() - currentPane.getLayoutBounds().getHeight()));
		// add new Content with root, should only contain one child: the new root
		contentPane.getChildren().addAll(newRoot);
		// set position to old position
		newRoot.setLayoutX(initialX);
		newRoot.setLayoutY(initialY);
		// save old
		currentPane = newRoot;
		// autosize the contentPane to match correct size of new child
		contentPane.autosize();

		// make window not resizable because now the window is bound to
		// contentPane
		stage.setResizable(false);
	}
}
