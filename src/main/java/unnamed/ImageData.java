package unnamed;

import javax.microedition.lcdui.Image;

/** A big image from the server: width is its slot index, height its version. */
public final class ImageData {
    public short width;
    public short height;
    public byte[] imageBytes;
    public Image image;

    public final void decode() {
        image = Image.createImage(imageBytes, 0, imageBytes.length);
    }
}
