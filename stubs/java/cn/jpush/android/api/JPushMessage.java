// Stand-in for the JPush client SDK (cn.jpush.android), which no registry serves: the result of a
// tag, alias or mobile-number operation.
package cn.jpush.android.api;

import java.io.Serializable;

public class JPushMessage implements Serializable {

    public int sequence;
    public int errorCode;

    @Override
    public String toString() {
        return "JPushMessage{sequence=" + sequence + ", errorCode=" + errorCode + "}";
    }
}
