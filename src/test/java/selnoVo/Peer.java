package selnoVo;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.Vector;

import org.junit.Assert;

import unnamed.Packet;

/**
 * Test helper: another player at the stand-in, speaking the client's protocol over its own
 * socket. It logs in at once and keeps every message it is sent.
 */
final class Peer implements Runnable {
    /**
     * Owns the socket. The reader thread reads from it, and close() ends that thread by closing
     * it.
     */
    private final Socket socket;
    private final DataOutputStream out;
    /**
     * Filled by the reader thread and drained by await(). await() scans and removes under the
     * Vector's own lock, so a message is never handed out twice.
     */
    private final Vector inbox = new Vector();

    Peer(String name) throws IOException, InterruptedException {
        socket = new Socket("127.0.0.1", Phone.server.port());
        out = new DataOutputStream(socket.getOutputStream());
        Thread t = new Thread(this);
        // Daemon, so a reader still blocked on the socket does not keep the JVM alive after the
        // tests.
        t.setDaemon(true);
        t.start();
        Packet login = new Packet(3);
        login.output().writeUTF(name);
        login.output().writeUTF("pw");
        login.output().writeUTF("1.6.5");
        send(login);
        // The constructor returns only once a message of type 90 has come back. After 5 seconds
        // without one, the test fails.
        await(90);
    }

    /** A request: its type and body, as the client's NetworkSession writes them. */
    static Packet request(int type) {
        return new Packet(type);
    }

    /**
     * Synchronized so frames from two threads never interleave. A frame is one type byte, a
     * four-byte length, then the body: a 3-byte body goes out as 8 bytes.
     */
    synchronized void send(Packet p) throws IOException {
        byte[] body = p.body();
        out.writeByte(p.type);
        out.writeInt(body.length);
        out.write(body);
        out.flush();
    }

    /** Waits for the next message of this type and hands it over, its body ready to read. */
    DataInputStream await(int type) throws InterruptedException {
        // 200 tries 25 ms apart, about 5 seconds, before the test fails.
        for (int i = 0; i < 200; i++) {
            synchronized (inbox) {
                for (int k = 0; k < inbox.size(); k++) {
                    Packet p = (Packet) inbox.elementAt(k);
                    // Types are kept as bytes, so a type over 127 matches by its low byte: 200
                    // matches -56.
                    if (p.type == (byte) type) {
                        // Only the first match is taken, so repeated messages of one type come out
                        // in arrival order, one per call.
                        inbox.removeElementAt(k);
                        return p.input();
                    }
                }
            }
            Thread.sleep(25);
        }
        Assert.fail("the peer waited in vain for message " + type);
        // Not reached, since fail() throws. It satisfies the compiler.
        return null;
    }

    /** Sends a request of this type whose body is these bytes, ints, booleans or texts. */
    void send(int type, Object... body) throws IOException {
        Packet p = new Packet(type);
        for (Object o : body) {
            if (o instanceof Byte) {
                p.output().writeByte((Byte) o);
            } else if (o instanceof Integer) {
                p.output().writeInt((Integer) o);
            } else if (o instanceof Boolean) {
                p.output().writeBoolean((Boolean) o);
            } else {
                // Any other value is cast to String, so a Short or Long here throws
                // ClassCastException.
                p.output().writeUTF((String) o);
            }
        }
        send(p);
    }

    /** Sits at a board and takes the board's messages: its status, the waiting room and its map. */
    void join(int room, int board, String password) throws Exception {
        Packet p = new Packet(8);
        p.output().writeByte(room);
        p.output().writeByte(board);
        p.output().writeUTF(password);
        send(p);
        await(76);
        await(8);
        await(75);
    }

    void close() throws IOException {
        socket.close();
    }

    public void run() {
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            // Ends when the socket closes or the stream runs out. The IOException is swallowed and
            // the thread just stops.
            while (true) {
                byte type = in.readByte();
                byte[] body = new byte[in.readInt()];
                in.readFully(body);
                inbox.addElement(new Packet(type, body));
            }
        } catch (IOException e) {
        }
    }
}
