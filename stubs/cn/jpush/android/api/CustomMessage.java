// Stand-in for the JPush push client's message type (the client is not served): a plain holder.
package cn.jpush.android.api;

public class CustomMessage {
}
