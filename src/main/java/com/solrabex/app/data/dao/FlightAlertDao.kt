/*
 * Room data access for the flight_alerts table: suspend calls write or delete rows, and the Flow
 * queries emit again whenever the table changes, for observers.
 */
package com.solrabex.app.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.solrabex.app.data.model.FlightAlert
import kotlinx.coroutines.flow.Flow

@Dao
interface FlightAlertDao {
    /**
     * With REPLACE, a row with an existing primary key is overwritten instead of failing; the
     * returned Long is the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAlert(alert: FlightAlert): Long

    @Update
    suspend fun updateAlert(alert: FlightAlert)

    @Delete
    suspend fun deleteAlert(alert: FlightAlert)

    @Query("DELETE FROM flight_alerts WHERE id = :id")
    suspend fun deleteAlertById(id: Long)

    @Query("SELECT * FROM flight_alerts ORDER BY created_at DESC")
    fun getAllAlerts(): Flow<List<FlightAlert>>

    @Query("SELECT * FROM flight_alerts WHERE status = 'ACTIVE'")
    fun getAllActiveAlerts(): Flow<List<FlightAlert>>

    /**
     * Same filter as the Flow query above, but returns a single snapshot.
     */
    @Query("SELECT * FROM flight_alerts WHERE status = 'ACTIVE'")
    suspend fun getAllActiveAlertsList(): List<FlightAlert>
}
