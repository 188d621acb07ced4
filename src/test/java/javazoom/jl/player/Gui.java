package javazoom.jl.player;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.table.DefaultTableModel;

import org.junit.After;
import org.junit.Before;

/**
 * Base of the tests: starts the player through its main method before each test, works its windows
 * as a user would, and empties the playlist after each test. Each test class runs in a JVM of its
 * own (see pom.xml), as the player's state is static.
 */
abstract class Gui
{
	static MP3GUI frame; //the main window, once started

	@Before
	public void start() throws Exception
	{
		// The player is started only by the first test in the JVM; later tests reuse its window,
		// as its state is static.
		if (frame == null)
		{
			MP3GUI.main(new String[0]); //starting the player as a user does
			// The title must match exactly, and the window must be showing.
			frame = (MP3GUI) waitFor(() -> window("Music!!!"));
		} //end of start check
	} //end of start method

	/* polls until the call gives something other than null or false, for ten seconds at most */
	static <T> T waitFor(Callable<T> call) throws Exception
	{
		// 10000 ms with a 20 ms pause between calls gives about 500 tries.
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20))
		{
			T result = call.call();
			// Treating FALSE like null lets callers wait on a condition as well as on an object.
			if (result != null && !Boolean.FALSE.equals(result))
				return result;
		} //end of polling loop
		throw new AssertionError("timed out waiting");
	} //end of waitFor method

	/* runs it a moment after the last action, as a user's clicks come: JLayer's Player.close() can
	   break the read of a track's first frame when that track started a few milliseconds before,
	   and the player then reports the file as unplayable */
	static void onEdt(Runnable run) throws Exception
	{
		Thread.sleep(100); //a user's pace
		// invokeAndWait blocks until the action is done, so the checks after it see its effects;
		// it must not be called from the event dispatch thread.
		EventQueue.invokeAndWait(run); //running it on the event dispatch thread
	} //end of onEdt method

	/* sends the main window a button's or menu item's command, as a click does */
	static void press(String command) throws Exception
	{
		// The command goes straight to the main window's handler, without a real button being
		// clicked.
		onEdt(() -> frame.actionPerformed(new ActionEvent(frame, ActionEvent.ACTION_PERFORMED, command)));
	} //end of press method

	static Window window(String title)
	{
		for (Window w : Window.getWindows())
		{
			// Only frames and dialogs have titles; any other window gets null and never matches.
			String name = w instanceof Frame ? ((Frame) w).getTitle() : w instanceof Dialog ? ((Dialog) w).getTitle() : null;
			// getWindows also lists hidden and disposed windows, so only showing ones count.
			if (w.isShowing() && title.equals(name))
				return w;
		} //end of for loop
		return null;
	} //end of window method

	static <T extends Component> T find(Container c, Class<T> type, String text)
	{
		for (Component child : c.getComponents())
		{
			// A null text matches any component of the type; otherwise only buttons match, by text
			// or tooltip, so an icon-only button can be found.
			if (type.isInstance(child) && (text == null || (child instanceof AbstractButton && (text.equals(((AbstractButton) child).getText()) || text.equals(((AbstractButton) child).getToolTipText())))))
				return type.cast(child);
			// Depth first: the first match in component order wins.
			T found = child instanceof Container ? find((Container) child, type, text) : null;
			if (found != null)
				return found;
		} //end of for loop
		return null;
	} //end of find method

	/* clicks the button with this text or tooltip in the dialog with this title */
	static void answer(String title, String button) throws Exception
	{
		AbstractButton b = find(waitFor(() -> window(title)), AbstractButton.class, button);
		onEdt(b::doClick);
	} //end of answer method

	/* picks these files in the file chooser that is showing */
	static void choose(File... files) throws Exception
	{
		// Polls until a showing window holds a chooser, as the chooser opens a moment after the
		// call that shows it.
		JFileChooser chooser = waitFor(() ->
		{
			JFileChooser found = null;
			for (Window w : Window.getWindows())
				if (found == null && w.isShowing())
					found = find(w, JFileChooser.class, null);
			return found;
		});
		onEdt(() ->
		{
			chooser.setSelectedFiles(files);
			// Approving closes the chooser as its OK button would.
			chooser.approveSelection();
		});
	} //end of choose method

	/* copies of the test tone, one a name, in a new folder */
	static File[] tracks(String... names) throws Exception
	{
		// A new folder for each call, so names never clash with earlier calls.
		File dir = Files.createTempDirectory("tracks").toFile();
		File[] files = new File[names.length];
		for (int i = 0; i < names.length; i++)
		{
			files[i] = new File(dir, names[i]);
			// Each copy opens the resource afresh, as a stream can be read only once.
			Files.copy(Gui.class.getResourceAsStream("/tone.mp3"), files[i].toPath(), StandardCopyOption.REPLACE_EXISTING);
		} //end of for loop
		return files;
	} //end of tracks method

	/* the playlist holding these files, its rows built as the Playlist button builds them */
	static void playlist(File... files) throws Exception
	{
		for (File f : files)
			PlayList.songs.add(f);
		// Rows are built on the event dispatch thread, after all songs are in the list.
		onEdt(() -> PlayList.getInstance().setFile());
	} //end of playlist method

	/* empties the playlist first, so that no track's end starts another, then stops playback */
	@After
	public void reset() throws Exception
	{
		onEdt(() ->
		{
			((DefaultTableModel) PlayList.table.getModel()).setRowCount(0);
			PlayList.songs.clear();
			PlayList.songPosition = 0;
			PlayList.getInstance().reset(false);
			// Nothing may have been loaded, so there may be no player to close.
			if (MP3GUI.mp3 != null)
				MP3GUI.mp3.close();
			MP3GUI.mp3 = null;
			MP3GUI.setType("Play");
			MP3GUI.setSoundType(null);
		});
	} //end of reset method
} //end of Gui class
