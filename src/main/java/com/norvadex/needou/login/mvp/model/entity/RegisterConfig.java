/*
 * Holds the sign-up page config as plain data: two string lists and a pair of tip texts keyed by
 * gender. Every field is read only through a getter, since no field has a setter or constructor.
 */
package com.norvadex.needou.login.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 注册页配置：随机昵称、随机头像，以及按性别的提示文案。
 */
public class RegisterConfig implements Serializable {
    private List<String> randomName;
    private List<String> imgArr;
    private Text text;

    public List<String> getRandomName() {
        return randomName;
    }

    public List<String> getImgArr() {
        return imgArr;
    }

    public Text getText() {
        return text;
    }

    /**
     * Text and Tips implement Serializable too, because Java serialization of a RegisterConfig
     * fails with NotSerializableException on any field value that is not serializable.
     */
    public static class Text implements Serializable {
        private Tips woman;
        private Tips man;

        public Tips getWoman() {
            return woman;
        }

        public Tips getMan() {
            return man;
        }
    }

    /** bounced: 弹窗提示；button: 按钮下方的提示。 */
    public static class Tips implements Serializable {
        private String bounced;
        private String button;

        public String getBounced() {
            return bounced;
        }

        public String getButton() {
            return button;
        }
    }
}
