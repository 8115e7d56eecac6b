/*
 * Sends one SMS through the Wireless Messaging API and reports the result through two actions. It
 * opens a message connection on the address, sends the text to that same address, then runs the
 * success action; any exception runs the failure action instead. The connection is closed in every
 * case, and errors from closing are ignored.
 */
package selnoVo;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import unnamed.Action;

final class SmsSendTask implements Runnable
{
    private final String address;
    private final String text;
    private final Action onSuccess;
    private final Action onFailure;

    SmsSendTask(String address, String text, Action success, Action failure)
    {
        this.address = address;
        this.text = text;
        this.onSuccess = success;
        this.onFailure = failure;
    }

    public final void run()
    {
        MessageConnection connection = null;
        try
        {
            connection = (MessageConnection)Connector.open(address);
            TextMessage message = (TextMessage)connection.newMessage("text");
            message.setAddress(address);
            message.setPayloadText(text);
            connection.send(message);
            // onSuccess runs inside the try block, so an exception it throws also leads to
            // onFailure running.
            onSuccess.run();
        }
        catch(Exception exception)
        {
            onFailure.run();
        }
        finally
        {
            try
            {
                if(connection != null)
                    connection.close();
            }
            catch(Exception exception)
            {
            }
        }
    }
}
