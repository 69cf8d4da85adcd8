package unnamed;

/**
 * A named app event ("login", "bdloc").
 */
public class AppEvent {
    public String name;

    public AppEvent(String name) {
        this.name = name;
    }
}
