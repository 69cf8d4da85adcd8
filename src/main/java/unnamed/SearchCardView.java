package unnamed;

/** The search card's view. */
public interface SearchCardView {
    void bindSearchInfo(SearchCardInfo info);
}
