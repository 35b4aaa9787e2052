package com.norvadex.needou.message.mvp.model.entity;

import java.io.Serializable;

/** A gift of the new users' gift pack. */
public class NewPeopleGiftBean implements Serializable {
}
