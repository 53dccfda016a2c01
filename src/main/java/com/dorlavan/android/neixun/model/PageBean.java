package com.dorlavan.android.neixun.model;

import java.io.Serializable;

/**
 * Paging block of MissionBean. No caller reads any of it, so it declares no fields; it is
 * Serializable because MissionBean is.
 */
public class PageBean implements Serializable {
}
