/*
 * Receives a video section's title, its players' width-to-height ratio and its videos.
 */
package unnamed;

import java.util.List;

/** The video section's view. */
public interface VideoCardView {
    void setVideoList(List<VideoCardData.VideoItem> videos);

    void setAspectRatio(int width, int height);

    void setTitle(String title);
}
