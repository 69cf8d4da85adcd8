/*
 * Stat event for leaving a game. The constructor resets every field to zero or empty, the fluent
 * setters store typed values, and configure fills four fields and then reports.
 */
package unnamed;

public class GameExitEvent extends StatEvent {

    public GameExitEvent() {
        super("gamemoneysdk_game_exit");
        reset();
    }

    public final void reset() {
        setAction((byte) 0);
        setTypeName((byte) 0);
        setGameName("");
        setSource(0);
        setNowGameName("");
        setRecommend((byte) 0);
    }

    public GameExitEvent setTypeName(byte type_name) {
        putByte("type_name", type_name);
        return this;
    }

    public GameExitEvent setNowGameName(String now_gamename) {
        putString("now_gamename", now_gamename);
        return this;
    }

    public GameExitEvent setGameName(String gamename) {
        putString("gamename", gamename);
        return this;
    }

    public GameExitEvent setAction(byte action) {
        putByte("action", action);
        return this;
    }

    public GameExitEvent setSource(int source) {
        putInt("source", source);
        return this;
    }

    /**
     * recommend must be non-null, because unboxing a null Byte throws NullPointerException.
     */
    public GameExitEvent setRecommend(Byte recommend) {
        putByte("recommend", recommend.byteValue());
        return this;
    }

    /**
     * source and now_gamename keep whatever was set before; they are not reset here.
     */
    public void configure(byte action, byte typeName, String gamename, Byte recommend) {
        setAction(action);
        setTypeName(typeName);
        setGameName(gamename);
        setRecommend(recommend);
        report();
    }
}
