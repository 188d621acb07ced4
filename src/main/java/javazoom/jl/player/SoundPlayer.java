package javazoom.jl.player;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import javax.swing.JOptionPane;

/**
 * Plays one file. Each play() reopens the file, decodes on a new thread, and moves on through the
 * playlist when the track ends.
 */
public class SoundPlayer
{
	private String filename;
	private Player player;
	private int songPosition; //initializing a counter

	public SoundPlayer(String filename)
	{
		this.filename = filename;
	}

	/**
	 * player is null until play() succeeds, and again after a play() that fails.
	 */
	public void close() { if (player != null) player.close(); }

	public void play()
	{
		FileInputStream fis = null; //the file, closed again if no player can be made for it
		try
		{
			fis = new FileInputStream(filename);
			BufferedInputStream bis = new BufferedInputStream(fis);
			player = new Player(bis);
			MP3GUI.progress.setMinimum(0); //setting min value for progress bar
			File f = new File(filename); //getting the file
			// The cast applies to the length before dividing, so 3,000,000 bytes gives a maximum
			// of 200,000. Sizes above Integer.MAX_VALUE wrap before the division.
			MP3GUI.progress.setMaximum( (int) f.length() / 15); //retrieving maximum limit of progress bar
		}
		catch (Exception e)
		{
			System.out.println("Problem playing file " + filename);
			System.out.println(e);
			player = null; //so the thread below reports the file rather than running an old player
			try
			{
				if (fis != null)
					fis.close(); //closing the file that no player reads
			}
			catch (IOException ex) {} //nothing more to release
		}
		// run in new thread to play in background
		new Thread()
		{
			public void run()
			{
				try {
					// Blocks this thread until the frames run out or close() is called.
					if(player.play(Integer.MAX_VALUE)) //playing the frames, true if frames remain
						player.play();
					else
						player.close();
					if(player.isComplete()) //checking if the song finished
					{
						player.close();
						if(PlayList.table.getRowCount() <= 0) //no song to play
						{
							player.close(); //stopping playback
							PlayList.songPosition = 0; //resetting the value to zero for playlist
						} //end of deleting check
						else
						{
							songPosition = PlayList.getPosition(); //getting current position of the selected song
							// The list loops: with 3 rows, position 2 advances to 3 and wraps to
							// 0.
							if(songPosition == PlayList.table.getRowCount())
							{
								PlayList.songPosition = 0; //resetting song position
								songPosition = 0; //resetting local counter
							} //end of check
							MP3GUI.setSound(PlayList.songs.get(songPosition).toString()); //setting the sound of the next song
						} //end of playlist check
					} //end of main check
				} //end of try
				catch (Exception e)
				{
					JOptionPane.showMessageDialog(null, "This file cannot be played.", "Play Error", JOptionPane.WARNING_MESSAGE); //warning user about error
					e.printStackTrace(); //printing error
					MP3GUI.mp3.close(); //stopping playback
					songPosition = PlayList.getPosition(); //getting the position of the next song
					if(songPosition == PlayList.table.getRowCount()) //end of list
					{
						PlayList.songPosition = 0; //setting it to the beginning
						songPosition = 0; //local counter
					} //end of if statement
					if(PlayList.table.getRowCount() == 1) //if there is only one song in playlist
						MP3GUI.setType("Play"); //setting the button type
					else
						MP3GUI.setSound(PlayList.songs.get(songPosition).toString()); //setting the next file
				} //end of exception catching
			}
		}.start();
	}
}
