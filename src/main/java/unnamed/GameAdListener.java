/*
 * Receives a game's ad events: game id, ad type, action and channel.
 */
package unnamed;

public interface GameAdListener {
    void onGameAdAction(String gameId, int adType, int action, String adChannel);
}
