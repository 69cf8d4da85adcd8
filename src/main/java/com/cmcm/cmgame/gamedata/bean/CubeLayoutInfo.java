package com.cmcm.cmgame.gamedata.bean;

import java.util.List;

import unnamed.VideoCardData;
import unnamed.VideoGroupData;

/**
 * One cube of the game home, as the game data file gives it: its id, its type (which picks the
 * holder: game_group, classify, rank_card, ad_card, reward_card, search_card, video_card,
 * video_group) and the data of that type.
 */
public class CubeLayoutInfo {
    private String id;
    private String type;
    private String title;
    private String rightText;
    private String rightUri;
    private String rightIconUrl;
    private String rightIconUri;
    private List<String> gameIds;
    private String adSourceId;
    private RewardCardDescInfo reward;
    private String searchText;
    private VideoCardData videoCard;
    private VideoGroupData videoGroup;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getRightText() {
        return rightText;
    }

    public String getRightUri() {
        return rightUri;
    }

    public String getRightIconUrl() {
        return rightIconUrl;
    }

    public String getRightIconUri() {
        return rightIconUri;
    }

    public List<String> getGameIds() {
        return gameIds;
    }

    public String getAdSourceId() {
        return adSourceId;
    }

    public RewardCardDescInfo getReward() {
        return reward;
    }

    public String getSearchText() {
        return searchText;
    }

    public VideoCardData getVideoCard() {
        return videoCard;
    }

    public VideoGroupData getVideoGroup() {
        return videoGroup;
    }
}
