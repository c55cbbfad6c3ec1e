/*
 * Installs the quiz package bundled in the app assets into the package store when it is missing or
 * older than the stored copy. The package is parsed first, its version compared with the stored
 * one, and only then verified before the store is changed. I/O, package and key errors are printed
 * and swallowed, so run() returns normally on them.
 */
package com.miderix.inquizzy.android.startup;

import com.miderix.inquizzy.android.InQuizzyApplication;
import com.miderix.inquizzy.core.room.InQuizzyRoomDatabase;
import com.miderix.inquizzy.core.room.PackageRepository;
import com.miderix.inquizzy.quiz.packaging.InvalidPackageException;
import com.miderix.inquizzy.quiz.packaging.PackageLoader;
import com.miderix.inquizzy.quiz.packaging.PackageStore;
import com.miderix.inquizzy.quiz.packaging.VerifiedQuiz;

import com.google.common.base.Preconditions;

import java.io.IOException;
import java.io.InputStream;
import java.security.spec.InvalidKeySpecException;

public class BasePackageLoader implements Runnable {
    private final InQuizzyApplication application;

    public BasePackageLoader(InQuizzyApplication application) {
        Preconditions.checkNotNull(application);
        this.application = application;
    }

    @Override
    public void run() {
        InQuizzyRoomDatabase database = this.application.getRoomDatabase();
        PackageStore packageStore = new PackageRepository(database.packageDao());
        // try-with-resources closes the asset stream on every path, including the early return.
        try (InputStream inputStream = this.application.getAssets().open("base-pkg/base.pkg")) {
            VerifiedQuiz quiz = new PackageLoader(inputStream).load();
            boolean isInstalled = packageStore.isInstalled("base");
            // Only an installed package older than the bundled one needs an update
            boolean isUpdateNeeded = isInstalled && packageStore.getVersionOf("base") < quiz.getVersion();
            // Example: stored version 4 and bundled 4 returns here without verifying; stored 3 and
            // bundled 4 goes on with isUpdateNeeded true, so verify and then remove are called.
            if (isInstalled && !isUpdateNeeded) {
                return;
            }
            // Verification runs only when the store is about to change.
            quiz.verify();
            if (!isInstalled) {
                packageStore.store(quiz);
            }
            if (isUpdateNeeded) {
                packageStore.remove(quiz);
            }
        } catch (IOException | InvalidPackageException | InvalidKeySpecException e) {
            e.printStackTrace();
        }
    }
}
