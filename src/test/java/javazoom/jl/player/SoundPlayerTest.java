package javazoom.jl.player;

import static org.junit.Assert.*;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.io.File;

import org.junit.Before;
import org.junit.Test;

public class SoundPlayerTest extends Gui
{
	private File[] files;

	@Before
	public void setUp() throws Exception
	{
		files = tracks("a.mp3", "b.mp3", "c.mp3");
	} //end of setUp method

	@Test
	public void playWithNothingLoadedOpensTheChooserAndPlaysTheFirstEntry() throws Exception
	{
		// invokeLater because Play with nothing loaded opens a modal chooser.
		EventQueue.invokeLater(() -> frame.actionPerformed(new ActionEvent(frame, ActionEvent.ACTION_PERFORMED, "Play")));
		// Picked as b then a; a.mp3 plays first, as the entries are sorted.
		choose(files[1], files[0]);
		waitFor(MP3GUI::isPlaying);
		assertEquals("a.mp3", MP3GUI.filenameLabel.getText());
		assertEquals(2, PlayList.songs.size());
		assertEquals(2, PlayList.table.getRowCount());
	} //end of playWithNothingLoadedOpensTheChooserAndPlaysTheFirstEntry method

	@Test
	public void aTrackShowsItsNameAndTheNextRowPlaysAtItsEnd() throws Exception
	{
		playlist(files);
		// Called straight from the test thread, not through a button.
		MP3GUI.setSound(files[0].getPath());
		assertEquals("a.mp3", MP3GUI.filenameLabel.getText());
		assertTrue(MP3GUI.isPlaying());
		// The tone lasts less than 1.5 seconds, so its end and the move to b.mp3 come well within
		// the wait.
		waitFor(() -> "b.mp3".equals(MP3GUI.filenameLabel.getText()));
		assertEquals(1, PlayList.songPosition);
		assertTrue(MP3GUI.isPlaying());
	} //end of aTrackShowsItsNameAndTheNextRowPlaysAtItsEnd method

	@Test
	public void afterTheLastRowTheFirstPlays() throws Exception
	{
		playlist(files);
		// c.mp3 is the last row, so its end must wrap to row 0.
		PlayList.songPosition = 2;
		MP3GUI.setSound(files[2].getPath());
		waitFor(() -> "a.mp3".equals(MP3GUI.filenameLabel.getText()));
		assertEquals(0, PlayList.songPosition);
	} //end of afterTheLastRowTheFirstPlays method

	@Test
	public void pauseAndStopSilenceTheTrackAndShowPlay() throws Exception
	{
		press("Stop"); //nothing loaded: nothing happens
		assertFalse(MP3GUI.isPlaying());
		playlist(files);
		// Both commands must leave the button showing Play with the hold icon.
		for (String command : new String[] {"Stop", "Pause"})
		{
			MP3GUI.setSound(files[0].getPath());
			press(command);
			assertEquals("Play", MP3GUI.buttons[1].getActionCommand());
			assertSame(MP3GUI.hold, MP3GUI.buttons[1].getIcon());
			Thread.sleep(1500); //longer than the track: a track still running would move on to b.mp3
			assertEquals("a.mp3", MP3GUI.filenameLabel.getText());
			assertFalse(MP3GUI.isPlaying());
		} //end of for loop
		// After Pause, Play resumes a.mp3, which then ends and moves on to b.mp3.
		press("Play"); //the paused track starts again
		assertTrue(MP3GUI.isPlaying());
		waitFor(() -> "b.mp3".equals(MP3GUI.filenameLabel.getText()));
	} //end of pauseAndStopSilenceTheTrackAndShowPlay method

	@Test
	public void anUnplayableLastRowWarnsAndMovesOnToTheFirst() throws Exception
	{
		playlist(files);
		// With c.mp3 gone, the end of b.mp3 leads to an unplayable row: an error box, then a wrap
		// to a.mp3.
		assertTrue(files[2].delete());
		PlayList.songPosition = 1;
		MP3GUI.setSound(files[1].getPath());
		// The error box is modal; the move to a.mp3 comes only after OK.
		answer("Play Error", "OK");
		waitFor(() -> "a.mp3".equals(MP3GUI.filenameLabel.getText()));
		assertEquals(0, PlayList.songPosition);
		assertTrue(MP3GUI.isPlaying());
	} //end of anUnplayableLastRowWarnsAndMovesOnToTheFirst method
} //end of SoundPlayerTest class
