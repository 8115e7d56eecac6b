/*
 * Plain holder for one private message: sender id and name, the text, and a read flag that replies
 * set.
 */
package unnamed;

public final class ChatMessage {
	public int senderId;
	public String senderName;
	public String text;
	public boolean read;
}
