package com.norvadex.needou.mvp.model.entity.temporary;

import java.util.List;

/**
 * The users shown (by avatar) when a temporary group chat is offered.
 */
public class TemporaryAvatarBean {
    public List<UsersDTO> users;

    public List<UsersDTO> getUsers() {
        return users;
    }

    public static class UsersDTO {
        public String avatar;

        public String getAvatar() {
            return avatar;
        }
    }
}
