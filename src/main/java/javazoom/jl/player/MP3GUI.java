package javazoom.jl.player;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.Format;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Main window. Buttons, slider, labels and mp3 are static so PlayList and SoundPlayer reach them
 * without a frame reference. A Swing component has one parent, so a second frame's content pane
 * would take these widgets away from the first.
 */
@SuppressWarnings (value = "serial")
public class MP3GUI extends JFrame implements ActionListener, ChangeListener
{
	/*initializing properties*/
	public MP3GUI()
	{
		super("Music!!!"); //setting frames title
		// Closing always passes through this confirmation because createAndShowGUI sets
		// DO_NOTHING_ON_CLOSE. Answering No leaves the window open.
		addWindowListener (new WindowAdapter()
		{ /*asking user if they really want to quit*/
			public void windowClosing (WindowEvent e)
			{
				int result = JOptionPane.showConfirmDialog(getFrame(), "Are you sure you want to exit?", "Close Confirmation", JOptionPane.YES_NO_OPTION);
				if (result == JOptionPane.YES_OPTION)
					System.exit(0);
			} //end of windowClosing
		} //end of windowListener interface
		);//end of setting exit listener
		// progress is static but created here, so it stays null until the first MP3GUI exists.
		// SoundPlayer.play and setSound rely on it.
		progress = new JSlider(); //initializing jslider
	} //end of constructor
	
	/*making the menu for the frame*/
	public JMenuBar createMenuBar()
	{
		JMenuBar mnuBar = new JMenuBar(); //making the menubar
		setJMenuBar(mnuBar); //putting the menubar
		
		/*making the File menu*/
		JMenu mnuFile = new JMenu("File", true); //making the menu
		mnuFile.setMnemonic( KeyEvent.VK_F); //making mnemonic
		mnuFile.setDisplayedMnemonicIndex(0); //making index 0
		mnuFile.setToolTipText("File"); //adding tooltip text
		mnuBar.add(mnuFile); //adding it to the menubar
		
		/*making the open submenu*/
		JMenuItem mnuFileOpen = new JMenuItem("Open"); //making the menu item
		mnuFileOpen.setMnemonic(KeyEvent.VK_O); //setting mnemonic
		mnuFileOpen.setDisplayedMnemonicIndex(0); //setting mnemonic index
		mnuFileOpen.setActionCommand("Open"); //setting command action
		mnuFileOpen.addActionListener(this); //adding event listener
		mnuFileOpen.setToolTipText("Open"); //adding tooltip
		mnuFile.add(mnuFileOpen); //adding it to the File element
		
		/*making the exit submenu*/
		JMenuItem mnuFileExit = new JMenuItem("Exit"); //making the menu item
		mnuFileExit.setMnemonic(KeyEvent.VK_E); //setting mnemonic
		mnuFileExit.setDisplayedMnemonicIndex(0); //setting mnemonic index
		mnuFileExit.setActionCommand("Exit"); //setting command action
		mnuFileExit.addActionListener(this); //adding action listener
		mnuFileExit.setToolTipText("Exit"); //adding tooltip
		mnuFile.add(mnuFileExit); //adding it to the File element
		
		/*making the View menu*/
		JMenu mnuView = new JMenu("View", true); //making it
		mnuView.setMnemonic(KeyEvent.VK_V); //setting mnemonic
		mnuView.setDisplayedMnemonicIndex(0); //setting mnemonic index
		mnuView.setToolTipText("View"); //setting tooltip
		mnuBar.add(mnuView); //adding it to the menu bar
		
		/*making the Playlist menu*/
		JMenuItem mnuViewPlaylist = new JMenuItem("Playlist"); //making a new menu item
		mnuViewPlaylist.setMnemonic(KeyEvent.VK_P); //setting mnemonic
		mnuViewPlaylist.setDisplayedMnemonicIndex(0); //setting mnemonic indext
		mnuViewPlaylist.setToolTipText("Playlist"); //setting tooltip
		mnuViewPlaylist.addActionListener(this); //adding action listener
		mnuViewPlaylist.setActionCommand("Playlist"); //setting action command
		mnuView.add(mnuViewPlaylist); //adding it to the view drop down box
		
		/*making the Help menu*/
		JMenu mnuHelp = new JMenu("Help", true); //making the menu
		mnuHelp.setMnemonic(KeyEvent.VK_H); //setting mnemonic
		mnuHelp.setDisplayedMnemonicIndex(0); //setting index
		mnuHelp.setToolTipText("Help"); //setting tooltip
		mnuBar.add(mnuHelp); //adding it to the menu bar
		
		/*making the About element for Help*/
		JMenuItem mnuHelpAbout = new JMenuItem("About"); //making the item
		mnuHelpAbout.setMnemonic(KeyEvent.VK_A); //making the mnemonic
		mnuHelpAbout.setDisplayedMnemonicIndex(0); //setting index
		mnuHelpAbout.setToolTipText("About"); //setting tooltip
		mnuHelpAbout.addActionListener(this); //adding action listener
		mnuHelpAbout.setActionCommand("About"); //setting action command
		mnuHelp.add(mnuHelpAbout); //adding it to the Help drop down menu
		
		return mnuBar; //returning the menubar
	} //end of createMenuBar method
	
