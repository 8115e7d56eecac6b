package unnamed;

public final class ChatMessage {
	public int id;
	public String name;
	public String text;
	public boolean read;
}
