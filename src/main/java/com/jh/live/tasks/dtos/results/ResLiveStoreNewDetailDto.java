package com.jh.live.tasks.dtos.results;

/**
 * Parts of a store's detail.
 */
public class ResLiveStoreNewDetailDto {

    /** A tab of a store's screen: its title and whether it is the chosen one. */
    public static class SectionTitles {
        private String title;
        private boolean selected;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
