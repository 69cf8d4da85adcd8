package unnamed;

/**
 * Settings of one layer: its type, name and interval.
 */
public class LayerConfig {
    public int type;
    public String name;
    public int interval;
}
