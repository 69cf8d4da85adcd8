package unnamed;

/** The ad cube's view: loads and shows the ad of a source id. */
public interface AdCardView {
    void loadAd(String sourceId);
}
