package com.norvadex.needou.mvp.model.entity.temporary;

/**
 * The answer to creating a temporary group chat; its fields are not read.
 */
public class TemporaryCreateBean {
}
