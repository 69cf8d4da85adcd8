/*
 * Response holder for the blind-box list. Its data carries the coin count, a cash amount, a
 * countdown value and the list of boxes. Each BlindboxListItem gives one box's id, its closed and
 * opened picture strings, its open state and two unlock flags. BlindBoxAdapter reads these items,
 * choosing the picture by isOpen and the tip text by the two unlock flags.
 */
package com.lorleza.blindbox.response;

import com.lorleza.network.bean.ResponseBaseBean;

import java.io.Serializable;
import java.util.ArrayList;

public class BlindboxListResponse extends ResponseBaseBean {

    public DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public class DataEntity {
        
        public int goldCoins; // 金币数量

        public double cashss; // 现金

        public int countDown; // 计时剩余时间

        /**
         * 盲盒列表
         */
        public ArrayList<BlindboxListItem> blindBoxes;

        /**
         * 金币数量
         */
        public int getGoldCoins() {
            return goldCoins;
        }

        public ArrayList<BlindboxListItem> getBlindBoxes() {
            return blindBoxes;
        }

        /**
         * The accessor names drop the doubled s of the field cashss. The value is returned as
         * stored.
         */
        public double getCashs() {
            return cashss;
        }

        public int getCountDown() {
            return countDown;
        }

        public void setGoldCoins(int goldCoins) {
            this.goldCoins = goldCoins;
        }

        public void setBlindBoxes(ArrayList<BlindboxListItem> blindBoxes) {
            this.blindBoxes = blindBoxes;
        }

        public void setCashs(double cashss) {
            this.cashss = cashss;
        }

        public void setCountDown(int countDown) {
            this.countDown = countDown;
        }
    }

    /**
     * Non-static inner class, so an item can only be built with an enclosing BlindboxListResponse
     * instance.
     */
    public class BlindboxListItem implements Serializable {

        public int boxId;
        public String boxOpendPic; // 盲盒被打开的图标
        public String boxPic; // 盲盒图标

        public boolean isOpen; // 盲盒是否被打开
        public boolean threeDayUnlock; // 三天活动 是否被解锁
        public boolean sevenDayUnlock; // 七天活动 是否被解锁

        public int getBoxId() {
            return boxId;
        }

        /**
         * Returns the field boxOpendPic, which BlindBoxAdapter loads when isOpen is true.
         */
        public String getBoxOpenPic() {
            return boxOpendPic;
        }

        public String getBoxPic() {
            return boxPic;
        }

        public boolean isOpen() {
            return isOpen;
        }

        public boolean isSevenDayUnlock() {
            return sevenDayUnlock;
        }

        public boolean isThreeDayUnlock() {
            return threeDayUnlock;
        }

        public void setBoxId(int boxId) {
            this.boxId = boxId;
        }

        public void setBoxOpenPic(String boxOpendPic) {
            this.boxOpendPic = boxOpendPic;
        }

        public void setBoxPic(String boxPic) {
            this.boxPic = boxPic;
        }

        public void setOpen(boolean open) {
            isOpen = open;
        }

        public void setSevenDayUnlock(boolean sevenDayUnlock) {
            this.sevenDayUnlock = sevenDayUnlock;
        }

        /**
         * The parameter isLimit is stored as threeDayUnlock. The adapter gives this flag priority
         * over sevenDayUnlock.
         */
        public void setThreeDayUnlock(boolean isLimit) {
            this.threeDayUnlock = isLimit;
        }
    }
}
