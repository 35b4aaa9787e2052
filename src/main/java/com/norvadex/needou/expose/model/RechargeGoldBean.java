package com.norvadex.needou.expose.model;

import java.io.Serializable;

/**
 * A gold recharge offer. Its callers read none of its fields.
 */
public class RechargeGoldBean implements Serializable {
}
