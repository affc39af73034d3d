/*
 * Deletes the flight_alerts row whose id equals the given alert's id, binding only that id, so the
 * alert's other fields play no part.
 */
package com.solrabex.app.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

import com.solrabex.app.data.model.FlightAlert

internal class FlightAlertDeleteAdapter : EntityDeleteOrUpdateAdapter<FlightAlert>() {
  public override fun createQuery(): String = "DELETE FROM `flight_alerts` WHERE `id` = ?"

  public override fun bind(statement: SQLiteStatement, entity: FlightAlert) {
    statement.bindLong(1, entity.id)
  }
}
