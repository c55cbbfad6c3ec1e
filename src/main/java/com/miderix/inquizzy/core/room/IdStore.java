package com.miderix.inquizzy.core.room;

import java.util.List;

public interface IdStore {
    List<String> findIdsByLevel(int low, int high);

    List<String> findIdsByPackage(int index, int count);

    /**
     * Note the parameter order: limit comes before offset.
     */
    List<String> findIdsInRange(int limit, int offset);

    void setAnswerTextAt(int index, String text);

    void setAnswerAt(int index, String text);
}
