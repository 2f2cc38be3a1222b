package base.common.app.framework.core.broadcast.handler;

/**
 * Helper a broadcast receiver keeps for its work. The receivers call nothing on it yet.
 */
public class BroadcastHandler {
}
