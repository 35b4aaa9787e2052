package com.norvadex.live.mvp.model.entity;

import java.io.Serializable;

/** An expression (animated emoji) a voice room's seat can show. */
public class FacialExpressionBean implements Serializable {
    private String name;
    private String icon;
    /** What is sent to the room when it is picked. */
    private ExpressionInfoBean expressionBean;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public ExpressionInfoBean getExpressionBean() {
        return expressionBean;
    }
}
