package unnamed;

/**
 * Makes text safe inside a space-separated SMS: letters and digits stay, every other UTF-8 byte
 * becomes %XX.
 */
public final class TextFormatter {
	private static final String HEX = "0123456789ABCDEF";

	public static String encode(String s) {
		byte[] bytes;
		try {
			bytes = s.getBytes("UTF-8");
		} catch (java.io.UnsupportedEncodingException e) {
			bytes = s.getBytes();
		}
		StringBuffer out = new StringBuffer();
		for (int i = 0; i < bytes.length; i++) {
			int b = bytes[i] & 0xFF;
			if ((b >= '0' && b <= '9') || (b >= 'A' && b <= 'Z') || (b >= 'a' && b <= 'z')) {
				out.append((char) b);
			} else {
				out.append('%').append(HEX.charAt(b >> 4)).append(HEX.charAt(b & 15));
			}
		}
		return out.toString();
	}
}
