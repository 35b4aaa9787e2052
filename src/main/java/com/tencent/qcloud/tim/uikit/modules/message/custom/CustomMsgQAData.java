/*
 * Holds question data: ids and topic sources for an accord side and a passive side, a title and
 * text, and a list of answer options. Each topic source nests LinkDataDTO, whose DataDTO carries a
 * lookUserId. Each answer option pairs an options string with a list of URLs. Every type is a
 * plain getter and setter holder with no logic; references are stored and returned as given, and
 * stay null until set.
 */
package com.tencent.qcloud.tim.uikit.modules.message.custom;

import java.util.List;

public class CustomMsgQAData {
    private String accordID;
    private String passiveID;

    /**
     * Both sides share the TopicFromDTO shape, and either one may be null independently of the
     * other.
     */
    private TopicFromDTO accordTopicFrom;
    private TopicFromDTO passiveTopicFrom;

    private String title;
    private String text;

    private List<AnswerOptionsDTO> answerOptions;

    public String getAccordID() {
        return accordID;
    }

    public String getPassiveID() {
        return passiveID;
    }

    public TopicFromDTO getAccordTopicFrom() {
        return accordTopicFrom;
    }

    public TopicFromDTO getPassiveTopicFrom() {
        return passiveTopicFrom;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public List<AnswerOptionsDTO> getAnswerOptions() {
        return answerOptions;
    }

    public void setAccordID(String accordID) {
        this.accordID = accordID;
    }

    public void setPassiveID(String passiveID) {
        this.passiveID = passiveID;
    }

    public void setAccordTopicFrom(TopicFromDTO accordTopicFrom) {
        this.accordTopicFrom = accordTopicFrom;
    }

    public void setPassiveTopicFrom(TopicFromDTO passiveTopicFrom) {
        this.passiveTopicFrom = passiveTopicFrom;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setAnswerOptions(List<AnswerOptionsDTO> answerOptions) {
        this.answerOptions = answerOptions;
    }



    /**
     * Static, so it can be created without an outer CustomMsgQAData. desc, changeColorText and
     * textColor are stored as plain strings; nothing here applies the color.
     */
    public static class TopicFromDTO {
        private String desc;
        private String changeColorText;
        private String textColor;
        //可点击文本数据
        private LinkDataDTO linkData;
        public String getDesc() {
            return desc;
        }

        public String getChangeColorText() {
            return changeColorText;
        }

        public String getTextColor() {
            return textColor;
        }

        public LinkDataDTO getLinkData() {
            return linkData;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }


        public void setChangeColorText(String changeColorText) {
            this.changeColorText = changeColorText;
        }


        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }

        public void setLinkData(LinkDataDTO linkData) {
            this.linkData = linkData;
        }

        /**
         * Pairs a link string with a DataDTO, whose only field is lookUserId.
         */
        public static class LinkDataDTO {
            private String link;
            private DataDTO data;

            public String getLink() {
                return link;
            }

            public DataDTO getData() {
                return data;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public void setData(DataDTO data) {
                this.data = data;
            }

            public static class DataDTO {
                private String lookUserId;

                public String getLookUserId() {
                    return lookUserId;
                }

                public void setLookUserId(String lookUserId) {
                    this.lookUserId = lookUserId;
                }
            }
        }
    }

    /**
     * options is a single string and url a list; the setter stores the list reference it is given.
     */
    public static class AnswerOptionsDTO {
        private String options;
        private List<String> url;

        public String getOptions() {
            return options;
        }

        public List<String> getUrl() {
            return url;
        }

        public void setOptions(String options) {
            this.options = options;
        }

        public void setUrl(List<String> url) {
            this.url = url;
        }
    }
}
