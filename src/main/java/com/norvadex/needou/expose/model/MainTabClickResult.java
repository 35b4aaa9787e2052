package com.norvadex.needou.expose.model;

/**
 * The answer to a reported main tab click; its fields are not read.
 */
public class MainTabClickResult {
}
