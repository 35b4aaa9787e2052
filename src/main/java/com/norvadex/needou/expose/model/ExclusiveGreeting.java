/*
 * Serializable holder of the greeting parts: a text item, a list of text items, an image item and
 * a voice item, each an ExclusiveGreetingItem.
 */
package com.norvadex.needou.expose.model;

import java.io.Serializable;
import java.util.List;

public class ExclusiveGreeting implements Serializable {
    public ExclusiveGreetingItem chatUpToBoyText;
    public List<ExclusiveGreetingItem> chatUpToBoyTextList;
    public ExclusiveGreetingItem greetingImage;
    public ExclusiveGreetingItem greetingVoice;

    public static class ExclusiveGreetingItem implements Serializable {
        /**
         * complete and refuse have only getters; noData can also be set from code.
         */
        private boolean complete;
        private boolean noData;
        /** The review refused it. */
        private boolean refuse;
        public String content;
        public int height;
        public String id;
        public int time;
        public String url;
        public int width;

        public boolean isComplete() {
            return complete;
        }

        /**
         * Reads the refuse flag; there is no setter for it.
         */
        public boolean onRefuse() {
            return refuse;
        }

        public boolean isNoData() {
            return noData;
        }

        public void setNoData(boolean noData) {
            this.noData = noData;
        }
    }
}
