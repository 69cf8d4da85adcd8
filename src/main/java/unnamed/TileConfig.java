/*
 * Layer settings for the "tile" layer, with type 6 and interval 500.
 */
package unnamed;

public class TileConfig extends LayerConfig {

    public TileConfig() {
        this.type = 6;
        this.name = "tile";
        this.interval = 500;
    }

}
