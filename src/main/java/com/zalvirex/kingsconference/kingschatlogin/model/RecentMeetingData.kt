/*
 * Defines the Room entity for the recent meetings table: one row per join, with nullable text
 * columns for the server, the room and the times.
 */
package com.zalvirex.kingsconference.kingschatlogin.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A meeting the user joined. The key is generated, so joining the same room twice gives two rows.
 */
@Entity(tableName = RecentMeetingData.RECENT_MEETING_TABLE)
class RecentMeetingData {

    /**
     * Zero marks a row that has not been saved, and Room assigns the next generated key when it
     * inserts the row.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
    var serverUrl: String? = null
    var roomName: String? = null
    var dateTime: String? = null
    var startTime: String? = null
    var endTime: String? = null

    companion object {
        /**
         * The Entity annotation names the table through this constant.
         */
        const val RECENT_MEETING_TABLE = "recent_meeting_table"
    }
}
