/*
 * Room database holding the RecentMeetingData table. It is exposed as a lazily built, process-wide
 * singleton, using double-checked locking on a volatile field.
 */
package com.zalvirex.kingsconference.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.zalvirex.kingsconference.kingschatlogin.model.RecentMeetingData

@Database(entities = [RecentMeetingData::class], version = 1)
internal abstract class AppDatabase : RoomDatabase() {
    companion object {

        @Volatile
        private var INSTANCE: AppDatabase? = null

        internal fun getInstance(context: Context): AppDatabase {
            if (INSTANCE == null) {
                synchronized(AppDatabase::class.java) {
                    if (INSTANCE == null) {
                        // The application context keeps the singleton from holding an Activity.
                        // Any schema version mismatch drops and recreates the tables, and queries
                        // are permitted on the main thread.
                        INSTANCE = Room.databaseBuilder(context.applicationContext,
                                AppDatabase::class.java, "kcv_mobile_v2.db")
                                .fallbackToDestructiveMigration()
                                .allowMainThreadQueries()
                                .build()
                    }
                }
            }
            return INSTANCE!!

        }
    }

    abstract fun recentMeetingDao(): RecentMeetingDao
}
