package javazoom.jl.player;

import static org.junit.Assert.*;

import java.awt.EventQueue;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JButton;

import org.junit.Before;
import org.junit.Test;

public class PlayListTest extends Gui
{
	private PlayList playList;
	private File[] files;

	@Before
	public void setUp() throws Exception
	{
		// The same instance the main window uses, so its rows are the ones shown.
		playList = PlayList.getInstance(); //the one the main window made
		files = tracks("a.mp3", "b.mp3", "c.mp3");
	} //end of setUp method

	/* selects the row and clicks it, as a user does */
	private void click(int row, int count) throws Exception
	{
		onEdt(() ->
		{
			PlayList.table.setRowSelectionInterval(row, row);
			// The click count decides the effect: 1 only selects the row, 2 plays it. Point 5,5
			// lies inside the table.
			PlayList.table.dispatchEvent(new MouseEvent(PlayList.table, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, count, false));
		});
	} //end of click method

	private void assertRowsMatchSongs()
	{
		assertEquals(PlayList.songs.size(), PlayList.table.getRowCount());
		for (int i = 0; i < PlayList.songs.size(); i++)
			assertEquals(PlayList.songs.get(i).getName(), PlayList.table.getValueAt(i, 0));
	} //end of assertRowsMatchSongs method

	private boolean editable()
	{
		// These buttons are enabled only while the playlist has rows.
		return find(playList, JButton.class, "Delete").isEnabled() && find(playList, JButton.class, "Sort").isEnabled() && find(playList, JButton.class, "Shuffle").isEnabled();
	} //end of editable method

	@Test
	public void addShowsSortedRowsAndPlaysTheFirst() throws Exception
	{
		assertFalse(editable());
		// invokeLater because the chooser is modal and would block this thread.
		EventQueue.invokeLater(playList::addFile);
		// Picked in the order c, a, b; the rows must come out sorted, with a.mp3 first.
		choose(files[2], files[0], files[1]);
		waitFor(this::editable); //the last step of adding
		assertEquals(3, PlayList.table.getRowCount());
		assertEquals("a.mp3", PlayList.table.getValueAt(0, 0));
		assertRowsMatchSongs();
		assertEquals("a.mp3", MP3GUI.filenameLabel.getText());
		assertTrue(MP3GUI.isPlaying());
		// A fourth track in the same folder, so it sorts after the others.
		File d = new File(files[0].getParentFile(), "d.mp3");
		Files.copy(files[0].toPath(), d.toPath());
		EventQueue.invokeLater(playList::addFile);
		choose(files[2], d); //one listed already and one new: the new one is shown too
		boolean[] shown = new boolean[1];
		// The table is read on the event dispatch thread; the one-element array carries the result
		// out of the lambda.
		waitFor(() ->
		{
			onEdt(() -> shown[0] = PlayList.table.getRowCount() == 4 && "d.mp3".equals(PlayList.table.getValueAt(3, 0)));
			return shown[0];
		});
		assertRowsMatchSongs();
	} //end of addShowsSortedRowsAndPlaysTheFirst method

	@Test
	public void deleteRemovesRowsAndPlaysWhatIsLeft() throws Exception
	{
		playlist(files);
		click(1, 2); //playing b.mp3
		onEdt(playList::deleteFile); //the playing row: the row before it plays
		assertEquals("a.mp3", MP3GUI.filenameLabel.getText());
		assertEquals(0, PlayList.songPosition); //so that the track after it plays next
		assertRowsMatchSongs();
		// Rows are now a.mp3 and c.mp3; a single click only selects c.mp3.
		click(1, 1);
		onEdt(playList::deleteFile); //one left: it plays
		assertEquals("a.mp3", MP3GUI.filenameLabel.getText());
		assertEquals(0, PlayList.songPosition);
		assertRowsMatchSongs();
		click(0, 1);
		onEdt(playList::deleteFile); //none left: playback stops
		assertEquals(0, PlayList.table.getRowCount());
		assertNull(MP3GUI.filenameLabel.getText());
		assertFalse(MP3GUI.isPlaying());
		assertFalse(editable());
	} //end of deleteRemovesRowsAndPlaysWhatIsLeft method

	@Test
	public void deletingThePlayingFirstRowPlaysTheLast() throws Exception
	{
		playlist(files);
		// Deleting the playing first row wraps round to the last row.
		click(0, 2);
		onEdt(playList::deleteFile);
		assertEquals("c.mp3", MP3GUI.filenameLabel.getText());
		assertRowsMatchSongs();
	} //end of deletingThePlayingFirstRowPlaysTheLast method

	@Test
	public void sortAndShuffleKeepRowsAndSongsTogether() throws Exception
	{
		// Eight tracks, so a shuffle almost surely changes the order and sort has work to do.
		playlist(tracks("a.mp3", "b.mp3", "c.mp3", "d.mp3", "e.mp3", "f.mp3", "g.mp3", "h.mp3"));
		onEdt(playList::shuffleFile);
		assertRowsMatchSongs();
		onEdt(playList::sortFile);
		assertRowsMatchSongs();
		assertEquals("a.mp3", PlayList.table.getValueAt(0, 0));
		assertEquals("h.mp3", PlayList.table.getValueAt(7, 0));
	} //end of sortAndShuffleKeepRowsAndSongsTogether method

	@Test
	public void doubleClickPlaysTheRow() throws Exception
	{
		playlist(files);
		click(2, 2);
		assertEquals("c.mp3", MP3GUI.filenameLabel.getText());
		assertEquals(2, PlayList.songPosition);
		// While a track plays, the play button carries the Pause command.
		assertEquals("Pause", MP3GUI.buttons[1].getActionCommand());
	} //end of doubleClickPlaysTheRow method
} //end of PlayListTest class
