package unnamed;

import selnoVo.TerrainMidlet;
import selnoVo.BaseScreen;
import selnoVo.Game;

import java.io.DataInputStream;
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
			HttpConnection httpconnection = null;
			InputStream inputstream = null;
			try {
				httpconnection = (HttpConnection) Connector.open("http://config.example/srvip/server.txt");
				httpconnection.setRequestMethod("GET");
				httpconnection.setRequestProperty("Content-Type", "//text plain");
				httpconnection.setRequestProperty("Connection", "close");
				if(httpconnection.getResponseCode() == 200) {
					String s = "";
					inputstream = ((InputConnection)httpconnection).openInputStream();
					int i;
					if((i = (int)((ContentConnection)httpconnection).getLength()) != -1) {
						byte data[] = new byte[i];
						new DataInputStream(inputstream).readFully(data);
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
					// Later log ins in this run go there too, as later starts do.
					TerrainMidlet.port = Integer.parseInt(port.trim());
					TerrainMidlet.host = host;
					NetworkConnection.getInstance().connect(new StringBuffer("socket://").append(host).append(":").append(TerrainMidlet.port).toString());
					serverAddressLoaded = true;
					return;
				}
			} catch(Exception exception) {
				exception.printStackTrace();
			} finally {
				try {
					if(inputstream != null)
						inputstream.close();
					if(httpconnection != null)
						httpconnection.close();
				} catch(IOException exception) {
				}
			}
		}
		Game.showMessage(LocaleText.connectionError());
	}

	public static void showNotice() {
		Game.showNotice(LocaleText.success());
	}

	public static void refreshScreen() {
		if(Game.currentScreen != Game.loginScreen) {
			Game.showMessage(LocaleText.backToLogin());
			Game.currentScreen = Game.loginScreen;
		}
	}

	public static void showMessage(String s) {
		Game.showMessage(s);
	}

	public static void saveCredentials() {
		TerrainMidlet.localPlayer.title = Game.loginScreen.userField.getText();
		AvatarCache.saveText("caroun", Game.loginScreen.userField.getText());
		AvatarCache.saveText("caropass", Game.loginScreen.passField.getText());
		Game.closeDialog();
		Game.mainScreen.activate();
	}

	public final void showOkDialog(String s) {
		Game.messageBox.show(s, null, new MenuItem("OK", new LogoutAction()), null);
		Game.activeDialog = Game.messageBox;
	}

	public static void onResult(int i, boolean flag) {
		if(i == TerrainMidlet.localPlayer.slot) {
			Game.closeDialog();
		}
		Game.roomScreen.setReady(i, flag);
	}

	public static void sendMessage(String s, int i) {
		if(Game.roomScreen.isCurrent()) {
			Game.roomScreen.showSpeech(i, s);
			return;
		}
		if(Game.battleScreen.isCurrent()) {
			Game.battleScreen.addMessage(i, s);
		}
	}

	public final void onSelect(int i) {
		Game.roomScreen.removePlayer(i);
		if(i == TerrainMidlet.localPlayer.slot) {
			Game.messageBox.show(LocaleText.removedText(), null, new MenuItem("OK", new ResumeAction()), null);
			Game.activeDialog = Game.messageBox;
		}
	}

	public static void showList(int i, Vector vector) {
		Game.closeDialog();
		Game.playerList.category = i;
		Game.playerList.setItems(1, vector);
		Game.playerList.activate();
	}

	public final void sendSms(String s, boolean flag, String prefix, String number) {
		if(!flag) {
			Game.showMessage(LocaleText.smsUnavailable());
		} else {
			TerrainMidlet.sendSms(new StringBuffer(String.valueOf(prefix)).append(s).append(" ").append(Game.loginScreen.passField.getText()).toString(),
				new StringBuffer("sms://").append(number).toString(),
				new OpenOptionsScreenAction(),
				new OpenMainScreenAction());
		}
	}

	public static void showPlayers(Vector vector) {
		Game.closeDialog();
		Game.playerList.setItems(2, vector);
		if(Game.currentScreen == Game.roomScreen) {
			Game.playerList.setReturnScreen(Game.roomScreen);
			return;
		}
		if(Game.currentScreen == Game.mainScreen) {
			Game.playerList.setReturnScreen(Game.mainScreen);
		}
	}

	public static void showRoom(Vector vector) {
		Game.closeDialog();
		Game.playerList.setRows(vector);
		if(Game.currentScreen == Game.roomScreen) {
			Game.playerList.setReturnScreen(Game.roomScreen);
			return;
		}
		if(Game.currentScreen == Game.mainScreen) {
			Game.playerList.setReturnScreen(Game.mainScreen);
		}
	}

	public static void processInvites(Vector vector) {
		if(vector.size() > 0) {
			for(int i = 0; i < vector.size(); i++) {
				unnamed.ScoreData scoredata = (unnamed.ScoreData) vector.elementAt(i);
				if(scoredata.title.equals(Game.inputDialog.textField.getText())) {
					Game.showNotice(new StringBuffer(String.valueOf(LocaleText.invitePrefix())).append(" ").append(scoredata.title).append(" ").append(LocaleText.inviteSuffix()).toString());
					NetworkSession.getInstance().sendInvite(false, scoredata.slot);
				}
			}

		}
		Game.showMessage(LocaleText.inviteResult());
	}

	public static void handleStatus(byte status) {
		if(status == 0) {
			Game.showMessage(LocaleText.statusSuccess());
			if(Game.currentScreen == Game.playerList && Game.playerList.mode == 2) {
				NetworkSession.getInstance().refresh();
				return;
			}
		} else
		if(status == 2) {
			Game.showMessage(LocaleText.statusOther());
		} else {
			Game.showMessage(LocaleText.statusFailed());
		}
	}

	public static void handleCode(byte code) {
		if(code == 0) {
			Game.showMessage(LocaleText.codeAccepted());
			NetworkSession.getInstance().refresh();
			return;
		} else {
			Game.showMessage(LocaleText.codeRejected());
			return;
		}
	}

	public static void addNotice(ChatMessage chatmessage) {
		if(Game.currentScreen != Game.messageList) {
			Game.messageIndicator.count++;
			Game.messageIndicator.show();
		}
		Game.messageList.items.insertElementAt(chatmessage, 0);
		Game.messageList.scrollLimit = Game.messageList.items.size() * 40 - (BaseScreen.screenHeight - 100);
	}

	public static void cacheImage(FilePacket imagepacket) {
		AvatarCache.saveAvatar(imagepacket);
		AvatarCache.getAvatar(imagepacket.id);
		Image.createImage(imagepacket.bytes, 0, imagepacket.bytes.length);
	}

	public static void showRanking(Vector vector) {
		Game.closeDialog();
		Game.rankingScreen.setItems(vector);
		Game.rankingScreen.activate();
	}

	public static void showLog(String s) {
		Game.logScreen.setText(s);
		Game.logScreen.activate();
	}

	public static void showText(String s) {
		Game.showMessage(s);
	}

	public final void showDownload(String s, String url) {
		unnamed.Action action = new OpenUrlQuietAction(url);
		Game.messageBox.show(s,
			new MenuItem("Download", action),
			new MenuItem("", action),
			new MenuItem(LocaleText.cancelLabel(), new DismissAction()));
		Game.activeDialog = Game.messageBox;
	}

	public final void showPrompt(String s, String link, byte type) {
		if(TerrainMidlet.localPlayer != null && TerrainMidlet.localPlayer.title != null)
			link = Fonts.replace(link, "@username", TerrainMidlet.localPlayer.title);
		unnamed.Action action = new LinkAction(type, link);
		Game.messageBox.show(s,
			new MenuItem("OK", action),
			new MenuItem("", action),
			new MenuItem(LocaleText.closeLabel(), new CancelAction()));
		Game.activeDialog = Game.messageBox;
	}

	public static void showInfo(String s) {
		Game.showMessage(s);
	}

	public static void sendAction(int i, byte value) {
		Game.closeDialog();
		Game.roomScreen.swapPlayer(i, value);
	}

	private static RoomController instance = new RoomController();

	private static boolean serverAddressLoaded = false;

}
