package javazoom.jl.player;

import java.awt.Dimension;
import java.awt.Image;

import javax.swing.JDialog;
import javax.swing.JPanel;

@SuppressWarnings("serial")
public class About extends JDialog
{
	private Image image; //image for panel
	private JPanel panel; //panel for image
	
	/**
	 * Shows itself on construction, so a caller's extra setVisible(true) changes nothing.
	 */
	public About()
	{
		try
		{
			image = MP3GUI.createImage("/images/sound.jpg"); //setting image
			panel = new ImagePanel(image); //putting image in panel
		}
		catch (Exception e) {} //exception handling
		// The dialog takes the image's own pixel size; with the null layout set below, nothing
		// else sizes it.
		Dimension size = new Dimension(image.getWidth(null), image.getHeight(null)); //setting dimensions the same as the image
		
		/*setting properties for the frame*/
		setSize(size); //setting the size
		setPreferredSize(size); //setting the preferred size
		setResizable(false); //making it unresizable
		setLocation(300, 300); //setting location
		size = null; //freeing memory
		setLayout(null); //setting null layout
		
		add(panel); //adding panel to the frame
		setVisible(true); //making it visible
		setTitle("About"); //setting title
	} //end of constructor
} //end of class
