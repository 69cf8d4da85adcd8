package com.cmcm.cmgame.gamedata.bean;

import java.util.List;

/** The reward card's entries. */
public class RewardCardDescInfo {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    /** One reward entry: what it gives and how to earn it. */
    public static class Data {
        private String title;
        private String desc;

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }
    }
}
