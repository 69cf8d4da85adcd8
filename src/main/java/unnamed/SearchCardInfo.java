/*
 * Holds the hint text for the search card; it is fixed once constructed.
 */
package unnamed;

/** What the search card shows. */
public class SearchCardInfo {
    private final String searchText;

    public SearchCardInfo(String searchText) {
        this.searchText = searchText;
    }

    public String getSearchText() {
        return searchText;
    }
}
