/*
 * Turns a Quiz into package, question and progress entities and hands them to a SyncDelegate. Each
 * operation is first guarded by installation and version checks made through that same delegate.
 * store writes a package that is not present yet. remove requires an installed package with a
 * lower stored version and then calls refreshPackage with the quiz's current questions.
 */
package com.miderix.inquizzy.core.room;

import com.miderix.inquizzy.quiz.Question;
import com.miderix.inquizzy.quiz.Quiz;
import com.miderix.inquizzy.quiz.packaging.PackageStore;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;

public class PackageRepository implements PackageStore {
    private final SyncDelegate delegate;

    public PackageRepository(SyncDelegate syncDelegate) {
        Preconditions.checkNotNull(syncDelegate);
        delegate = syncDelegate;
    }

    @Override
    public void store(Quiz quiz) {
        Preconditions.checkNotNull(quiz);
        // This asks the delegate's hasPackage. A name that is already installed throws
        // IllegalStateException before anything is written.
        Preconditions.checkState(!isInstalled(quiz.getName()));

        List<QuestionEntity> questions = new ArrayList<>();
        List<QuestionProgress> scores = new ArrayList<>();

        // Both lists grow in the same order, one entry per question, so entry i of each list
        // belongs to the same question.
        for (Question question : quiz.getQuestions()) {
            questions.add(new QuestionEntity(question));
            scores.add(new QuestionProgress(question));
        }

        delegate.storePackage(new PackageEntity(quiz), questions, scores);
    }

    @Override
    public void remove(Quiz quiz) {
        Preconditions.checkNotNull(quiz);
        Preconditions.checkState(isInstalled(quiz.getName()));
        // The stored version must be strictly lower. For example, stored 2 with quiz 3 passes,
        // while stored 3 with quiz 3 throws IllegalStateException.
        Preconditions.checkState(getVersionOf(quiz.getName()) < quiz.getVersion());

        List<QuestionEntity> questions = new ArrayList<>();
        List<QuestionProgress> scores = new ArrayList<>();

        for (Question question : quiz.getQuestions()) {
            questions.add(new QuestionEntity(question));
            scores.add(new QuestionProgress(question));
        }

        delegate.refreshPackage(new PackageEntity(quiz), questions, scores);
    }

    @Override
    public int getVersionOf(String packageId) {
        Preconditions.checkNotNull(packageId);
        // An unknown id throws IllegalArgumentException here, so the delegate is only asked for
        // the version of an installed package.
        Preconditions.checkArgument(isInstalled(packageId));

        return delegate.getPackageVersion(packageId);
    }

    @Override
    public boolean isInstalled(String packageId) {
        Preconditions.checkNotNull(packageId);
        return delegate.hasPackage(packageId);
    }
}
