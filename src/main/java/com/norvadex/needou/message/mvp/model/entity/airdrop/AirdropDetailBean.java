package com.norvadex.needou.message.mvp.model.entity.airdrop;

import java.io.Serializable;

public class AirdropDetailBean implements Serializable {
}
