package app.conversation.config;

/**
 * The IM kit's settings: the general chat settings, the face groups, and the logged-in user's
 * own profile (nickname and face), which the kit sends along with each message.
 */
public class ChatConfig {
    private static final ChatConfig INSTANCE = new ChatConfig();

    public ChatConfigBuilder chatConfigBuilder = new ChatConfigBuilder();
    public FaceGroupManager faceGroupManager;
    public final UserConfig userConfig = new UserConfig();

    public static ChatConfig getInstance() {
        return INSTANCE;
    }

    public ChatConfigBuilder getGeneralConfig() {
        return chatConfigBuilder;
    }

    public void setChatConfigBuilder(ChatConfigBuilder builder) {
        this.chatConfigBuilder = builder;
    }

    public FaceGroupManager getFaceGroupManager() {
        return faceGroupManager;
    }

    public void setFaceGroupManager(FaceGroupManager faceGroupManager) {
        this.faceGroupManager = faceGroupManager;
    }

    public UserConfig getUserConfig() {
        return userConfig;
    }

    /** The logged-in user's nickname and face, as the IM server knows them. */
    public static class UserConfig {
        public String nickname;
        public String faceUrl;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getFaceUrl() {
            return faceUrl;
        }

        public void setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
        }
    }
}
