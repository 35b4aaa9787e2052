/*
 * Holds a description and a list of topics as Gson reads them. Each topic has a title and an
 * ordered list of ContentDTO lines, each made of a text and a colour string.
 */
package com.norvadex.needou.trend.mvp.model.entity;

import java.util.List;

/** Trend bean (Gson): the fields its callers read and write. */
public class PhonographTopic {
    private String desc;
    private List<TopicDTO> list;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<TopicDTO> getList() {
        return list;
    }

    public void setList(List<TopicDTO> list) {
        this.list = list;
    }

    /**
     * Static, as is ContentDTO, so Gson can build them without an outer instance.
     */
    public static class TopicDTO {
        private String title;
        private List<ContentDTO> content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<ContentDTO> getContent() {
            return content;
        }

        public void setContent(List<ContentDTO> content) {
            this.content = content;
        }

        /** One interview line of the topic, shown on a desk of its colour ("#RRGGBB"). */
        public static class ContentDTO {
            /**
             * Only getters: Gson fills text and color by reflection, and nothing here checks the
             * colour's format.
             */
            private String text;
            private String color;

            public String getText() {
                return text;
            }

            public String getColor() {
                return color;
            }
        }
    }
}
