package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Images of the jar, /img/<id>.png for the numbered ones and /img/<name>.png for the others.
 */
public final class ImageLoader {
	public static Image loadImage(int id) throws IOException {
		return Image.createImage("/img/" + id + ".png");
	}

	public static Image loadImage(String name) throws IOException {
		return Image.createImage("/img/" + name + ".png");
	}
}
