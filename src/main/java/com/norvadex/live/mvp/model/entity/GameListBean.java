/*
 * Wraps the list of small games that can be played in a call; each ListGame is an id, a display
 * name and an image address, all kept as strings.
 */
package com.norvadex.live.mvp.model.entity;

import java.util.List;

/**
 * 通话中可玩的小游戏列表（id 1~4：默契测试、真心话等）。
 */
public class GameListBean {
    /**
     * Null until filled, so code that walks getGameList must allow for a missing list.
     */
    private List<ListGame> gameList;

    public List<ListGame> getGameList() {
        return gameList;
    }

    public static class ListGame {
        private String id;
        private String name;
        private String img;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }
    }
}
