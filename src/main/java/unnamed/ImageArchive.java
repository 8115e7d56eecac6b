/*
 * Unpacks a bundle of named images from a resource path or a byte array and turns entries into
 * Images on request. Both constructors parse the same layout: an unsigned entry count, then for
 * each entry a length-prefixed name and an unsigned short size, then all entry data back to back.
 * Names and data are XORed with a repeating key, and each array starts again from the first key
 * byte. getImage then finds an entry by exact name and decodes its slice of data.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class ImageArchive {
	private int entryCount;

	/**
	 * XOR key applied by decrypt; it repeats every keyLength bytes.
	 */
	private byte key[] = {67, 72, 65, 78, 71, 69, 95, 77, 69};
	private int keyLength = key.length;


	private String names[];

	private int offsets[];

	private int sizes[];

	private byte data[];
	private DataInputStream input;

	/**
	 * Counts header bytes: 1 for the entry count plus, per entry, the name length and 3 (one
	 * length byte, two size bytes). Names of 4 and 6 bytes give 1 + 7 + 9 = 17.
	 */
	private int headerSize;

	private String path;

	public ImageArchive(String s) {
		path = s;
		headerSize = 0;
		input = new DataInputStream(getClass().getResourceAsStream(path));
		int totalSize = 0;
		try {
			// An IOException at any point ends parsing quietly, leaving the arrays partly filled.
			entryCount = input.readUnsignedByte();
			headerSize++;
			names = new String[entryCount];
			offsets = new int[entryCount];
			sizes = new int[entryCount];
			int offset = 0;
			for(int k = 0; k < entryCount; k++) {
				byte nameLength;
				byte nameBytes[] = new byte[nameLength = input.readByte()];
				input.read(nameBytes);
				decrypt(nameBytes);
				names[k] = new String(nameBytes);

				// Offsets are running sums of earlier sizes: sizes 10, 20 and 5 give offsets 0, 10
				// and 30 and a data array of 35 bytes.
				offsets[k] = offset;
				sizes[k] = input.readUnsignedShort();
				offset += sizes[k];
				totalSize += sizes[k];


				headerSize += nameLength + 3;
			}

			// All entry data is read only after every header entry, because it follows the whole
			// header in the stream.
			data = new byte[totalSize];
			input.readFully(data);
			decrypt(data);
		} catch(IOException ioexception) { }
		closeStream();
	}

	/**
	 * Same parsing as the resource constructor, but it reads from memory and leaves path unset.
	 */
	public ImageArchive(byte bytes[]) {
		input = new DataInputStream(new ByteArrayInputStream(bytes));
		int totalSize = 0;
		headerSize = 0;
		try {
			entryCount = input.readUnsignedByte();
			headerSize++;
			names = new String[entryCount];
			offsets = new int[entryCount];
			sizes = new int[entryCount];
			int offset = 0;
			for(int k = 0; k < entryCount; k++) {
				byte nameLength;
				byte nameBytes[] = new byte[nameLength = input.readByte()];
				input.read(nameBytes);
				decrypt(nameBytes);
				names[k] = new String(nameBytes);

				offsets[k] = offset;
				sizes[k] = input.readUnsignedShort();
				offset += sizes[k];
				totalSize += sizes[k];


				headerSize += nameLength + 3;
			}

			data = new byte[totalSize];
			input.readFully(data);
			decrypt(data);
		} catch(IOException ioexception) { }
		closeStream();
	}

	/**
	 * XORs in place, with the key index taken from the array position, so applying it twice
	 * restores the input.
	 */
	private void decrypt(byte bytes[]) {
		for(int i = 0; i < bytes.length; i++) {
			bytes[i] ^= key[i % keyLength];
		}
	}

	/**
	 * Linear search using exact string comparison; a missing name is printed and yields null.
	 */
	public final Image getImage(String name) {
		for(int i = 0; i < entryCount; i++) {
			if(names[i].compareTo(name) == 0)
				return Image.createImage(data, offsets[i], sizes[i]);
		}
		System.out.println("File '" + name + "' not found!");
		return null;
	}

	private void closeStream() {
		try {
			if(input == null)
				return;
			input.close();
		} catch(IOException ioexception) { }
	}
}
