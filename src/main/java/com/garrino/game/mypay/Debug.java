/*
 * Prints a tagged line to standard output for lightweight debug logging.
 */
package com.garrino.game.mypay;

public class Debug {
    public static void print(String log) {
        System.out.println("### : " + log);
    }
}
