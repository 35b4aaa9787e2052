package com.norvadex.needou.message.mvp.model.entity.info;

import java.io.Serializable;

public class IntimateBean implements Serializable {
}
