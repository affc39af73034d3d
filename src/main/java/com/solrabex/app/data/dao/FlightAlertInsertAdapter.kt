/*
 * Supplies FlightAlertDao_Impl.insertAlert with its insert statement and binds a FlightAlert's 15
 * fields to the placeholders in the same order as the column list. With OR REPLACE, inserting an
 * alert whose nonzero id already exists deletes the old row and writes the new one instead of
 * failing.
 */
package com.solrabex.app.data.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import com.solrabex.app.data.model.FlightAlert

internal class FlightAlertInsertAdapter : EntityInsertAdapter<FlightAlert>() {
  // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a new key
  public override fun createQuery(): String = "INSERT OR REPLACE INTO `flight_alerts` (`id`,`fechaDesde`,`fechaHasta`,`precioMaximo`,`moneda`,`tipoVuelo`,`equipajeRequerido`,`paisId`,`aerolineaId`,`aeropuertoId`,`origen`,`destino`,`isActive`,`createdAt`,`serverFilterId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  public override fun bind(statement: SQLiteStatement, entity: FlightAlert) {
    // Bound as-is even when it is 0; the query itself decides what a 0 means.
    statement.bindLong(1, entity.id)
    val _tmpFechaDesde: String? = entity.fechaDesde
    // Each nullable field is bound as SQL NULL when absent, so the reader's isNull checks can
    // restore null.
    if (_tmpFechaDesde == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, _tmpFechaDesde)
    }
    val _tmpFechaHasta: String? = entity.fechaHasta
    if (_tmpFechaHasta == null) {
      statement.bindNull(3)
    } else {
      statement.bindText(3, _tmpFechaHasta)
    }
    val _tmpPrecioMaximo: Int? = entity.precioMaximo
    if (_tmpPrecioMaximo == null) {
      statement.bindNull(4)
    } else {
      statement.bindLong(4, _tmpPrecioMaximo.toLong())
    }
    // Non-nullable fields are bound directly, with no null branch.
    statement.bindText(5, entity.moneda)
    statement.bindText(6, entity.tipoVuelo)
    // Booleans are stored as 1 or 0 because SQLite has no boolean type; the readers turn any
    // nonzero value back into true.
    val _tmp: Int = if (entity.equipajeRequerido) 1 else 0
    statement.bindLong(7, _tmp.toLong())
    val _tmpPaisId: Int? = entity.paisId
    if (_tmpPaisId == null) {
      statement.bindNull(8)
    } else {
      statement.bindLong(8, _tmpPaisId.toLong())
    }
    val _tmpAerolineaId: Int? = entity.aerolineaId
    if (_tmpAerolineaId == null) {
      statement.bindNull(9)
    } else {
      statement.bindLong(9, _tmpAerolineaId.toLong())
    }
    val _tmpAeropuertoId: Int? = entity.aeropuertoId
    if (_tmpAeropuertoId == null) {
      statement.bindNull(10)
    } else {
      statement.bindLong(10, _tmpAeropuertoId.toLong())
    }
    val _tmpOrigen: String? = entity.origen
    if (_tmpOrigen == null) {
      statement.bindNull(11)
    } else {
      statement.bindText(11, _tmpOrigen)
    }
    val _tmpDestino: String? = entity.destino
    if (_tmpDestino == null) {
      statement.bindNull(12)
    } else {
      statement.bindText(12, _tmpDestino)
    }
    val _tmp_1: Int = if (entity.isActive) 1 else 0
    statement.bindLong(13, _tmp_1.toLong())
    // createdAt is bound as a Long, with no narrowing.
    statement.bindLong(14, entity.createdAt)
    // Index 15 is the last placeholder; adding a column means extending both the column list and
    // this numbering.
    val _tmpServerFilterId: Int? = entity.serverFilterId
    if (_tmpServerFilterId == null) {
      statement.bindNull(15)
    } else {
      statement.bindLong(15, _tmpServerFilterId.toLong())
    }
  }
}
