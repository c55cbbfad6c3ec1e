/*
 * Reads, inserts and updates the Gameplay row that holds the stored game settings.
 */
package com.miderix.inquizzy.core.room;

public interface SettingsDao {
    Gameplay getSettings();

    void insert(Gameplay settings);

    void update(Gameplay settings);
}
