/*
 * Receives a game's messages, by game id and message type, for the host.
 */
package unnamed;

public interface GameEventListener {
    void onGameMessage(String gameId, String msgType);
}
