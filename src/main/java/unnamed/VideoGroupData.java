/*
 * Holds one video group as parsed data: a "w:h" scale string for its cards and the cards, each
 * with texts, a button label, a target, a background image and an icon.
 */
package unnamed;

import java.util.List;

/** A video group: the "w:h" scale of its cards and the cards. */
public class VideoGroupData {
    /**
     * Raw "w:h" text; nothing here parses it.
     */
    private String scale;
    /**
     * Returned as stored, so null when the group has no cards set.
     */
    private List<Item> items;

    public String getScale() {
        return scale;
    }

    public List<Item> getItems() {
        return items;
    }

    public static class Item {
        private String title;
        private String subtitle;
        private String buttonText;
        /**
         * Kept as a plain string; nothing here reads or checks its form.
         */
        private String target;
        private String backgroundUrl;
        private String iconUrl;

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getButtonText() {
            return buttonText;
        }

        public String getTarget() {
            return target;
        }

        public String getBackgroundUrl() {
            return backgroundUrl;
        }

        public String getIconUrl() {
            return iconUrl;
        }
    }
}
