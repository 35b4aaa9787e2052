package com.norvadex.live.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/** The games a one-to-one call offers (truth or dare, tacit test ...). */
public class GameListBean implements Serializable {
    private List<ListGame> gameList;

    public List<ListGame> getGameList() {
        return gameList;
    }

    /** One game: its id ("1" … "4" pick the game), name and icon. */
    public static class ListGame implements Serializable {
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
