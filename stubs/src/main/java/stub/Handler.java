package stub;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * One part of the stand-in's rules: it answers the request types it knows and returns false for
 * the others.
 */
interface Handler {
	boolean handle(Client client, int type, DataInputStream in) throws IOException;
}
