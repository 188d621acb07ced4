package javazoom.jl.player;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableModel;

/**
 * Singleton playlist dialog. Row i of the table shows entry i of songs, so every change to songs
 * is mirrored into model. songs, table and songPosition are static for MP3GUI and SoundPlayer.
 */
@SuppressWarnings (value = "serial")
public class PlayList extends JDialog implements ActionListener, MouseListener
{

	// volatile is required for the double-checked locking below. Without it, another thread could
	// see the reference before construction finishes.
	private static volatile PlayList playlist = null; //initializing an object for singleton pattern
	public static PlayList getInstance() //creating an instance of the class
	{
		if (playlist == null) //the object has not been created yet
			synchronized (PlayList.class) //locking on the class
			{
				if (playlist == null) //the object has still not been created
					playlist = new PlayList(); //calling the private constructor for the class
			} //end of synchronized block
		return playlist; //returning the object
	} //end of getInstance method
	
	private PlayList()
	{
		try
		{
			// Nimbus is set before this dialog's components are built so they use it. A failure
			// leaves the current look.
			UIManager.setLookAndFeel ("javax.swing.plaf.nimbus.NimbusLookAndFeel"); //setting ui to nimbus
		} //end of try
		catch (Exception e) {} //exception handling 
		south = new JPanel(); //initializing south panel
		center = new JPanel(); //initializing center panel
		// An empty data array gives zero rows, with the one column named in names.
		songName = new Object[][] //initializing table values
		{
		}; //end of table values
		songs = new ArrayList<File>(); //initializing song array list
		addWindowListener (new WindowAdapter()
		{ /*hiding the playlist instead of closing it*/
			public void windowClosing (WindowEvent e)
			{
				setVisible( false); //hiding it
			} //end of windowClosing
		} //end of windowListener interface
		);//end of setting exit listener
		model = new DefaultTableModel(songName, names); //setting a model for the table
		table = new JTable(model) //setting the table
		{ /*overriding cell editing*/
			// Read-only cells let a double-click select a row for playback instead of opening an
			// editor.
			public boolean isCellEditable(int row, int column) { return false; } //making cells uneditable
		} //end of anonymous class
		; //end of setting table
		scrollpane = new JScrollPane(table); //initializing the scroll pane
		getContentPane().add(scrollpane); //adding the scrollpane
		table.setCellSelectionEnabled(true); //setting cell selection enabled
		table.setColumnSelectionAllowed(false); //setting columns from being selected
		table.setRequestFocusEnabled(true); //requesting focus enabled
		table.setSelectionForeground(Color.white); //selection foreground color
		table.setBackground(Color.black); //setting background for table
		table.setForeground(Color.yellow); //setting foreground for table
		table.addMouseListener(this); //adding mouse listener
		center.add(scrollpane); //adding the scroll pane to the center
		// plButton is an instance field initialised before this body runs, so it is ready here.
		for (JButton jButton : plButton) //foreach loop to iterate
		{
			jButton.addActionListener(this); //adding action listener
			south.add(jButton); //adding button to south panel
			jButton.setBorderPainted(false); //hiding the border
			jButton.setContentAreaFilled(false); //not filling the content area
		} //end of foreach loop

		/*adding tool tips on the buttons*/
		plButton[0].setToolTipText("Add"); //setting tooltip
		plButton[1].setToolTipText("Delete"); //setting tooltip
		plButton[1].setEnabled(false); //disabling button
		plButton[2].setToolTipText("Sort"); //setting tooltip
		plButton[2].setEnabled(false); //disabling button
		plButton[3].setToolTipText("Shuffle"); //setting tooltip
		plButton[3].setEnabled(false); //disabling button
		
		reset(false); //setting buttons to be disabled
		setLayout(new BorderLayout()); //assigning layout to the frame
		add("Center", center); //adding component to center of frame
		add("South", south);  //adding component to the south of frame
		setBounds(700, 300, 370, 400); //setting bounds for frame
		// pack() replaces the 370x400 size with the preferred size but keeps the 700,300 location.
		pack(); //packing the frame
		setResizable(false); //setting it to unresizable
	} //end of constructor
	
