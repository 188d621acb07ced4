package javazoom.jl.player;

import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * A button that shows an icon instead of text.
 */
@SuppressWarnings("serial")
public class ImageButton extends JButton
{
	/**
	 * No text is set, so only the icon shows on the button.
	 */
	public ImageButton(ImageIcon icon)
	{
		super(icon); //making the button from the icon
	} //end of constructor
} //end of class