	/*making the content pane for the frame*/
	public Container createContentPane()
	{
		JPanel center = new JPanel(); //making the center panel
		center.setLayout(new FlowLayout(FlowLayout.CENTER)); //setting the layout
		
		/*for loop to add the appropriate properties to the buttons*/
		for (JButton jButton : buttons)
		{
			center.add(jButton); //adding them to the center panel
			jButton.setContentAreaFilled(false); //making the button border invisible
			jButton.setBorderPainted(false); //making the button border invisible
			jButton.addActionListener(this); //adding action listener
		} //end of for loop
		
		/*adding properties to the buttons*/
		buttons[0].setActionCommand("Previous"); //setting command action
		buttons[0].setToolTipText("Previous media in the playlist"); //adding tool tip
		buttons[1].setActionCommand("Play"); //setting command action
		buttons[1].setToolTipText("Play if the playlist is empty, open a media"); //adding tool tip
		buttons[2].setActionCommand("Stop"); //setting command action
		buttons[2].setToolTipText("Stop playback"); //adding tool tip
		buttons[3].setActionCommand("Next"); //setting command action
		buttons[3].setToolTipText("Next media in the playlist"); //adding tool tip
		buttons[4].setActionCommand("Playlist"); //setting action command
		buttons[4].setToolTipText("Show playlist"); //adding tool tip
		
		/*initializing progress bar*/
		progress.addChangeListener(this); //adding a change listener
		// The listener is added first, so moving from the default 50 to 0 already notifies
		// stateChanged.
		progress.setValue(0); //setting the value to zero
		progress.setPaintLabels(true); //allowing the labels to be paint
		progress.setPaintTicks(true); //allowing the ticks to be paint
		progress.setSnapToTicks(true); //allowing the snap to ticks
		progress.setEnabled(false); //disabling the slider until a song is selected
		center.add(progress); //adding progress bar to the panel
		
		/*adding the time and song name*/
		center.add(time); //adding time
		center.add(filenameLabel); //adding song name
		
		Container c = getContentPane(); //getting the content pane
		c.setLayout(new BorderLayout(10, 10)); //setting border layout
		c.add(center, BorderLayout.CENTER); //adding panel to the frame

		return c; //returning the content pane
	} //end of createContentPane method
	
	// Walks up the parent chain. For this top-level frame getParent() is null, so null is returned
	// and the dialogs get no owner.
	protected Frame getFrame()
	{
		for (Container p = getParent(); p != null; p = p.getParent())
		{
			if (p instanceof Frame)
				return (Frame) p;
		} //end of for loop
		return null;
	}
	
	/*checking which menu item was clicked*/
	public void actionPerformed(ActionEvent e)
	{
		// The event's command is fixed when it fires, so setType("Pause") in the Play branch does
		// not run the Pause branch for the same click.
		if (e.getActionCommand().equals("Exit"))
		{
			int result = JOptionPane.showConfirmDialog(getFrame(), "Are you sure you want to exit?", "Close Confirmation", JOptionPane.YES_NO_OPTION);
			if (result == JOptionPane.YES_OPTION)
				System.exit(0);
		} //end of checking if the user wants to exit
		if (e.getActionCommand().equals("About"))
		{
			About about = new About();
			about.setVisible(true);
		} //end of showing the about frame
		if (e.getActionCommand().equals("Open")) //checking if the open menu item was clicked
			getFile(); //get file that the user selected
		if (e.getActionCommand().equals("Play")) //checking if the play button was clicked
		{
			try
			{
				// mp3 is null until a file is chosen. The resulting exception is what sends a
				// first Play press to the file chooser.
				mp3.play(); //play the song
				setType("Pause"); //changing button to pause from the play button
			} //end of play button listener
			catch (Exception ex) //in case the playlist is empty
			{
				getFile(); //get the song selected by user
			} //end of exception handling
		} //end of checking for the play button
		if (e.getActionCommand().equals("Pause")) //checking if the pause button was clicked
		{
			// close() discards the decoder. The next Play builds a new Player on the same file,
			// which starts from its beginning.
			mp3.close(); //pausing the playback
			setType("Play"); //changing button back to play from the pause button
		} //end of pause button listener
		if (e.getActionCommand().equals("Playlist")) //checking if the playlist button was clicked
		{
			try
			{
				// A NullPointerException here is ignored so the playlist window still opens.
				checkPlaylist(); //checking playlist
			} //end of try
			catch (NullPointerException npe) //if no sound was loaded
			{
			} //end of exception handling
			playList.setVisible(true); //show playlist
		} //end of checking if the playlist button was clicked
		if (e.getActionCommand().equals("Stop")) //checking if the stop button was clicked
		{
			try
			{
				// mp3 is null before any file and after the playlist is emptied, and the catch
				// covers both cases.
				mp3.close(); //stopping the playback
				setType("Play"); //setting play button
			} //end of try
			catch (NullPointerException npe)
			{
			} //end of catching nullpointer
		} //end of check if the stop button was clicked
		if (e.getActionCommand().equals("Next") && !PlayList.songs.isEmpty()) //checking if the next button was clicked with songs in the playlist
		{
			PlayList.songPosition = (PlayList.songPosition + 1) % PlayList.songs.size(); //moving to the next song, the first after the last
			setSound(PlayList.songs.get(PlayList.songPosition).toString()); //playing it
		} //end of check if the next button was clicked
		if (e.getActionCommand().equals("Previous") && !PlayList.songs.isEmpty()) //checking if the previous button was clicked with songs in the playlist
		{
			PlayList.songPosition = (PlayList.songPosition + PlayList.songs.size() - 1) % PlayList.songs.size(); //moving to the previous song, the last before the first
			setSound(PlayList.songs.get(PlayList.songPosition).toString()); //playing it
		} //end of check if the previous button was clicked
	} //end of actionPerformed method
	
