/*
 * Holds one grid tile's display data (an int icon, category, name and rating) plus the code that
 * names the game to launch. Each field is set and read through its own getter and setter, with no
 * checks.
 */
package unnamed;

/** One tile of GameFragment's four-game grid. */
public class GameItem {
    private int icon;
    private String category;
    private String name;
    private double rating;
    private String code;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getRating() {
        return rating;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    /** The game id the launcher knows it by. */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
