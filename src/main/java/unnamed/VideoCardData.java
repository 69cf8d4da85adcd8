/*
 * Holds one video section as parsed data: a "w:h" ratio string and a list of video items, each
 * with display texts, an icon, a jump link and a video address.
 */
package unnamed;

import java.util.List;

/** A video section: the "w:h" ratio of its players and its videos. */
public class VideoCardData {
    /**
     * Kept as the raw "w:h" text; VideoCardPresenter splits and parses it when binding.
     */
    private String ratio;
    /**
     * Returned as stored, so it may be null when unset.
     */
    private List<VideoItem> items;

    public String getRatio() {
        return ratio;
    }

    public List<VideoItem> getItems() {
        return items;
    }

    public static class VideoItem {
        private String title;
        private String subtitle;
        private String iconUrl;
        private String jumpUrl;
        private String videoUrl;

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }
    }
}
