/*
 * Serializable class declaring nothing, so it adds no fields or behavior.
 */
package com.dorlavan.android.neixun.model;

import java.io.Serializable;

public class ComplexList implements Serializable{
}
