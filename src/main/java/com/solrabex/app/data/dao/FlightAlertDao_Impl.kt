/*
 * Implements FlightAlertDao on top of a RoomDatabase: writes go through three entity adapters, and
 * reads run SQL on flight_alerts and map each row into a FlightAlert by column name. Each public
 * method passes __db and a block to performSuspending or createFlow. That block receives an
 * SQLiteConnection and calls a private companion function, which prepares, binds, steps and closes
 * the statement. Writes run on a writable connection inside a transaction, and the one-shot list
 * read runs read-only outside one. The two Flow methods re-run their query whenever flight_alerts
 * is invalidated. The only state is the database handle and the three adapters, all fixed at
 * construction.
 */
package com.solrabex.app.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.solrabex.app.data.model.FlightAlert

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

/**
 * Every method hands __db to performSuspending or createFlow, which supply the connection, so the
 * class never keeps a connection of its own between calls.
 */
public class FlightAlertDao_Impl(
  private val __db: RoomDatabase,
) : FlightAlertDao {
  /**
   * Built once per DAO and reused by every insertAlert call; its statement is an OR REPLACE
   * insert, so an existing nonzero id is overwritten rather than rejected.
   */
  private val __insertAdapterOfFlightAlert: EntityInsertAdapter<FlightAlert> = FlightAlertInsertAdapter()

  /**
   * Reused by deleteAlert; it matches rows only by the alert's id, so two FlightAlert values with
   * the same id but different other fields delete the same row.
   */
  private val __deleteAdapterOfFlightAlert: EntityDeleteOrUpdateAdapter<FlightAlert> = FlightAlertDeleteAdapter()

  /**
   * Reused by updateAlert; it rewrites every column of the row whose id equals the alert's id,
   * taking all values from the object passed in.
   */
  private val __updateAdapterOfFlightAlert: EntityDeleteOrUpdateAdapter<FlightAlert> = FlightAlertUpdateAdapter()

  /**
   * Arguments false, true mean a writable connection inside a transaction. When alert.id is 0 the
   * stored key differs from alert.id, so the caller must use this returned value to learn it.
   */
  public override suspend fun insertAlert(alert: FlightAlert): Long = performSuspending(__db, false, true) { _connection -> insertAlertLambda(this, alert, _connection) }

  /**
   * Returns Unit, so the caller cannot tell whether a row matched; deleting an alert whose id is
   * not stored changes nothing and raises no error.
   */
  public override suspend fun deleteAlert(alert: FlightAlert): Unit = performSuspending(__db, false, true) { _connection -> deleteAlertLambda(this, alert, _connection) }

  /**
   * Same connection mode as insertAlert; if no row has alert.id the update touches nothing, and
   * unlike insertAlert it never creates a row.
   */
  public override suspend fun updateAlert(alert: FlightAlert): Unit = performSuspending(__db, false, true) { _connection -> updateAlertLambda(this, alert, _connection) }

  /**
   * Cold Flow: the query first runs when the Flow is collected, then again after each write that
   * invalidates flight_alerts, including writes made through this DAO's own insert, update and
   * delete methods.
   */
  public override fun getAllActiveAlerts(): Flow<List<FlightAlert>> {
    val _sql: String = "SELECT * FROM flight_alerts WHERE isActive = 1"
    // The false is inTransaction. The table list is what invalidation watches, so if this query
    // ever reads another table, that table must be added here or its changes will not trigger a
    // new emission.
    return createFlow(__db, false, arrayOf("flight_alerts")) { _connection -> getAllActiveAlertsLambda(_sql, _connection) }
  }

  /**
   * One-time read with isReadOnly true and no transaction, for callers that need the current rows
   * once rather than a stream; its SQL must stay identical to getAllActiveAlerts if both are meant
   * to return the same set.
   */
  public override suspend fun getAllActiveAlertsList(): List<FlightAlert> = performSuspending(__db, true, false) { _connection -> getAllActiveAlertsListLambda("SELECT * FROM flight_alerts WHERE isActive = 1", _connection) }

  /**
   * Same streaming behaviour as getAllActiveAlerts but without the isActive filter, so inactive
   * alerts are included.
   */
  public override fun getAllAlerts(): Flow<List<FlightAlert>> {
    val _sql: String = "SELECT * FROM flight_alerts"
    return createFlow(__db, false, arrayOf("flight_alerts")) { _connection -> getAllAlertsLambda(_sql, _connection) }
  }

  /**
   * Deletes by key without needing a FlightAlert; the id is bound as a parameter in
   * deleteAlertByIdLambda, never joined into the SQL text.
   */
  public override suspend fun deleteAlertById(id: Long): Unit = performSuspending(__db, false, true) { _connection -> deleteAlertByIdLambda("DELETE FROM flight_alerts WHERE id = ?", id, _connection) }

  public companion object {
    /**
     * Empty because every FlightAlert field maps directly to an SQLite type (Long, Int, String, or
     * Boolean stored as 0/1), so no type converter has to be supplied.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    /**
     * Runs inside the transaction that deleteAlert opens; _this is passed in because a companion
     * function cannot otherwise reach the instance's adapters.
     */
    private fun deleteAlertLambda(
      _this: FlightAlertDao_Impl,
      alert: FlightAlert,
      _connection: SQLiteConnection,
    ) {
      _this.__deleteAdapterOfFlightAlert.handle(_connection, alert)
    }

    private fun deleteAlertByIdLambda(
      _sql: String,
      id: Long,
      _connection: SQLiteConnection,
    ) {
      // Prepared on the connection that performSuspending handed in, so the delete takes part in
      // that call's transaction.
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // finally closes the statement even if binding or stepping throws, so a failed delete does
      // not leave a prepared statement open on the connection.
      try {
        // SQLite placeholders are numbered from 1, and the query has one ?, so index 1 receives
        // the id.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        // A DELETE yields no rows, so a single step runs it to completion; its Boolean result is
        // not needed.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    /**
     * Builds one FlightAlert per result row; an empty table or no active alerts gives an empty
     * list, never null.
     */
    private fun getAllActiveAlertsLambda(_sql: String, _connection: SQLiteConnection): List<FlightAlert> {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up by name once, before the loop, so SELECT * keeps working
        // whatever the table's column order; a missing column throws here before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfFechaDesde: Int = getColumnIndexOrThrow(_stmt, "fechaDesde")
        val _columnIndexOfFechaHasta: Int = getColumnIndexOrThrow(_stmt, "fechaHasta")
        val _columnIndexOfPrecioMaximo: Int = getColumnIndexOrThrow(_stmt, "precioMaximo")
        val _columnIndexOfMoneda: Int = getColumnIndexOrThrow(_stmt, "moneda")
        val _columnIndexOfTipoVuelo: Int = getColumnIndexOrThrow(_stmt, "tipoVuelo")
        val _columnIndexOfEquipajeRequerido: Int = getColumnIndexOrThrow(_stmt, "equipajeRequerido")
        val _columnIndexOfPaisId: Int = getColumnIndexOrThrow(_stmt, "paisId")
        val _columnIndexOfAerolineaId: Int = getColumnIndexOrThrow(_stmt, "aerolineaId")
        val _columnIndexOfAeropuertoId: Int = getColumnIndexOrThrow(_stmt, "aeropuertoId")
        val _columnIndexOfOrigen: Int = getColumnIndexOrThrow(_stmt, "origen")
        val _columnIndexOfDestino: Int = getColumnIndexOrThrow(_stmt, "destino")
        val _columnIndexOfIsActive: Int = getColumnIndexOrThrow(_stmt, "isActive")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfServerFilterId: Int = getColumnIndexOrThrow(_stmt, "serverFilterId")
        val _result: MutableList<FlightAlert> = mutableListOf()
        // step returns true while a row is available and false after the last one, which ends the
        // loop.
        while (_stmt.step()) {
          val _item: FlightAlert
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpFechaDesde: String?
          if (_stmt.isNull(_columnIndexOfFechaDesde)) {
            _tmpFechaDesde = null
          } else {
            _tmpFechaDesde = _stmt.getText(_columnIndexOfFechaDesde)
          }
          val _tmpFechaHasta: String?
          if (_stmt.isNull(_columnIndexOfFechaHasta)) {
            _tmpFechaHasta = null
          } else {
            _tmpFechaHasta = _stmt.getText(_columnIndexOfFechaHasta)
          }
          val _tmpPrecioMaximo: Int?
          if (_stmt.isNull(_columnIndexOfPrecioMaximo)) {
            _tmpPrecioMaximo = null
          } else {
            // Integers come back as Long and are narrowed with toInt; the adapters write these
            // columns from Int fields, so such values read back unchanged.
            _tmpPrecioMaximo = _stmt.getLong(_columnIndexOfPrecioMaximo).toInt()
          }
          val _tmpMoneda: String
          // moneda and tipoVuelo are read without a null check, in line with their non-nullable
          // String types.
          _tmpMoneda = _stmt.getText(_columnIndexOfMoneda)
          val _tmpTipoVuelo: String
          _tmpTipoVuelo = _stmt.getText(_columnIndexOfTipoVuelo)
          // Booleans are stored as integers; any nonzero value reads as true, so 1 gives true and
          // 0 gives false.
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfEquipajeRequerido).toInt()
          val _tmpEquipajeRequerido: Boolean
          _tmpEquipajeRequerido = _tmp != 0
          val _tmpPaisId: Int?
          if (_stmt.isNull(_columnIndexOfPaisId)) {
            _tmpPaisId = null
          } else {
            _tmpPaisId = _stmt.getLong(_columnIndexOfPaisId).toInt()
          }
          val _tmpAerolineaId: Int?
          if (_stmt.isNull(_columnIndexOfAerolineaId)) {
            _tmpAerolineaId = null
          } else {
            _tmpAerolineaId = _stmt.getLong(_columnIndexOfAerolineaId).toInt()
          }
          val _tmpAeropuertoId: Int?
          if (_stmt.isNull(_columnIndexOfAeropuertoId)) {
            _tmpAeropuertoId = null
          } else {
            _tmpAeropuertoId = _stmt.getLong(_columnIndexOfAeropuertoId).toInt()
          }
          val _tmpOrigen: String?
          if (_stmt.isNull(_columnIndexOfOrigen)) {
            _tmpOrigen = null
          } else {
            _tmpOrigen = _stmt.getText(_columnIndexOfOrigen)
          }
          val _tmpDestino: String?
          if (_stmt.isNull(_columnIndexOfDestino)) {
            _tmpDestino = null
          } else {
            _tmpDestino = _stmt.getText(_columnIndexOfDestino)
          }
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsActive).toInt()
          val _tmpIsActive: Boolean
          _tmpIsActive = _tmp_1 != 0
          val _tmpCreatedAt: Long
          // createdAt is read as a full Long and not narrowed, unlike the Int columns.
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpServerFilterId: Int?
          if (_stmt.isNull(_columnIndexOfServerFilterId)) {
            _tmpServerFilterId = null
          } else {
            _tmpServerFilterId = _stmt.getLong(_columnIndexOfServerFilterId).toInt()
          }
          // Arguments are positional and must follow FlightAlert's constructor order; swapping two
          // fields of the same type, such as origen and destino, would still compile but would put
          // each value in the wrong property.
          _item = FlightAlert(_tmpId,_tmpFechaDesde,_tmpFechaHasta,_tmpPrecioMaximo,_tmpMoneda,_tmpTipoVuelo,_tmpEquipajeRequerido,_tmpPaisId,_tmpAerolineaId,_tmpAeropuertoId,_tmpOrigen,_tmpDestino,_tmpIsActive,_tmpCreatedAt,_tmpServerFilterId)
          _result.add(_item)
        }
        // The list is complete once the loop ends; finally closes the statement after this return
        // value has been computed.
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Same row mapping as getAllActiveAlertsLambda, but called from performSuspending as a
     * one-time read rather than from createFlow; any change to FlightAlert's columns must be
     * repeated in all three mapping functions.
     */
    private fun getAllActiveAlertsListLambda(_sql: String, _connection: SQLiteConnection): List<FlightAlert> {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfFechaDesde: Int = getColumnIndexOrThrow(_stmt, "fechaDesde")
        val _columnIndexOfFechaHasta: Int = getColumnIndexOrThrow(_stmt, "fechaHasta")
        val _columnIndexOfPrecioMaximo: Int = getColumnIndexOrThrow(_stmt, "precioMaximo")
        val _columnIndexOfMoneda: Int = getColumnIndexOrThrow(_stmt, "moneda")
        val _columnIndexOfTipoVuelo: Int = getColumnIndexOrThrow(_stmt, "tipoVuelo")
        val _columnIndexOfEquipajeRequerido: Int = getColumnIndexOrThrow(_stmt, "equipajeRequerido")
        val _columnIndexOfPaisId: Int = getColumnIndexOrThrow(_stmt, "paisId")
        val _columnIndexOfAerolineaId: Int = getColumnIndexOrThrow(_stmt, "aerolineaId")
        val _columnIndexOfAeropuertoId: Int = getColumnIndexOrThrow(_stmt, "aeropuertoId")
        val _columnIndexOfOrigen: Int = getColumnIndexOrThrow(_stmt, "origen")
        val _columnIndexOfDestino: Int = getColumnIndexOrThrow(_stmt, "destino")
        val _columnIndexOfIsActive: Int = getColumnIndexOrThrow(_stmt, "isActive")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfServerFilterId: Int = getColumnIndexOrThrow(_stmt, "serverFilterId")
        val _result: MutableList<FlightAlert> = mutableListOf()
        // An empty result skips the loop and returns an empty list.
        while (_stmt.step()) {
          val _item: FlightAlert
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpFechaDesde: String?
          if (_stmt.isNull(_columnIndexOfFechaDesde)) {
            _tmpFechaDesde = null
          } else {
            _tmpFechaDesde = _stmt.getText(_columnIndexOfFechaDesde)
          }
          val _tmpFechaHasta: String?
          if (_stmt.isNull(_columnIndexOfFechaHasta)) {
            _tmpFechaHasta = null
          } else {
            _tmpFechaHasta = _stmt.getText(_columnIndexOfFechaHasta)
          }
          val _tmpPrecioMaximo: Int?
          if (_stmt.isNull(_columnIndexOfPrecioMaximo)) {
            _tmpPrecioMaximo = null
          } else {
            _tmpPrecioMaximo = _stmt.getLong(_columnIndexOfPrecioMaximo).toInt()
          }
          val _tmpMoneda: String
          _tmpMoneda = _stmt.getText(_columnIndexOfMoneda)
          val _tmpTipoVuelo: String
          _tmpTipoVuelo = _stmt.getText(_columnIndexOfTipoVuelo)
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfEquipajeRequerido).toInt()
          val _tmpEquipajeRequerido: Boolean
          _tmpEquipajeRequerido = _tmp != 0
          val _tmpPaisId: Int?
          if (_stmt.isNull(_columnIndexOfPaisId)) {
            _tmpPaisId = null
          } else {
            _tmpPaisId = _stmt.getLong(_columnIndexOfPaisId).toInt()
          }
          val _tmpAerolineaId: Int?
          if (_stmt.isNull(_columnIndexOfAerolineaId)) {
            _tmpAerolineaId = null
          } else {
            _tmpAerolineaId = _stmt.getLong(_columnIndexOfAerolineaId).toInt()
          }
          val _tmpAeropuertoId: Int?
          if (_stmt.isNull(_columnIndexOfAeropuertoId)) {
            _tmpAeropuertoId = null
          } else {
            _tmpAeropuertoId = _stmt.getLong(_columnIndexOfAeropuertoId).toInt()
          }
          val _tmpOrigen: String?
          if (_stmt.isNull(_columnIndexOfOrigen)) {
            _tmpOrigen = null
          } else {
            _tmpOrigen = _stmt.getText(_columnIndexOfOrigen)
          }
          val _tmpDestino: String?
          if (_stmt.isNull(_columnIndexOfDestino)) {
            _tmpDestino = null
          } else {
            _tmpDestino = _stmt.getText(_columnIndexOfDestino)
          }
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsActive).toInt()
          val _tmpIsActive: Boolean
          _tmpIsActive = _tmp_1 != 0
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpServerFilterId: Int?
          if (_stmt.isNull(_columnIndexOfServerFilterId)) {
            _tmpServerFilterId = null
          } else {
            _tmpServerFilterId = _stmt.getLong(_columnIndexOfServerFilterId).toInt()
          }
          _item = FlightAlert(_tmpId,_tmpFechaDesde,_tmpFechaHasta,_tmpPrecioMaximo,_tmpMoneda,_tmpTipoVuelo,_tmpEquipajeRequerido,_tmpPaisId,_tmpAerolineaId,_tmpAeropuertoId,_tmpOrigen,_tmpDestino,_tmpIsActive,_tmpCreatedAt,_tmpServerFilterId)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Used by getAllAlerts; the SQL it receives has no WHERE clause, so rows stored with isActive
     * 0 come back with isActive false.
     */
    private fun getAllAlertsLambda(_sql: String, _connection: SQLiteConnection): List<FlightAlert> {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfFechaDesde: Int = getColumnIndexOrThrow(_stmt, "fechaDesde")
        val _columnIndexOfFechaHasta: Int = getColumnIndexOrThrow(_stmt, "fechaHasta")
        val _columnIndexOfPrecioMaximo: Int = getColumnIndexOrThrow(_stmt, "precioMaximo")
        val _columnIndexOfMoneda: Int = getColumnIndexOrThrow(_stmt, "moneda")
        val _columnIndexOfTipoVuelo: Int = getColumnIndexOrThrow(_stmt, "tipoVuelo")
        val _columnIndexOfEquipajeRequerido: Int = getColumnIndexOrThrow(_stmt, "equipajeRequerido")
        val _columnIndexOfPaisId: Int = getColumnIndexOrThrow(_stmt, "paisId")
        val _columnIndexOfAerolineaId: Int = getColumnIndexOrThrow(_stmt, "aerolineaId")
        val _columnIndexOfAeropuertoId: Int = getColumnIndexOrThrow(_stmt, "aeropuertoId")
        val _columnIndexOfOrigen: Int = getColumnIndexOrThrow(_stmt, "origen")
        val _columnIndexOfDestino: Int = getColumnIndexOrThrow(_stmt, "destino")
        val _columnIndexOfIsActive: Int = getColumnIndexOrThrow(_stmt, "isActive")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfServerFilterId: Int = getColumnIndexOrThrow(_stmt, "serverFilterId")
        val _result: MutableList<FlightAlert> = mutableListOf()
        while (_stmt.step()) {
          val _item: FlightAlert
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpFechaDesde: String?
          if (_stmt.isNull(_columnIndexOfFechaDesde)) {
            _tmpFechaDesde = null
          } else {
            _tmpFechaDesde = _stmt.getText(_columnIndexOfFechaDesde)
          }
          val _tmpFechaHasta: String?
          if (_stmt.isNull(_columnIndexOfFechaHasta)) {
            _tmpFechaHasta = null
          } else {
            _tmpFechaHasta = _stmt.getText(_columnIndexOfFechaHasta)
          }
          val _tmpPrecioMaximo: Int?
          if (_stmt.isNull(_columnIndexOfPrecioMaximo)) {
            _tmpPrecioMaximo = null
          } else {
            _tmpPrecioMaximo = _stmt.getLong(_columnIndexOfPrecioMaximo).toInt()
          }
          val _tmpMoneda: String
          _tmpMoneda = _stmt.getText(_columnIndexOfMoneda)
          val _tmpTipoVuelo: String
          _tmpTipoVuelo = _stmt.getText(_columnIndexOfTipoVuelo)
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfEquipajeRequerido).toInt()
          val _tmpEquipajeRequerido: Boolean
          _tmpEquipajeRequerido = _tmp != 0
          val _tmpPaisId: Int?
          if (_stmt.isNull(_columnIndexOfPaisId)) {
            _tmpPaisId = null
          } else {
            _tmpPaisId = _stmt.getLong(_columnIndexOfPaisId).toInt()
          }
          val _tmpAerolineaId: Int?
          if (_stmt.isNull(_columnIndexOfAerolineaId)) {
            _tmpAerolineaId = null
          } else {
            _tmpAerolineaId = _stmt.getLong(_columnIndexOfAerolineaId).toInt()
          }
          val _tmpAeropuertoId: Int?
          if (_stmt.isNull(_columnIndexOfAeropuertoId)) {
            _tmpAeropuertoId = null
          } else {
            _tmpAeropuertoId = _stmt.getLong(_columnIndexOfAeropuertoId).toInt()
          }
          val _tmpOrigen: String?
          if (_stmt.isNull(_columnIndexOfOrigen)) {
            _tmpOrigen = null
          } else {
            _tmpOrigen = _stmt.getText(_columnIndexOfOrigen)
          }
          val _tmpDestino: String?
          if (_stmt.isNull(_columnIndexOfDestino)) {
            _tmpDestino = null
          } else {
            _tmpDestino = _stmt.getText(_columnIndexOfDestino)
          }
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsActive).toInt()
          val _tmpIsActive: Boolean
          // Decoded the same way as in the other readers, so 0 gives false and any nonzero value
          // gives true.
          _tmpIsActive = _tmp_1 != 0
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpServerFilterId: Int?
          if (_stmt.isNull(_columnIndexOfServerFilterId)) {
            _tmpServerFilterId = null
          } else {
            _tmpServerFilterId = _stmt.getLong(_columnIndexOfServerFilterId).toInt()
          }
          // Same constructor order as the other two readers; all three must change together if
          // FlightAlert's fields change.
          _item = FlightAlert(_tmpId,_tmpFechaDesde,_tmpFechaHasta,_tmpPrecioMaximo,_tmpMoneda,_tmpTipoVuelo,_tmpEquipajeRequerido,_tmpPaisId,_tmpAerolineaId,_tmpAeropuertoId,_tmpOrigen,_tmpDestino,_tmpIsActive,_tmpCreatedAt,_tmpServerFilterId)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Returns the key produced by the insert; with OR REPLACE, a nonzero id that already exists
     * has its old row removed, the new one takes its place, and that same id is returned.
     */
    private fun insertAlertLambda(
      _this: FlightAlertDao_Impl,
      alert: FlightAlert,
      _connection: SQLiteConnection,
    ): Long = _this.__insertAdapterOfFlightAlert.insertAndReturnId(_connection, alert)

    /**
     * Runs in updateAlert's transaction; an error raised by the OR ABORT statement propagates out
     * of performSuspending to the caller.
     */
    private fun updateAlertLambda(
      _this: FlightAlertDao_Impl,
      alert: FlightAlert,
      _connection: SQLiteConnection,
    ) {
      _this.__updateAdapterOfFlightAlert.handle(_connection, alert)
    }
  }
}
