/*
 * Tests of the main player window, driven through Gui's helpers as a user would drive it: the
 * menus, buttons and time label at start, the About box, the confirmation that closing or Exit
 * asks for, and how Next and Previous step through the playlist rows and wrap at either end. All
 * tests share the one static window Gui started, and Gui's reset empties the playlist and stops
 * playback after each.
 */
package javazoom.jl.player;

import static org.junit.Assert.*;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JDialog;
import javax.swing.JMenuBar;
import javax.swing.UIManager;

import org.junit.Test;

public class MP3GUITest extends Gui
{
	@Test
	public void startShowsWindowWithMenusAndButtonsAndNoErrorBox() throws Exception
	{
		assertTrue(frame.isShowing());
		JMenuBar bar = frame.getJMenuBar();
		assertEquals(3, bar.getMenuCount());
		assertEquals("File", bar.getMenu(0).getText());
		assertEquals("View", bar.getMenu(1).getText());
		assertEquals("Help", bar.getMenu(2).getText());
		for (int i = 0; i < MP3GUI.buttons.length; i++)
			assertTrue(MP3GUI.buttons[i].isShowing());
		assertTrue(MP3GUI.progress.isShowing());
		// Before any track both the elapsed and the total time read zero.
		assertEquals("00:00:00 / 00:00:00", MP3GUI.time.getText());
		// Any dialog showing right after start would be an error box from startup.
		for (Window w : Window.getWindows())
			assertFalse("no error box", w instanceof JDialog && w.isShowing());
		assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
	} //end of startShowsWindowWithMenusAndButtonsAndNoErrorBox method

	@Test
	public void aboutShowsTheSoundImageAtItsOwnSize() throws Exception
	{
		press("About");
		Window about = waitFor(() -> window("About"));
		// The window and the ImagePanel both measure 300 by 200, the image's own size as
		// ImagePanel sets it.
		assertEquals(new Dimension(300, 200), about.getSize());
		ImagePanel panel = find(about, ImagePanel.class, null);
		assertTrue(panel.isShowing());
		assertEquals(new Dimension(300, 200), panel.getSize());
		// Disposed so that window("About") finds no leftover box in a later test.
		onEdt(about::dispose);
	} //end of aboutShowsTheSoundImageAtItsOwnSize method

	@Test
	public void exitAndClosingAskAndNoKeepsTheWindowOpen() throws Exception
	{
		// invokeLater rather than onEdt, so this thread is free to click No while the event thread
		// handles the close.
		EventQueue.invokeLater(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
		answer("Close Confirmation", "No");
		EventQueue.invokeLater(() -> frame.actionPerformed(new ActionEvent(frame, ActionEvent.ACTION_PERFORMED, "Exit")));
		answer("Close Confirmation", "No");
		// The second confirmation must be gone before the main window is checked.
		waitFor(() -> window("Close Confirmation") == null);
		assertTrue(frame.isShowing());
	} //end of exitAndClosingAskAndNoKeepsTheWindowOpen method

	@Test
	public void nextPlaysTheRowAfterAndWrapsToTheFirst() throws Exception
	{
		press("Next"); //an empty playlist does nothing
		assertFalse(MP3GUI.isPlaying());
		File[] files = tracks("a.mp3", "b.mp3", "c.mp3");
		playlist(files);
		// From row 1 (b.mp3), Next plays row 2 (c.mp3); from row 2, the last, it wraps to row 0.
		PlayList.songPosition = 1;
		press("Next");
		assertEquals("c.mp3", MP3GUI.filenameLabel.getText());
		assertEquals(2, PlayList.songPosition);
		assertTrue(MP3GUI.isPlaying());
		press("Next");
		assertEquals("a.mp3", MP3GUI.filenameLabel.getText());
		assertEquals(0, PlayList.songPosition);
	} //end of nextPlaysTheRowAfterAndWrapsToTheFirst method

	@Test
	public void previousPlaysTheRowBeforeAndWrapsToTheLast() throws Exception
	{
		press("Previous"); //an empty playlist does nothing
		assertFalse(MP3GUI.isPlaying());
		File[] files = tracks("a.mp3", "b.mp3", "c.mp3");
		playlist(files);
		// From row 1, Previous plays row 0 (a.mp3); from row 0 it wraps to row 2, the last.
		PlayList.songPosition = 1;
		press("Previous");
		assertEquals("a.mp3", MP3GUI.filenameLabel.getText());
		assertEquals(0, PlayList.songPosition);
		assertTrue(MP3GUI.isPlaying());
		press("Previous");
		assertEquals("c.mp3", MP3GUI.filenameLabel.getText());
		assertEquals(2, PlayList.songPosition);
	} //end of previousPlaysTheRowBeforeAndWrapsToTheLast method
} //end of MP3GUITest class