	protected Frame getFrame()
	{
		for (Container p = getParent(); p != null; p = p.getParent())
		{
			if (p instanceof JFrame)
				return (JFrame) p;
		} //end of for loop
		return null;
	} //end of getFrame method
	
	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == plButton[0]) //checking if add button was clicked
			addFile();
		if (e.getSource() == plButton[1]) //checking if delete button was clicked
			deleteFile();
		if (e.getSource() == plButton[2]) //checking if sort button was clicked
			sortFile();
		if (e.getSource() == plButton[3]) //checking if shuffle button was clicked
			shuffleFile();
	} //end of actionPerformed method
	
	public void mouseClicked(MouseEvent e)
	{
		// The row index is used directly as a songs index, which relies on rows matching songs
		// order. Any click that leaves a row selected updates songPosition, so auto-advance continues
		// from the clicked row.
		int index = table.getSelectedRow(); //getting selected row index
		if (index < 0) //if the click left no row selected
			return;
		songPosition = index; //assigning it to position of the file in the array
		item = songs.get(index); //getting the file
		if (e.getClickCount() == 2 && (item.toString().toLowerCase().endsWith("mp3") || item.toString().toLowerCase().endsWith("wav") || item.toString().toLowerCase().endsWith("au"))) //checking if its a mouse double click and the file extension is supported
		{
			MP3GUI.setSound(String.valueOf(item)); //setting the sound to the file playing
			MP3GUI.setType("Pause"); //setting the button
		} //end of check
	} //end of mouseClicked method
	
	/*overriding event handlers*/
	public void mousePressed(MouseEvent e) {}
	public void mouseReleased(MouseEvent e) {}
	public void mouseEntered(MouseEvent e) {}
	public void mouseExited(MouseEvent e) {}
	
	public void addFile()
	{
		Frame frm = getFrame(); //getting frame
		JFileChooser choose = new JFileChooser(); //making an object of file chooser
		choose.setMultiSelectionEnabled(true); //enabling it to multiple select files
		choose.setFileFilter(MP3GUI.filter); //setting file extension filter
		int ret = choose.showOpenDialog(frm); //showing the dialog when the add button is clicked
		file = choose.getSelectedFiles(); //adding the selected file
		if (ret == JFileChooser.APPROVE_OPTION) //if the ok button is clicked
		{
			for (int i = 0; i < file.length; i++)
				songs.add(file[i]); //adding song to list
			// hasDuplicate removes repeated entries from songs as it scans. The rows are rebuilt either way.
			hasDuplicate(); //removing duplicates
			// A row is inserted for every entry, including ones already shown. sortFile then
			// clears and rebuilds the model, ending with one row per entry.
			for (int i = 0; i < songs.size(); i++)
			{
				String songName = String.valueOf(songs.get(i));
				model.insertRow(i, new Object[]
				{toString(songName)
				}
				); //adding the new rows added
			} //end of for loop
			sortFile(); //sorting the file
			if (!songs.isEmpty()) //if there is a song
			{
				item = songs.get(0); //getting the first file
				// Only the first sorted entry autoplays, and only while idle.
				if (!MP3GUI.isPlaying() && (item.toString().toLowerCase().endsWith("mp3") || item.toString().toLowerCase().endsWith("wav") || item.toString().toLowerCase().endsWith("au"))) //checking the extension of the file
				{
					MP3GUI.setSound(String.valueOf(item));  //setting sound
					MP3GUI.setType("Pause"); //setting the button
				} //end of checking if its playing
			} //end of checking if its empty
		} //end of checking if the ok button is pressed
		// Checked even when the chooser was cancelled, so existing rows keep the buttons enabled.
		if (model.getRowCount() > 0)
			reset(true);
	} //end of addFile method
	
	public String toString(String songName)
	{
		return songName.substring(songName.lastIndexOf(System.getProperty("file.separator")) + 1, songName.length());
	} //end of toString method
	
	public void setFile()
	{
		hasDuplicate(); //removing duplicates
		for (int j = 0; j < songs.size(); j++)
		{
			String songName = String.valueOf(songs.get(j));
			model.insertRow(j, new Object[]
			{toString(songName)
			}
			); //adding the new rows added
		} //end of for loop
		sortFile(); //sorting the file
		if (table.getRowCount() > 0)
			reset(true);
	} //end of setFile method
	
	public void reset(boolean state)
	{
		plButton[1].setEnabled(state); //enabling the delete button
		plButton[2].setEnabled(state); //enabling the sort button
		plButton[3].setEnabled(state); //enabling the shuffle button
	} //end of reset method
	
	public void deleteFile()
	{
		int[] position = table.getSelectedRows(); //getting the selected rows
		// Removes from the highest index down so earlier removals don't shift the rows still to
		// go. Selecting rows 1 and 3 removes 3, then 1.
		for (int i = position.length - 1; i >= 0; i--)
		{
			// The int argument selects remove(int index), not remove(Object).
			songs.remove(position[i]); //deleting the file from the list
			model.removeRow(position[i]); //deleting it from the table
		} //end of for loop
		// After the last row goes, mp3 becomes null. MP3GUI's Play and Stop branches handle that
		// through their catch blocks.
		if (model.getRowCount() == 0) //if the table is empty
		{
			reset(false); //disabling buttons
			MP3GUI.mp3.close(); //stopping playback
			MP3GUI.setSoundType(null); //resetting values
			MP3GUI.mp3 = null; //nullifying object
			MP3GUI.setType("Play");
		} //end of empty table check
		else if (table.getRowCount() == 1) //if there is only one song in the table
		{
			songPosition = 0; //the one song left
			MP3GUI.setSound(songs.get(table.getRowCount() - 1).toString()); //setting the sound of the last index in the table
		} //end of checking if its the last song in the table
		else if (MP3GUI.toString(item.toString()).equals(MP3GUI.toString(MP3GUI.fileName)))
		{
			songPosition = (songPosition + songs.size() - 1) % songs.size(); //moving to the previous file, the last one before the first
			MP3GUI.setSound(songs.get(songPosition).toString()); //setting the sound to the previous file
		}
	} //end of deleteFile method
	
	public void sortFile()
	{
		// Rows are cleared from last to first so each removeRow index stays valid.
		for (int i = model.getRowCount() - 1; i >= 0; i--)
			model.removeRow(i); //removing all rows from the table
		// Files sort by their abstract path names, and that comparison's case sensitivity depends
		// on the platform.
		Collections.sort(songs); //sorting the file
		for (int m = 0; m < songs.size(); m++)
		{ //for loop to add the sorted file in
			String songName = String.valueOf(songs.get(m)); //file name to add to the model
			model.insertRow(m, new Object[]
			{toString(songName)
			}
			); //adding the new rows added
		} //end of for loop
	} //end of sortFile method
	
	public void shuffleFile()
	{
		for (int i = model.getRowCount() - 1; i >= 0; i--)
			model.removeRow(i); //removing all rows from the table
		Collections.shuffle(songs); //randomizing the file collections
		for (int i = 0; i < songs.size(); i++)
		{
			String songName = String.valueOf(songs.get(i)); //getting file name to insert to row
			model.insertRow(i, new Object[]
			{toString(songName)
			}
			); //adding the new rows added
		} //end of for loop
	} //end of shuffleFile method
	
	// Removes later entries equal to an earlier one, using File.equals on paths. The result is
	// true when any entry was removed.
	public boolean hasDuplicate()
	{
		boolean duplicate = false; //initializing a boolean in case the files array list has duplicates
		//checking for duplicate values inside the file lists
		for (int i = 0; i < songs.size(); i++)
			for (int j = i + 1; j < songs.size(); j++)
			{
				if (songs.get(i).equals(songs.get(j))) //comparing the values inside the array list
				{
					duplicate = true; //setting boolean to true
					songs.remove(j--); //removing the duplicate item from the file list, then comparing the entry that took its place
				} //end of comparison check
			} //end of nested for loop
		return duplicate; //returning the boolean
	} //end of hasDuplicate method
	
	public static int getPosition()
	{
		// Advances the shared position and returns the new value, so each call moves one step.
		return ++songPosition; //returning the incremented counter
	} //end of getPosition method

	// 0 add, 1 delete, 2 sort, 3 shuffle. Buttons 1 to 3 are toggled together by reset.
	private JButton[] plButton = new JButton[]
	{new ImageButton(MP3GUI.createImageIcon("/images/plus.png")), new ImageButton(MP3GUI.createImageIcon("/images/delete.png")), new ImageButton(MP3GUI.createImageIcon("/images/sort.png")), new ImageButton(MP3GUI.createImageIcon("/images/shuffle.png"))
	}; //making the buttons for the popup
	public static JTable table; //initializing the table
	private JScrollPane scrollpane; //initializing the scroll pane
	private Object[][] songName; //initializing an object for values in table
	private String[] names =
	{"Song Title"
	}
	; //column names for the table
	private DefaultTableModel model; //initializing table model
	private File[] file; //initializing a file
	public static ArrayList<File> songs; //initializing an array for songs within playlist
	private Object item; //initializing an object for the selected item in jtable
	protected static int songPosition = 0; //initializing a counter
	private JPanel south; //panel for the buttons
	private JPanel center; //panel for the table
} //end of PlayList class
