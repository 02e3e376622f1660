/*
 * MIDlet entry point whose constructor wires the game together. It prepares looping MIDI
 * background music, attaches the message handler to the socket client, creates the canvas and
 * starts its loop, and builds the screens. It then reads the Refcode and Server-IP attributes,
 * starts the server-list load and starts a periodic GC thread. startApp shows the canvas. Static
 * fields give other code the instance, server address, player info and music player, and sendSMS
 * hands work to SmsSender on a new thread.
 */
package main;

import javax.microedition.lcdui.Display;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;
import javax.microedition.midlet.MIDlet;

import net.sangame.TrackingInstallClient;

import unnamed.Command2;
import unnamed.GameMessageHandler;
import unnamed.ServerListManager;
import unnamed.SlotCard;
import unnamed.SocketClient;

public class LongVuongMidlet extends MIDlet implements PlayerListener{
	public static LongVuongMidlet instance;	
	public static GameCanvas gameCanvas;
	public static String IP = "game-server.example";
	public static int PORT = 1221;
	public static int LIST_PORT = 9001;
	public static String version = "1.0.8";
	public static final boolean DEBUG = false;
	public static SlotCard m_myPlayerInfo;
	public static String refcode = "";
	public static boolean isStartLoadServerList = true;
	public static Player playerMusic;	
	public static VolumeControl volume;
	public LongVuongMidlet() {
		
		// Any failure in music setup is only printed, and construction continues without music.
		try {
			playerMusic = Manager.createPlayer(getClass().getResourceAsStream("/ms.mid") , "audio/midi");
			playerMusic.addPlayerListener(this);
			playerMusic.setLoopCount(-1);
			// The player is realized before getControl is called, because a player must be
			// realized to hand out its VolumeControl.
			playerMusic.realize();
			playerMusic.prefetch();	
			volume = (VolumeControl) playerMusic.getControl("VolumeControl");
		} catch (Exception e) {
			e.printStackTrace();
		}
		SocketClient.getInstance().setHandler(GameMessageHandler.getInstance());
		// instance is set before the canvas exists because the loop thread uses it for vibrate and
		// for the idle exit.
		instance = this;
		gameCanvas = new GameCanvas();
		// The loop starts before initScreens runs; it does no screen work while currentScreen is
		// null.
		gameCanvas.startLoop();
		GameCanvas.current.initScreens();
		GameCanvas.mainMenu.reset();
		try {
			// If the attribute is missing or reading it throws, refcode is left as an empty
			// string, never null.
			refcode = getAppProperty("Refcode");
			if(refcode == null) refcode = "";
		} catch (Exception e) {
			refcode = "";
		}
		// A "Server-IP" attribute, when present, replaces the server host.
		String serverIp = getAppProperty("Server-IP");
		if (serverIp != null) {
			IP = serverIp;
		}
		
		ServerListManager.loadServerList();
		isStartLoadServerList = true;
		Thread gcThread = new Thread(new GcTask(this));
		gcThread.start();
	}

	protected void destroyApp(boolean unconditional) {
		
	}
	protected void pauseApp() {
		
	}

	protected void startApp() {
		// A new TrackingInstallClient is created on every startApp call.
		new TrackingInstallClient(this);			
		Display.getDisplay(this).setCurrent(gameCanvas);
	}
	/**
	 * The arguments reach SmsSender as address = phone, keyword = phone and text = keyword. The
	 * success or failure callback runs on the sender thread, not on the game loop.
	 */
	public static void sendSMS(String keyword, String phone,Command2 success, Command2 failure) {
		new Thread(new SmsSender(phone,phone,keyword, success, failure)).start();
    }
	public void playerUpdate(Player player, String status, Object eventData) {

	}
	public static void startMusic(){
		try {
			playerMusic.start();
		} catch (MediaException e) {
			e.printStackTrace();
		}
	}
	public static void stopMusic(){
		try {
			playerMusic.stop();
		} catch (MediaException e) {
			e.printStackTrace();
		}
	}
}
