package net.sangame;

import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the maker's install-tracking service, which is not available here. The MIDlet
 * creates one on each startApp; this stand-in makes no network call and does nothing.
 */
public class TrackingInstallClient {
	public TrackingInstallClient(MIDlet midlet) {
	}
}
