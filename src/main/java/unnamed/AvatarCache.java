/*
 * Keeps player avatars in memory and in record stores, and asks the server for any it cannot find
 * locally. getAvatar checks the in-memory Hashtable first, then loadAvatar, then sends a request
 * and caches a placeholder. saveAvatar persists the received bytes under "avi" plus the id, and
 * the next loadAvatar reads them from there. The text and byte helpers reuse the same
 * one-record-per-store layout.
 */
package unnamed;

import selnoVo.GameUtils;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public final class AvatarCache {
	/**
	 * Keyed by Short player id; entries are never removed, so placeholders stay until replaced
	 * elsewhere.
	 */
	private static Hashtable cache = new Hashtable();

	public static FilePacket getAvatar(short playerId) {
		FilePacket packet;
		if ((packet = (FilePacket) cache.get(new Short(playerId))) != null) {
			return packet;
		}
		// A locally found avatar is cached so later calls skip the image and record lookups.
		if ((packet = loadAvatar(playerId)) != null) {
			cache.put(new Short(playerId), packet);
		} else {
			NetworkSession network = NetworkSession.getInstance();
			// Request packet of type 38 carrying the player id as a short; the packet is cleaned
			// up right after send.
			Packet request = new Packet(38);
			try {
				request.output().writeShort(playerId);
			} catch (IOException ex) {
			}
			network.connection.send(request);
			request.cleanup();
			// The placeholder has an id but no bytes, and caching it stops repeated calls from
			// sending the request again.
			FilePacket placeholder = new FilePacket();
			placeholder.id = playerId;
			cache.put(new Short(playerId), placeholder);
			return placeholder;
		}
		return packet;
	}

	public static void saveAvatar(FilePacket avatar) {
		writeRecord("avi" + avatar.id, avatar.bytes);
	}

	/**
	 * Bundled resources take priority: a PNG under /av/ yields an avatar with no bytes, while a
	 * stored record yields one carrying its bytes.
	 */
	private static FilePacket loadAvatar(short playerId) {
		byte[] data;
		Image loadedImage;
		if ((loadedImage = GameUtils.loadImage("/av/" + playerId + ".png")) != null) {
			FilePacket avatar = new FilePacket();
			avatar.id = playerId;
			return avatar;
		}
		// A missing record gives null data; the resulting exception is swallowed, loadedImage
		// stays null and the method returns null.
		data = readRecord("avi" + playerId);
		try {
			loadedImage = Image.createImage(data, 0, data.length);
		} catch (Exception e) {
		}

		if (loadedImage != null) {
			FilePacket avatar = new FilePacket();
			avatar.id = playerId;
			avatar.bytes = data;
			return avatar;
		}
		return null;
	}

	/**
	 * Each name is its own record store, and the value always lives in record 1; any failure,
	 * including a missing store, returns null.
	 */
	private static byte[] readRecord(String recordName) {
		try {
			RecordStore recordstore;
			byte data[] = (recordstore = RecordStore.openRecordStore(recordName, false)).getRecord(1);
			recordstore.closeRecordStore();
			return data;
		} catch (Exception exception) {
			return null;
		}
	}

	private static void writeRecord(String recordName, byte data[]) {
		try {
			RecordStore recordstore;
			// Overwrites record 1 when the store already has records and adds the first record
			// otherwise, so repeated saves keep one record.
			if ((recordstore = RecordStore.openRecordStore(recordName, true)).getNumRecords() > 0) {
				recordstore.setRecord(1, data, 0, data.length);
			} else {
				recordstore.addRecord(data, 0, data.length);
			}
			recordstore.closeRecordStore();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	public static void saveText(String recordName, String value) {
		writeRecord(recordName, value.getBytes());
	}

	/**
	 * A missing record reads back as an empty string.
	 */
	public static String readText(String recordName) {
		byte data[];
		if ((data = readRecord(recordName)) == null) {
			return "";
		} else {
			return new String(data);
		}
	}

	/**
	 * Only the low 8 bits are stored, and readByte returns them signed: saveByte(200) stores
	 * (byte)200 = -56, so readByte returns -56.
	 */
	public static void saveByte(String recordName, int value) {
		byte data[] = new byte[1];
		data[0] = (byte) value;
		writeRecord(recordName, data);
	}

	public static int readByte(String recordName) {
		byte data[];
		if ((data = readRecord(recordName)) == null) {
			// A missing record reads as 0, which matches a stored zero.
			return 0;
		} else {
			return data[0];
		}
	}
}
