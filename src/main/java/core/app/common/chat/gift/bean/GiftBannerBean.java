/*
 * Holds one gift banner's fields, public and mutable, and a fluent Builder that fills them.
 * Builder.create starts a fresh bean. Each setter writes one field and returns the same builder so
 * calls chain, and build hands back that same instance rather than a copy.
 */
package core.app.common.chat.gift.bean;

/** One gift banner: the gift, who sent it to whom, and how many (built with {@link Builder}). */
public class GiftBannerBean {

    public String giftId;
    public String giftName;
    public String giftUrl;
    /**
     * The gift count is kept as the text it was given, apart from the int comboCount.
     */
    public String count;
    public String fromAccount;
    public String fromName;
    public String toUserId;
    public String toName;
    public String toAvatar;
    /**
     * comboCount stays 0 unless the builder sets it.
     */
    public int comboCount;

    public static final class Builder {

        /**
         * Each builder owns exactly one bean, so calling build twice returns the same object, and
         * setting after build changes a bean already handed out.
         */
        private final GiftBannerBean bean = new GiftBannerBean();

        public static Builder create() {
            return new Builder();
        }

        public Builder giftId(String giftId) {
            bean.giftId = giftId;
            return this;
        }

        public Builder giftName(String giftName) {
            bean.giftName = giftName;
            return this;
        }

        public Builder giftUrl(String giftUrl) {
            bean.giftUrl = giftUrl;
            return this;
        }

        public Builder count(String count) {
            bean.count = count;
            return this;
        }

        public Builder fromAccount(String fromAccount) {
            bean.fromAccount = fromAccount;
            return this;
        }

        public Builder fromName(String fromName) {
            bean.fromName = fromName;
            return this;
        }

        public Builder toUserId(String toUserId) {
            bean.toUserId = toUserId;
            return this;
        }

        public Builder toName(String toName) {
            bean.toName = toName;
            return this;
        }

        public Builder toAvatar(String toAvatar) {
            bean.toAvatar = toAvatar;
            return this;
        }

        public Builder comboCount(int comboCount) {
            bean.comboCount = comboCount;
            return this;
        }

        public GiftBannerBean build() {
            return bean;
        }
    }
}
