/*
 * Holds a store's morning-check history as it arrives: one list of totals and one list of day
 * summaries, where each day carries its own sign-in entries. No field has a setter or a
 * constructor, so values come only from something that writes fields directly, such as a JSON
 * parser. A list missing from the data stays null.
 */
package com.jh.live.storeenter.model;

import java.util.List;

/**
 * A store's morning-check history: the totals and one summary a day with its sign-ins.
 */
public class MoringMachineHistoryEntity {
    private List<HistorySummary> historySummary;
    private List<HistoryDaySummary> historyDaySummary;

    public List<HistorySummary> getHistorySummary() {
        return historySummary;
    }

    public List<HistoryDaySummary> getHistoryDaySummary() {
        return historyDaySummary;
    }

    /**
     * One totals entry: clockNum, yesNum and noNum, kept as received and not checked against each
     * other.
     */
    public static class HistorySummary {
        private int clockNum;
        private int yesNum;
        private int noNum;

        public int getClockNum() {
            return clockNum;
        }

        public int getYesNum() {
            return yesNum;
        }

        public int getNoNum() {
            return noNum;
        }
    }

    /**
     * One day: its date as a string, its staff count, its yes and no counts, and that day's
     * sign-in entries.
     */
    public static class HistoryDaySummary {
        private String date;
        private int staffNum;
        private int yesNum;
        private int noNum;
        private List<HistoryDaySignSumDetails> historyDaySignSumDetails;

        public String getDate() {
            return date;
        }

        public int getStaffNum() {
            return staffNum;
        }

        public int getYesNum() {
            return yesNum;
        }

        public int getNoNum() {
            return noNum;
        }

        public List<HistoryDaySignSumDetails> getHistoryDaySignSumDetails() {
            return historyDaySignSumDetails;
        }

        /**
         * One sign-in entry: headImg, name, time and state, all kept as the strings received.
         */
        public static class HistoryDaySignSumDetails {
            private String headImg;
            private String name;
            private String time;
            private String state;

            public String getHeadImg() {
                return headImg;
            }

            public String getName() {
                return name;
            }

            public String getTime() {
                return time;
            }

            public String getState() {
                return state;
            }
        }
    }
}
