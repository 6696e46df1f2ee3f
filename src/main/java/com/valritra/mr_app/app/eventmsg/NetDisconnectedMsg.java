package com.valritra.mr_app.app.eventmsg;

/**
 * Event: the network connection was lost. Carries nothing.
 */
public class NetDisconnectedMsg {
}
