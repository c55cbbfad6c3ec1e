/*
 * A single answer choice: its display text and whether it is the right one.
 */
package com.miderix.inquizzy.quiz;

public interface Answer {
    String getText();
    boolean isCorrect();
}