	public void stateChanged(ChangeEvent e)
	{
	}   //end of stateChanged method
	
	public void checkPlaylist()
	{
		playList.setFile(); //setting files added to the playlist
	} //end of checkPlaylist method
	
	// The play button's action command holds the playback state: "Play" means idle, anything else
	// means playing (see isPlaying). type must not be null. hold keeps the original play icon, and
	// pauseBt supplies the pause icon.
	public static void setType(String type)
	{
		if (type.equals("Play")) //checking if its a play button
			buttons[1].setIcon(hold); //setting play icon
		else //else if its a pause button
			buttons[1].setIcon(pauseBt.getIcon()); //setting pause icon
		buttons[1].setActionCommand(type); //changing play button to pause button with its respective command
		buttons[1].setToolTipText(type); //setting its tooltip
	} //end of setType method
	
	public void getFile()  //method for choosing song
	{
		Frame frame = getFrame(); //getting frame
		JFileChooser choose = new JFileChooser(); //making a new file chooser object
		choose.setMultiSelectionEnabled(true); //allowing multiple selection
		choose.setFileFilter(filter); //adding file filter
		choose.showOpenDialog(frame); //showing dialog
		checkOfFile = choose.getSelectedFiles(); //getting the selected file
		for (int i = 0; i < checkOfFile.length; i++)
			PlayList.songs.add(checkOfFile[i]); //adding file to the list
		// Autoplay only starts while idle, and it plays the first list entry, not necessarily the
		// file just chosen. The path is lowercased so upper-case extensions match.
		if (!PlayList.songs.isEmpty() && !isPlaying() && (PlayList.songs.get(0).toString().toLowerCase().endsWith("mp3") || PlayList.songs.get(0).toString().toLowerCase().endsWith("wav") || PlayList.songs.get(0).toString().toLowerCase().endsWith("au")))
		{
			// The rows are built before playback starts, because SoundPlayer's auto-advance reads
			// the table's row count.
			checkPlaylist(); //doing playlist stuff
			setSound(PlayList.songs.get(0).toString()); //setting the file name
		} //end of check to see if it is already running
	} //end of getFile method
	
	// Sets fileName first so PlayList.deleteFile can compare against it. On the first call mp3 is
	// null, close() throws, and the catch repeats the construction. The button is switched before
	// play() so isPlaying is already true while the new track runs.
	public static void setSound(String filename)
	{
		fileName = filename; //setting filename
		try
		{
			mp3.close(); //closing playback
			mp3 = new SoundPlayer(filename); //calling constructor for the file
			setSoundType(toString(filename)); //setting label
		} //end of try
		catch (Exception ex) //exception handling
		{
			mp3 = new SoundPlayer(filename); //calling constructor for the file
			setSoundType(toString(filename)); //setting label
		} //end of catching exception
		setType("Pause"); //setting button for the song
		progress.setEnabled(true); //enabling the progress bar
		mp3.play(); //playing the file
	} //end of setSound method
	
