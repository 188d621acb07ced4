package javazoom.jl.player;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * Shows an image at its own size. The image is loaded fully here, so its width and height are known
 * as soon as the panel exists.
 */
@SuppressWarnings("serial")
public class ImagePanel extends JPanel
{
	private Image image; //image to paint

	public ImagePanel(Image image)
	{
		// ImageIcon waits until the image is loaded; before that, getWidth and getHeight can give
		// -1.
		this.image = new ImageIcon(image).getImage(); //waiting until the image is loaded
		Dimension size = new Dimension(image.getWidth(null), image.getHeight(null)); //taking the size of the image
		setSize(size); //setting the size
		// Setting the preferred size too makes layouts keep the image's own size.
		setPreferredSize(size); //setting the preferred size
	} //end of constructor

	public void paintComponent(Graphics g)
	{
		super.paintComponent(g); //painting the background
		// Drawn at the top-left corner at its own size, with no scaling.
		g.drawImage(image, 0, 0, null); //painting the image
	} //end of paintComponent method
} //end of class
