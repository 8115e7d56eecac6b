package unnamed;

import selnoVo.TerrainMidlet;
import selnoVo.GameEngine;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.ContentConnection;
import javax.microedition.io.HttpConnection;
import javax.microedition.io.InputConnection;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public final class RoomController {
	public static RoomController getInstance() {
		return instance;
	}



	private static byte[] loadRecord(String s) {
		try {
			RecordStore recordstore;
			byte data[] = (recordstore = RecordStore.openRecordStore(new StringBuffer("vt").append(s).toString(), false)).getRecord(1);
			recordstore.closeRecordStore();
			return data;
		} catch(Exception exception) {
			return null;
		}
	}

	public static String readServerIp() {
		byte data[] = loadRecord("TLIP");
		if(data == null)
			return null;
		else
			return new String(data);
	}

	public static void fetchServerAddress() {
		if(!serverAddressLoaded) {
			try {
				HttpConnection httpconnection = (HttpConnection) Connector.open("http://config.example/srvip/server.txt");
				httpconnection.setRequestMethod("GET");
				httpconnection.setRequestProperty("Content-Type", "//text plain");
				httpconnection.setRequestProperty("Connection", "close");
				if(httpconnection.getResponseCode() == 200) {
					String s = "";
					InputStream inputstream = ((InputConnection)httpconnection).openInputStream();
					int i;
					if((i = (int)((ContentConnection)httpconnection).getLength()) != -1) {
						byte data[] = new byte[i];
						inputstream.read(data);
						s = new String(data);
					}
					byte bytes[] = s.getBytes();
					String recordName = "TLIP";
					try {
						RecordStore recordstore;
						if((recordstore = RecordStore.openRecordStore(new StringBuffer("vt").append(recordName).toString(), true)).getNumRecords() > 0)
							recordstore.setRecord(1, bytes, 0, bytes.length);
						else
							recordstore.addRecord(bytes, 0, bytes.length);
						recordstore.closeRecordStore();
					} catch(Exception exception) {
					}

					// the response has the form host:port
					int j = s.indexOf(":");
					String host = s.substring(0, j);
					String port = s.substring(j + 1);
					NetworkConnection.getInstance().connect(new StringBuffer("socket://").append(host).append(":").append(Integer.parseInt(port)).toString());
					serverAddressLoaded = true;
					return;
				}
			} catch(IOException ioexception) {
				ioexception.printStackTrace();
			}
		}
		GameEngine.showMessage(LocaleText.connectionError());
	}

	public static void showNotice() {
		GameEngine.showToast(LocaleText.success());
	}

	public static void refreshScreen() {
		if(GameEngine.currentScreen != GameEngine.loginScreen) {
			GameEngine.showMessage(LocaleText.backToLogin());
			GameEngine.currentScreen = GameEngine.loginScreen;
		}
	}

	public static void showMessage(String s) {
		GameEngine.showMessage(s);
	}

	public static void saveCredentials() {
		TerrainMidlet.currentUser.name = GameEngine.loginScreen.usernameField.getText();
		AvatarCache.saveText("caroun", GameEngine.loginScreen.usernameField.getText());
		AvatarCache.saveText("caropass", GameEngine.loginScreen.passwordField.getText());
		GameEngine.closeDialogs();
		GameEngine.lobbyScreen.show();
	}

	public final void showOkDialog(String s) {
		GameEngine.dialog.open(s, null, new MenuItem("OK", new LogoutAction()), null);
		GameEngine.currentDialog = GameEngine.dialog;
	}

	public static void onResult(int i, boolean flag) {
		if(i == TerrainMidlet.currentUser.id) {
			GameEngine.closeDialogs();
		}
		GameEngine.waitingRoom.setPlayerFlag(i, flag);
	}

	public static void sendMessage(String s, int i) {
		if(GameEngine.waitingRoom.isActive()) {
			GameEngine.waitingRoom.showChat(i, s);
			return;
		}
		if(GameEngine.gameScreen.isActive()) {
			GameEngine.gameScreen.showChat(i, s);
		}
	}

	public final void onSelect(int i) {
		GameEngine.waitingRoom.removePlayer(i);
		if(i == TerrainMidlet.currentUser.id) {
			GameEngine.dialog.open(LocaleText.removedText(), null, new MenuItem("OK", new ResumeAction()), null);
			GameEngine.currentDialog = GameEngine.dialog;
		}
	}

	public static void showList(int i, Vector vector) {
		GameEngine.closeDialogs();
		GameEngine.listScreen.category = i;
		GameEngine.listScreen.setItems(1, vector);
		GameEngine.listScreen.show();
	}

	public final void sendSms(String s, boolean flag, String prefix, String number) {
		if(!flag) {
			GameEngine.showMessage(LocaleText.smsUnavailable());
		} else {
			TerrainMidlet.sendSms(new StringBuffer(String.valueOf(prefix)).append(s).append(" ").append(GameEngine.loginScreen.passwordField.getText()).toString(),
				new StringBuffer("sms://").append(number).toString(),
				new OpenOptionsScreenAction(),
				new OpenMainScreenAction());
		}
	}

	public static void showPlayers(Vector vector) {
		GameEngine.closeDialogs();
		GameEngine.listScreen.setItems(2, vector);
		if(GameEngine.currentScreen == GameEngine.waitingRoom) {
			GameEngine.listScreen.setReturnScreen(GameEngine.waitingRoom);
			return;
		}
		if(GameEngine.currentScreen == GameEngine.lobbyScreen) {
			GameEngine.listScreen.setReturnScreen(GameEngine.lobbyScreen);
		}
	}

	public static void showRoom(Vector vector) {
		GameEngine.closeDialogs();
		GameEngine.listScreen.setRows(vector);
		if(GameEngine.currentScreen == GameEngine.waitingRoom) {
			GameEngine.listScreen.setReturnScreen(GameEngine.waitingRoom);
			return;
		}
		if(GameEngine.currentScreen == GameEngine.lobbyScreen) {
			GameEngine.listScreen.setReturnScreen(GameEngine.lobbyScreen);
		}
	}

	public static void processInvites(Vector vector) {
		if(vector.size() > 0) {
			for(int i = 0; i < vector.size(); i++) {
				unnamed.ScoreData scoredata = (unnamed.ScoreData) vector.elementAt(i);
				if(scoredata.title.equals(GameEngine.inputDialog.textField.getText())) {
					GameEngine.showToast(new StringBuffer(String.valueOf(LocaleText.invitePrefix())).append(" ").append(scoredata.title).append(" ").append(LocaleText.inviteSuffix()).toString());
					NetworkSession.getInstance().invite(scoredata.slot);
				}
			}

		}
		GameEngine.showMessage(LocaleText.inviteResult());
	}

	public static void handleStatus(byte status) {
		if(status == 0) {
			GameEngine.showMessage(LocaleText.statusSuccess());
			if(GameEngine.currentScreen == GameEngine.listScreen && GameEngine.listScreen.mode == 2) {
				NetworkSession.getInstance().refresh();
				return;
			}
		} else
		if(status == 2) {
			GameEngine.showMessage(LocaleText.statusOther());
		} else {
			GameEngine.showMessage(LocaleText.statusFailed());
		}
	}

	public static void handleCode(byte code) {
		if(code == 0) {
			GameEngine.showMessage(LocaleText.codeAccepted());
			NetworkSession.getInstance().refresh();
			return;
		} else {
			GameEngine.showMessage(LocaleText.codeRejected());
			return;
		}
	}

	public static void addNotice(ChatMessage chatmessage) {
		if(GameEngine.currentScreen != GameEngine.messageList) {
			GameEngine.messageIndicator.count++;
			GameEngine.messageIndicator.show();
		}
		GameEngine.messageList.items.insertElementAt(chatmessage, 0);
		GameEngine.messageList.scrollLimit = GameEngine.messageList.items.size() * 40 - (GameEngine.screenHeight - 100);
	}

	public static void cacheImage(FilePacket imagepacket) {
		AvatarCache.saveAvatar(imagepacket);
		AvatarCache.getAvatar(imagepacket.id);
		Image.createImage(imagepacket.bytes, 0, imagepacket.bytes.length);
	}

	public static void showRanking(Vector vector) {
		GameEngine.closeDialogs();
		GameEngine.rankingScreen.setItems(vector);
		GameEngine.rankingScreen.show();
	}

	public static void showLog(String s) {
		GameEngine.logScreen.setText(s);
		GameEngine.logScreen.show();
	}

	public static void showText(String s) {
		GameEngine.showMessage(s);
	}

	public final void showDownload(String s, String url) {
		unnamed.Action action = new OpenUrlQuietAction(url);
		GameEngine.dialog.open(s,
			new MenuItem("Download", action),
			new MenuItem("", action),
			new MenuItem(LocaleText.cancelLabel(), new DismissAction()));
		GameEngine.currentDialog = GameEngine.dialog;
	}

	public final void showPrompt(String s, String link, byte type) {
		if(TerrainMidlet.currentUser != null && TerrainMidlet.currentUser.name != null)
			Fonts.replace(link, "@username", TerrainMidlet.currentUser.name);
		unnamed.Action action = new LinkAction(type, link);
		GameEngine.dialog.open(s,
			new MenuItem("OK", action),
			new MenuItem("", action),
			new MenuItem(LocaleText.closeLabel(), new CancelPromptAction()));
		GameEngine.currentDialog = GameEngine.dialog;
	}

	public static void showInfo(String s) {
		GameEngine.showMessage(s);
	}

	public static void sendAction(int i, byte value) {
		GameEngine.closeDialogs();
		GameEngine.waitingRoom.setPlayerState(i, value);
	}

	private static RoomController instance = new RoomController();

	private static boolean serverAddressLoaded = false;

}
