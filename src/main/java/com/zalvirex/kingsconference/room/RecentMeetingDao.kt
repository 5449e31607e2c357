/*
 * Room DAO for recent meetings: inserting a row whose primary key exists replaces it, and all
 * reads every row.
 */
package com.zalvirex.kingsconference.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zalvirex.kingsconference.kingschatlogin.model.RecentMeetingData

@Dao
interface RecentMeetingDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(recent_meeting: RecentMeetingData)

    @get:Query("SELECT * FROM " + RecentMeetingData.RECENT_MEETING_TABLE)
    val all: List<RecentMeetingData>
}
