/*
 * Opens the encrypted Room database and hands it to the application, so it must run before any
 * step that calls getRoomDatabase(). The key comes from the installation id, and the SQLCipher
 * SupportFactory becomes the open helper factory through which Room opens the file.
 */
package com.miderix.inquizzy.android.startup;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.miderix.inquizzy.android.InQuizzyApplication;
import com.miderix.inquizzy.android.InstallationIdProvider;
import com.miderix.inquizzy.android.Keys;
import com.miderix.inquizzy.core.room.InQuizzyRoomDatabase;

import com.google.common.base.Preconditions;

import java.util.UUID;

import net.sqlcipher.database.SupportFactory;

public class DatabaseOpener implements Runnable {
    private final InQuizzyApplication application;

    public DatabaseOpener(InQuizzyApplication application) {
        Preconditions.checkNotNull(application);
        this.application = application;
    }

    @Override
    public void run() {
        InstallationIdProvider provider = new InstallationIdProvider(this.application);
        UUID installationId = provider.getInstallationId();
        Keys keys = new Keys();
        byte[] password = keys.getDatabasePassword(installationId.toString());
        RoomDatabase.Builder<InQuizzyRoomDatabase> builder = Room.databaseBuilder(this.application, InQuizzyRoomDatabase.class, "inQuizzyDatabase.db");
        // Without this Room throws when a query runs on the main thread.
        builder.allowMainThreadQueries();

        SupportFactory factory = new SupportFactory(password);
        builder.openHelperFactory(factory);
        // build() does not open the file; the key is applied when the database is first accessed.
        InQuizzyRoomDatabase roomDatabase = builder.build();
        this.application.setRoomDatabase(roomDatabase);
    }
}
