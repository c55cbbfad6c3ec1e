/*
 * Derives the next question id from a level and the current question id.
 */
package com.miderix.inquizzy.quiz;

public interface KeyBuilder {
    String buildKey(int level, String questionKey);
}