	public static void setSoundType(String filename)
	{
		// The "00" pattern pads to at least two digits: 5 becomes "05" and 125 stays "125". The
		// elapsed part resets to zero for each new track.
		Format fmt = new DecimalFormat("00"); //to show numbers with two digits
		time.setText("00:00:00 / " + fmt.format(hour) + ":" + fmt.format(minute) + ":" + fmt.format(second)); //setting time
		// A null filename, as sent by PlayList.deleteFile, leaves the label blank.
		filenameLabel.setText(filename); //setting file name
	} //end of setSoundType method
	
	public static boolean isPlaying()
	{
		// The state comes only from the play button's command, so it changes only through setType.
		if (MP3GUI.buttons[1].getActionCommand().equals("Play")) //if the button is play
			return false;
		else
			return true;
	} //end of isPlaying method
	
	public static int getAudioLength()
	{
		return audioLength; //returning audio length
	} //end of getAudioLength
	
	public static String toString(String songName)
	{
		// Keeps the text after the last platform separator: "/music/a.mp3" gives "a.mp3" on Unix.
		// Without a separator, lastIndexOf gives -1, so the start is 0 and the whole string
		// returns.
		return songName.substring(songName.lastIndexOf(System.getProperty("file.separator")) + 1, songName.length());
	} //end of toString method
	
	/*creating an icon from a resource*/
	public static ImageIcon createImageIcon(String path)
	{
		// The leading slash resolves the path from the classpath root, not from this package.
		URL imageURL = MP3GUI.class.getResource(path); //getting image path
		return new ImageIcon(imageURL); //returning image
	} //end of createImageIcon method
	
	/*creating the image for the frame*/
	public static Image createImage(String path)
	{
		URL image = MP3GUI.class.getResource(path); //getting image path
		return Toolkit.getDefaultToolkit().getImage(image); //returning image
	} //end of createImage method
	
	public static void main(String[] args)
	{
		// Swing components are built and shown on the event dispatch thread.
		EventQueue.invokeLater( //creating a runnable
		new Runnable() //running on the event dispatch thread
		{
			public void run() //overriding the run method
			{
				createAndShowGUI(); //calling the create and show method
			} //end of run method
		} //end of runnable interface
		); //end of runnable
	} //end of main method
	
	public static void createAndShowGUI()
	{
		MP3GUI mp3 = new MP3GUI(); //making an object of the class
		Image icon = createImage("/images/sound.jpg"); //getting the icon
		try
		{
			// Components created earlier keep the previous look: the static buttons and the slider
			// made in the constructor.
			UIManager.setLookAndFeel("javax.swing.plaf.nimbus.NimbusLookAndFeel"); //setting ui to nimbus
		} //end of try
		catch (Exception e)
		{
			JOptionPane.showMessageDialog(null, e.getMessage()); //if exception occurs
		} //end of catch statement
		mp3.setBounds(300, 300, 300, 150); //setting bounds
		mp3.setMinimumSize(new Dimension(400, 150)); //setting minimum size
		// Closing is handled by the confirmation listener added in the constructor.
		mp3.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE); //setting close operation
		mp3.setJMenuBar(mp3.createMenuBar());  //setting menu bar
		mp3.setContentPane(mp3.createContentPane()); //setting content pane
		mp3.setIconImage(icon); //setting icon
		mp3.setVisible(true); //setting visibility to true
	} //end of createAndShowGUI method

	// Static initialisers run in text order, so buttons must come before hold, which reads
	// buttons[1]'s icon.
	public static JButton[] buttons = new JButton[]{new ImageButton(createImageIcon("/images/prev.png")), new ImageButton(createImageIcon("/images/play.png")), new ImageButton(createImageIcon("/images/stop.png")), new ImageButton(createImageIcon("/images/next.png")), new ImageButton(createImageIcon("/images/playlist.png"))}; //initializing the buttons on the frame for prev, play, stop, next and playlist
	public static JButton pauseBt = new ImageButton(createImageIcon("/images/pause.png")); //storing the pause icon
	public static Icon hold = buttons[1].getIcon(); //storing the play icon
	public static JSlider progress; //initializing the progress on the frame
	public static JLabel filenameLabel = new JLabel(""); //initializing the file name label
	public static JLabel time = new JLabel("00:00:00 / 00:00:00"); //initializing the label to show time on frame
	public static int audioLength = 1000; //initializing the media length on the frame
	public static File file; //initializing a file for the filechooser
	public static File[] checkOfFile; //array to store files
	public static String fileName; //string to store file name
	// Instance initialisers run right after super(). The playlist singleton, with the look and
	// feel its constructor sets, therefore exists before progress is created.
	public PlayList playList = PlayList.getInstance(); //connecting the playlist
	public static int hour, minute, second;
	public static SoundPlayer mp3; //initializing the media player
	public static FileNameExtensionFilter filter = new FileNameExtensionFilter("Audio Types (*.mp3, *.wav, *.au) ", "mp3", "wav", "au"); //file filter
	Timer timer;
} //end of MP3GUI class
