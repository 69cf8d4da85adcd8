package unnamed;

/** A step of a game's launch (section) and what happened there. */
public class SectionReport extends StatEvent {
    public SectionReport() {
        super("gamesdk_section");
    }

    public void report(String section, String action) {
        putString("section", section);
        putString("action", action);
        report();
    }
}
