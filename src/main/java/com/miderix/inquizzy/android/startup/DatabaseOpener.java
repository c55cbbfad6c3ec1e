package com.miderix.inquizzy.android.startup;

import androidx.room.n0;
import androidx.room.o0;

import com.miderix.inquizzy.android.InQuizzyApplication;
import com.miderix.inquizzy.android.InstallationIdProvider;
import com.miderix.inquizzy.android.Keys;
import com.miderix.inquizzy.core.room.InQuizzyRoomDatabase;

import d.d.b.a.e_2;

import java.util.UUID;

import net.sqlcipher.database.SupportFactory;

public class DatabaseOpener implements Runnable {
    private final InQuizzyApplication application;

    public DatabaseOpener(InQuizzyApplication application) {
        e_2.h(application);
        this.application = application;
    }

    @Override
    public void run() {
        InstallationIdProvider provider = new InstallationIdProvider(this.application);
        UUID installationId = provider.getInstallationId();
        Keys keys = new Keys();
        // The SQLCipher passphrase is computed from the installation id, so reading the existing
        // file depends on that id staying the same across launches.
        byte[] password = keys.getDatabasePassword(installationId.toString());
        o0.a<InQuizzyRoomDatabase> builder = n0.a(this.application, InQuizzyRoomDatabase.class, "inQuizzyDatabase.db");
        builder.a();

        SupportFactory factory = new SupportFactory(password);
        builder.c(factory);
        InQuizzyRoomDatabase roomDatabase = builder.b();
        // Other startup tasks read the database through getRoomDatabase, so this must run before
        // them.
        this.application.setRoomDatabase(roomDatabase);
    }
}
