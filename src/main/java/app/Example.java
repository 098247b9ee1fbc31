/*
 * Opens a window whose split pane holds a button column beside an AnchorPane wrapping the first
 * content, then passes the stage and split pane to ContentSwitcher. Each button calls setContent:
 * two with newly built panes of different preferred sizes, the third with the pane the switcher
 * kept from the start.
 */
package app;

import app.window.ContentSwitcher;
import javafx.application.Application;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.SplitPane;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

/**
 * example window whose buttons switch the content
 */
public final class Example extends Application {

	/**
	 * a new pane with a label and a pref size
	 * 
	 * @param text   the label's text
	 * @param width  the pref width
	 * @param height the pref height
	 * @return the pane
	 */
	private static AnchorPane pane(final String text, final double width, final double height) {
		final AnchorPane pane = new AnchorPane(new Label(text));
		pane.setPrefSize(width, height);
		return pane;
	}

	@Override
	public void start(final Stage stage) {
		final Button small = new Button("Small");
		final Button large = new Button("Large");
		final Button initial = new Button("Initial");
		// The wrapper AnchorPane is the split pane's second item; the switcher treats it as the
		// content area and its child as the initial pane.
		final SplitPane root = new SplitPane(new VBox(small, large, initial), new AnchorPane(pane("Initial content", 300, 200)));
		stage.setScene(new Scene(root));
		stage.show();
		// getOrCreate runs only after stage.show(), the same order the test uses before it reads
		// sizes.
		final ContentSwitcher switcher = ContentSwitcher.getOrCreate(stage, root);
		small.setOnAction(e -> switcher.setContent(pane("Small content", 200, 100)));
		large.setOnAction(e -> switcher.setContent(pane("Large content", 500, 400)));
		// The kept pane is passed back instead of a new copy, so the first content returns as it
		// was.
		initial.setOnAction(e -> switcher.setContent(switcher.getInitialPane()));
	}

	public static void main(final String[] args) {
		launch(args);
	}
}
