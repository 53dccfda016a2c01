/*
 * Serializable class with no fields or methods; instances carry no data.
 */
package com.dorlavan.android.neixun.model;

import java.io.Serializable;

public class AnswerList implements Serializable{
}
