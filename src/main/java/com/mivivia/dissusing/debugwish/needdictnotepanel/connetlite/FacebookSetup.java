/*
 * Holds one mutable static int, 0 until something assigns it.
 */
package com.mivivia.dissusing.debugwish.needdictnotepanel.connetlite;

/**
 * The value that the app hands to the Facebook SDK when it initialises it.
 */
public class FacebookSetup {

    public static int initValue = 0;
}
