/*
 * Fixes the order of the writes that store or refresh a package and leaves each single write and
 * read to a subclass. storePackage inserts the package, then its questions, then its scores.
 * refreshPackage updates the package, inserts or updates the questions, removes questions missing
 * from the new list, and then inserts scores.
 */
package com.miderix.inquizzy.core.room;

import java.util.ArrayList;
import java.util.List;

public abstract class SyncDelegate {
    public abstract int getPackageVersion(String packageId);
    public abstract boolean hasPackage(String packageId);
    protected abstract void insertPackage(PackageEntity pack);
    protected abstract void updatePackage(PackageEntity pack);
    protected abstract List<Long> insertQuestions(List<QuestionEntity> questions);
    protected abstract void updateQuestions(List<QuestionEntity> questions);
    protected abstract void deleteStaleQuestions(List<String> questionIds);
    protected abstract void insertScores(List<QuestionProgress> scores);

    public void storePackage(PackageEntity pack, List<QuestionEntity> questions, List<QuestionProgress> scores) {
        insertPackage(pack);
        insertQuestions(questions);
        insertScores(scores);
    }

    protected void insertOrUpdateQuestions(List<QuestionEntity> questions) {
        // The returned ids are matched to the questions by index, so the subclass must return one
        // id per question, in input order.
        List<Long> ids = insertQuestions(questions);

        // An id of -1 means the row was not inserted, so it gets updated instead.
        List<QuestionEntity> notInserted = new ArrayList<>();
        for (int i = 0; i < ids.size(); ++i) {
            // ids.get(i) is unboxed here, so the comparison is by value and not by reference.
            if (ids.get(i) == -1) {
                notInserted.add(questions.get(i));
            }
        }

        if (!notInserted.isEmpty()) updateQuestions(notInserted);

        // Every id in the new list is kept. deleteStaleQuestions removes each row whose id is not
        // in it.
        List<String> potentialLeftovers = new ArrayList<>();

        for (QuestionEntity question : questions) {
            potentialLeftovers.add(question.questionId);
        }

        deleteStaleQuestions(potentialLeftovers);
    }

    public void refreshPackage(PackageEntity pack, List<QuestionEntity> questions, List<QuestionProgress> scores) {
        updatePackage(pack);
        insertOrUpdateQuestions(questions);
        insertScores(scores);
    }
}
