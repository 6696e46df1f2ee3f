// Stand-in for the JPush client SDK (cn.jpush.android), which no registry serves: a pushed custom
// (in-app) message; extra is the JSON the sender attached.
package cn.jpush.android.api;

import java.io.Serializable;

public class CustomMessage implements Serializable {

    public String messageId;
    public String title;
    public String message;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{messageId='" + messageId + "', title='" + title + "', message='" + message
                + "', extra='" + extra + "'}";
    }
}
