package com.norvadex.needou.expose.net.entity;

/**
 * An entry of the common-words list (the models hand the list on; no caller reads its fields).
 */
public class CommonWords {
}
