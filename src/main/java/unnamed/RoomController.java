/*
 * Applies server events and results to the game UI through Game's screens and dialogs, and fetches
 * the server address before the first connection. Most methods are static callbacks that close a
 * dialog, fill a screen with the received data and activate it, or show a message.
 * fetchServerAddress downloads a host:port string over HTTP, stores it in the "vtTLIP" record that
 * readServerIp reads back, sets TerrainMidlet's host and port and opens the socket. A single
 * instance exists for the non-static methods, reached through getInstance.
 */
package unnamed;

import selnoVo.TerrainMidlet;
import selnoVo.BaseScreen;
import selnoVo.Game;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public final class RoomController {
	public static RoomController getInstance() {
		return instance;
	}



	/**
	 * Store names carry a "vt" prefix, so "TLIP" here and the store written in fetchServerAddress
	 * are the same store.
	 */
	private static byte[] loadRecord(String name) {
		try {
			RecordStore recordStore;
			byte data[] = (recordStore = RecordStore.openRecordStore("vt" + name, false)).getRecord(1);
			recordStore.closeRecordStore();
			return data;
		} catch(Exception exception) {
			return null;
		}
	}

	/**
	 * Returns null until fetchServerAddress has stored an address.
	 */
	public static String readServerIp() {
		byte data[] = loadRecord("TLIP");
		if(data == null)
			return null;
		else
			return new String(data);
	}

	public static void fetchServerAddress() {
		// The flag is set only after a successful fetch and connect; only that path returns early,
		// and every other path reaches the connection error message.
		if(!serverAddressLoaded) {
			HttpConnection connection = null;
			InputStream input = null;
			try {
				connection = (HttpConnection) Connector.open("http://config.example/srvip/server.txt");
				connection.setRequestMethod("GET");
				connection.setRequestProperty("Content-Type", "//text plain");
				connection.setRequestProperty("Connection", "close");
				if(connection.getResponseCode() == 200) {
					String address = "";
					input = connection.openInputStream();
					int length;
					// A response without a known length leaves address empty.
					if((length = (int)connection.getLength()) != -1) {
						byte data[] = new byte[length];
						new DataInputStream(input).readFully(data);
						address = new String(data);
					}
					byte bytes[] = address.getBytes();
					String recordName = "TLIP";
					try {
						RecordStore recordStore;
						if((recordStore = RecordStore.openRecordStore("vt" + recordName, true)).getNumRecords() > 0)
							recordStore.setRecord(1, bytes, 0, bytes.length);
						else
							recordStore.addRecord(bytes, 0, bytes.length);
						recordStore.closeRecordStore();
					} catch(Exception exception) {
					}

					// the response has the form host:port
					int colon = address.indexOf(":");
					String host = address.substring(0, colon);
					String port = address.substring(colon + 1);
					// Later log ins in this run go there too, as later starts do.
					TerrainMidlet.port = Integer.parseInt(port.trim());
					TerrainMidlet.host = host;
					NetworkConnection.getInstance().connect("socket://" + host + ":" + TerrainMidlet.port);
					serverAddressLoaded = true;
					return;
				}
			} catch(Exception exception) {
				exception.printStackTrace();
			} finally {
				try {
					if(input != null)
						input.close();
					if(connection != null)
						connection.close();
				} catch(IOException exception) {
				}
			}
		}
		Game.showMessage(LocaleText.connectionError());
	}

	public static void showNotice() {
		Game.showNotice(LocaleText.success());
	}

	/**
	 * Shows the notice and switches screens only when login is not already current, so repeated
	 * calls do nothing.
	 */
	public static void returnToLogin() {
		if(Game.currentScreen != Game.loginScreen) {
			Game.showMessage(LocaleText.backToLogin());
			Game.currentScreen = Game.loginScreen;
		}
	}

	public static void showMessage(String text) {
		Game.showMessage(text);
	}

	/**
	 * Takes the player name from the user field and keeps both field texts in record stores for
	 * later sessions before opening the main screen.
	 */
	public static void saveCredentials() {
		TerrainMidlet.localPlayer.name = Game.loginScreen.userField.getText();
		AvatarCache.saveText("caroun", Game.loginScreen.userField.getText());
		AvatarCache.saveText("caropass", Game.loginScreen.passField.getText());
		Game.closeDialog();
		Game.mainScreen.activate();
	}

	public final void showOkDialog(String text) {
		Game.messageBox.show(text, null, new MenuItem("OK", new LogoutAction()), null);
		Game.activeDialog = Game.messageBox;
	}

	/**
	 * Only the local player's ready change closes the dialog; the room screen is updated for every
	 * player.
	 */
	public static void onReady(int playerId, boolean ready) {
		if(playerId == TerrainMidlet.localPlayer.playerId) {
			Game.closeDialog();
		}
		Game.roomScreen.setReady(playerId, ready);
	}

	/**
	 * The room screen gets a speech bubble, otherwise the battle screen logs the text; on any
	 * other screen the chat is dropped.
	 */
	public static void showChat(String text, int senderId) {
		if(Game.roomScreen.isCurrent()) {
			Game.roomScreen.showSpeech(senderId, text);
			return;
		}
		if(Game.battleScreen.isCurrent()) {
			Game.battleScreen.addMessage(senderId, text);
		}
	}

	/**
	 * The local player, once removed, gets a message box whose OK returns to the board list.
	 */
	public final void onKicked(int playerId) {
		Game.roomScreen.removePlayer(playerId);
		if(playerId == TerrainMidlet.localPlayer.playerId) {
			Game.messageBox.show(LocaleText.removedText(), null, new MenuItem("OK", new ReturnToBoardListAction()), null);
			Game.activeDialog = Game.messageBox;
		}
	}

	public static void showPlayerPage(int page, Vector players) {
		Game.closeDialog();
		Game.playerList.category = page;
		Game.playerList.setItems(1, players);
		Game.playerList.activate();
	}

	public final void sendSms(String s, boolean flag, String prefix, String number) {
		if(!flag) {
			Game.showMessage(LocaleText.smsUnavailable());
		} else {
			TerrainMidlet.sendSms(new StringBuffer(String.valueOf(prefix)).append(s).append(" ").append(Game.loginScreen.passField.getText()).toString(),
				new StringBuffer("sms://").append(number).toString(),
				new SmsSentNoticeAction(),
				new SmsFailedNoticeAction());
		}
	}

	/**
	 * The return screen is set only when the request came from the room or the main screen.
	 */
	public static void showFriends(Vector friends) {
		Game.closeDialog();
		Game.playerList.setItems(2, friends);
		if(Game.currentScreen == Game.roomScreen) {
			Game.playerList.setReturnScreen(Game.roomScreen);
			return;
		}
		if(Game.currentScreen == Game.mainScreen) {
			Game.playerList.setReturnScreen(Game.mainScreen);
		}
	}

	public static void showOnlinePlayers(Vector players) {
		Game.closeDialog();
		Game.playerList.setRows(players);
		if(Game.currentScreen == Game.roomScreen) {
			Game.playerList.setReturnScreen(Game.roomScreen);
			return;
		}
		if(Game.currentScreen == Game.mainScreen) {
			Game.playerList.setReturnScreen(Game.mainScreen);
		}
	}

	/**
	 * Every player whose name equals the input dialog text gets an invite and a notice; the result
	 * message follows in all cases, including an empty list.
	 */
	public static void processInvites(Vector players) {
		if(players.size() > 0) {
			for(int i = 0; i < players.size(); i++) {
				PlayerInfo player = (PlayerInfo) players.elementAt(i);
				if(player.name.equals(Game.inputDialog.textField.getText())) {
					Game.showNotice(LocaleText.invitePrefix() + " " + player.name + " " + LocaleText.inviteSuffix());
					NetworkSession.getInstance().sendInvite(false, player.playerId);
				}
			}

		}
		Game.showMessage(LocaleText.inviteResult());
	}

	/**
	 * Status 0 means success, 2 has its own message, and any other value counts as failure. On
	 * success, the friends list is requested again when the player list is showing in mode 2, the
	 * value showFriends passes to setItems.
	 */
	public static void handleStatus(byte status) {
		if(status == 0) {
			Game.showMessage(LocaleText.statusSuccess());
			if(Game.currentScreen == Game.playerList && Game.playerList.mode == 2) {
				NetworkSession.getInstance().requestFriends();
				return;
			}
		} else
		if(status == 2) {
			Game.showMessage(LocaleText.statusOther());
		} else {
			Game.showMessage(LocaleText.statusFailed());
		}
	}

	/**
	 * An accepted code also requests the friends list again so it picks up the change.
	 */
	public static void handleCode(byte code) {
		if(code == 0) {
			Game.showMessage(LocaleText.codeAccepted());
			NetworkSession.getInstance().requestFriends();
			return;
		} else {
			Game.showMessage(LocaleText.codeRejected());
			return;
		}
	}

	/**
	 * The newest message goes to index 0, and the unread counter grows only when the list is not
	 * on screen. scrollLimit allows 40 pixels per message minus the visible height: 5 messages
	 * with a height of 320 give 200 - 220 = -20.
	 */
	public static void addPrivateMessage(ChatMessage message) {
		if(Game.currentScreen != Game.messageList) {
			Game.messageIndicator.count++;
			Game.messageIndicator.show();
		}
		Game.messageList.items.insertElementAt(message, 0);
		Game.messageList.scrollLimit = Game.messageList.items.size() * 40 - (BaseScreen.screenHeight - 100);
	}

	/**
	 * Persists the bytes first so that getAvatar's loadAvatar finds them in the record store.
	 */
	public static void cacheImage(FilePacket image) {
		AvatarCache.saveAvatar(image);
		AvatarCache.getAvatar(image.id);
		Image.createImage(image.bytes, 0, image.bytes.length);
	}

	public static void showRanking(Vector records) {
		Game.closeDialog();
		Game.rankingScreen.setItems(records);
		Game.rankingScreen.activate();
	}

	public static void showLog(String text) {
		Game.logScreen.setText(text);
		Game.logScreen.activate();
	}

	public static void showText(String text) {
		Game.showMessage(text);
	}

	/**
	 * Both the first and second buttons run the same action that opens the URL.
	 */
	public final void showDownload(String text, String url) {
		Action action = new OpenUrlQuietAction(url);
		Game.messageBox.show(text,
			new MenuItem("Download", action),
			new MenuItem("", action),
			new MenuItem(LocaleText.cancelLabel(), new DismissAction()));
		Game.activeDialog = Game.messageBox;
	}

	public final void showPrompt(String text, String link, byte type) {
		if(TerrainMidlet.localPlayer != null && TerrainMidlet.localPlayer.name != null)
			link = Fonts.replace(link, "@username", TerrainMidlet.localPlayer.name);
		Action action = new LinkAction(type, link);
		Game.messageBox.show(text,
			new MenuItem("OK", action),
			new MenuItem("", action),
			new MenuItem(LocaleText.closeLabel(), new CancelAction()));
		Game.activeDialog = Game.messageBox;
	}

	public static void showInfo(String text) {
		Game.showMessage(text);
	}

	public static void movePlayerToSeat(int playerId, byte seat) {
		Game.closeDialog();
		Game.roomScreen.swapPlayer(playerId, seat);
	}

	/**
	 * Created during class initialization, so getInstance never returns null.
	 */
	private static RoomController instance = new RoomController();

	private static boolean serverAddressLoaded = false;

}
