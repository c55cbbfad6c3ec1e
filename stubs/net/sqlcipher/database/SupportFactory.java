package net.sqlcipher.database;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

/**
 * Stand-in for SQLCipher's factory, whose native code cannot load here. It does not encrypt: it
 * hands on to androidx.sqlite's framework factory and ignores the passphrase.
 */
public class SupportFactory implements SupportSQLiteOpenHelper.Factory {
    /**
     * SQLCipher zeroes this array after use, but this stub keeps it.
     */
    public SupportFactory(byte[] passphrase) {
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return new FrameworkSQLiteOpenHelperFactory().create(configuration);
    }
}
