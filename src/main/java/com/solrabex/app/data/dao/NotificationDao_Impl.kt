package com.solrabex.app.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.solrabex.app.data.model.NotificationItem
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName", "REDUNDANT_PROJECTION", "UNUSED_ANONYMOUS_PARAMETER")
@Generated(value = ["androidx.room.RoomProcessor"])
public class NotificationDao_Impl(
  __db: RoomDatabase,
) : NotificationDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfNotificationItem: EntityInsertAdapter<NotificationItem>

  private val __deleteAdapterOfNotificationItem: EntityDeleteOrUpdateAdapter<NotificationItem>

  private val __updateAdapterOfNotificationItem: EntityDeleteOrUpdateAdapter<NotificationItem>
  init {
    this.__db = __db
    this.__insertAdapterOfNotificationItem = object : EntityInsertAdapter<NotificationItem>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `notifications` (`id`,`type`,`itemId`,`fecha`,`precio`,`origen`,`destino`,`aerolinea`,`aeropuerto`,`tipoVuelo`,`equipaje`,`detalles`,`whatsappNumber`,`createdAt`,`isRead`,`alertId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: NotificationItem) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.type)
        statement.bindLong(3, entity.itemId.toLong())
        statement.bindText(4, entity.fecha)
        statement.bindText(5, entity.precio)
        val _tmpOrigen: String? = entity.origen
        if (_tmpOrigen == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpOrigen)
        }
        val _tmpDestino: String? = entity.destino
        if (_tmpDestino == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpDestino)
        }
        statement.bindText(8, entity.aerolinea)
        val _tmpAeropuerto: String? = entity.aeropuerto
        if (_tmpAeropuerto == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpAeropuerto)
        }
        val _tmpTipoVuelo: String? = entity.tipoVuelo
        if (_tmpTipoVuelo == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpTipoVuelo)
        }
        val _tmpEquipaje: String? = entity.equipaje
        if (_tmpEquipaje == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpEquipaje)
        }
        val _tmpDetalles: String? = entity.detalles
        if (_tmpDetalles == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpDetalles)
        }
        val _tmpWhatsappNumber: String? = entity.whatsappNumber
        if (_tmpWhatsappNumber == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpWhatsappNumber)
        }
        statement.bindLong(14, entity.createdAt)
        val _tmp: Int = if (entity.isRead) 1 else 0
        statement.bindLong(15, _tmp.toLong())
        val _tmpAlertId: Long? = entity.alertId
        if (_tmpAlertId == null) {
          statement.bindNull(16)
        } else {
          statement.bindLong(16, _tmpAlertId)
        }
      }
    }
    this.__deleteAdapterOfNotificationItem = object : EntityDeleteOrUpdateAdapter<NotificationItem>() {
      protected override fun createQuery(): String = "DELETE FROM `notifications` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: NotificationItem) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfNotificationItem = object : EntityDeleteOrUpdateAdapter<NotificationItem>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `notifications` SET `id` = ?,`type` = ?,`itemId` = ?,`fecha` = ?,`precio` = ?,`origen` = ?,`destino` = ?,`aerolinea` = ?,`aeropuerto` = ?,`tipoVuelo` = ?,`equipaje` = ?,`detalles` = ?,`whatsappNumber` = ?,`createdAt` = ?,`isRead` = ?,`alertId` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: NotificationItem) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.type)
        statement.bindLong(3, entity.itemId.toLong())
        statement.bindText(4, entity.fecha)
        statement.bindText(5, entity.precio)
        val _tmpOrigen: String? = entity.origen
        if (_tmpOrigen == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpOrigen)
        }
        val _tmpDestino: String? = entity.destino
        if (_tmpDestino == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpDestino)
        }
        statement.bindText(8, entity.aerolinea)
        val _tmpAeropuerto: String? = entity.aeropuerto
        if (_tmpAeropuerto == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpAeropuerto)
        }
        val _tmpTipoVuelo: String? = entity.tipoVuelo
        if (_tmpTipoVuelo == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpTipoVuelo)
        }
        val _tmpEquipaje: String? = entity.equipaje
        if (_tmpEquipaje == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpEquipaje)
        }
        val _tmpDetalles: String? = entity.detalles
        if (_tmpDetalles == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpDetalles)
        }
        val _tmpWhatsappNumber: String? = entity.whatsappNumber
        if (_tmpWhatsappNumber == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpWhatsappNumber)
        }
        statement.bindLong(14, entity.createdAt)
        val _tmp: Int = if (entity.isRead) 1 else 0
        statement.bindLong(15, _tmp.toLong())
        val _tmpAlertId: Long? = entity.alertId
        if (_tmpAlertId == null) {
          statement.bindNull(16)
        } else {
          statement.bindLong(16, _tmpAlertId)
        }
        statement.bindLong(17, entity.id)
      }
    }
  }

  public override suspend fun insertNotification(notification: NotificationItem): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfNotificationItem.insertAndReturnId(_connection,
        notification)
    _result
  }

  public override suspend fun deleteNotification(notification: NotificationItem): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfNotificationItem.handle(_connection, notification)
  }

  public override suspend fun updateNotification(notification: NotificationItem): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfNotificationItem.handle(_connection, notification)
  }

  public override fun getAllNotifications(): Flow<List<NotificationItem>> {
    val _sql: String = "SELECT * FROM notifications ORDER BY createdAt DESC"
    return createFlow(__db, false, arrayOf("notifications")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfItemId: Int = getColumnIndexOrThrow(_stmt, "itemId")
        val _columnIndexOfFecha: Int = getColumnIndexOrThrow(_stmt, "fecha")
        val _columnIndexOfPrecio: Int = getColumnIndexOrThrow(_stmt, "precio")
        val _columnIndexOfOrigen: Int = getColumnIndexOrThrow(_stmt, "origen")
        val _columnIndexOfDestino: Int = getColumnIndexOrThrow(_stmt, "destino")
        val _columnIndexOfAerolinea: Int = getColumnIndexOrThrow(_stmt, "aerolinea")
        val _columnIndexOfAeropuerto: Int = getColumnIndexOrThrow(_stmt, "aeropuerto")
        val _columnIndexOfTipoVuelo: Int = getColumnIndexOrThrow(_stmt, "tipoVuelo")
        val _columnIndexOfEquipaje: Int = getColumnIndexOrThrow(_stmt, "equipaje")
        val _columnIndexOfDetalles: Int = getColumnIndexOrThrow(_stmt, "detalles")
        val _columnIndexOfWhatsappNumber: Int = getColumnIndexOrThrow(_stmt, "whatsappNumber")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfIsRead: Int = getColumnIndexOrThrow(_stmt, "isRead")
        val _columnIndexOfAlertId: Int = getColumnIndexOrThrow(_stmt, "alertId")
        val _result: MutableList<NotificationItem> = mutableListOf()
        while (_stmt.step()) {
          val _item: NotificationItem
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpItemId: Int
          _tmpItemId = _stmt.getLong(_columnIndexOfItemId).toInt()
          val _tmpFecha: String
          _tmpFecha = _stmt.getText(_columnIndexOfFecha)
          val _tmpPrecio: String
          _tmpPrecio = _stmt.getText(_columnIndexOfPrecio)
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
          val _tmpAerolinea: String
          _tmpAerolinea = _stmt.getText(_columnIndexOfAerolinea)
          val _tmpAeropuerto: String?
          if (_stmt.isNull(_columnIndexOfAeropuerto)) {
            _tmpAeropuerto = null
          } else {
            _tmpAeropuerto = _stmt.getText(_columnIndexOfAeropuerto)
          }
          val _tmpTipoVuelo: String?
          if (_stmt.isNull(_columnIndexOfTipoVuelo)) {
            _tmpTipoVuelo = null
          } else {
            _tmpTipoVuelo = _stmt.getText(_columnIndexOfTipoVuelo)
          }
          val _tmpEquipaje: String?
          if (_stmt.isNull(_columnIndexOfEquipaje)) {
            _tmpEquipaje = null
          } else {
            _tmpEquipaje = _stmt.getText(_columnIndexOfEquipaje)
          }
          val _tmpDetalles: String?
          if (_stmt.isNull(_columnIndexOfDetalles)) {
            _tmpDetalles = null
          } else {
            _tmpDetalles = _stmt.getText(_columnIndexOfDetalles)
          }
          val _tmpWhatsappNumber: String?
          if (_stmt.isNull(_columnIndexOfWhatsappNumber)) {
            _tmpWhatsappNumber = null
          } else {
            _tmpWhatsappNumber = _stmt.getText(_columnIndexOfWhatsappNumber)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpIsRead: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsRead).toInt()
          _tmpIsRead = _tmp != 0
          val _tmpAlertId: Long?
          if (_stmt.isNull(_columnIndexOfAlertId)) {
            _tmpAlertId = null
          } else {
            _tmpAlertId = _stmt.getLong(_columnIndexOfAlertId)
          }
          _item =
              NotificationItem(_tmpId,_tmpType,_tmpItemId,_tmpFecha,_tmpPrecio,_tmpOrigen,_tmpDestino,_tmpAerolinea,_tmpAeropuerto,_tmpTipoVuelo,_tmpEquipaje,_tmpDetalles,_tmpWhatsappNumber,_tmpCreatedAt,_tmpIsRead,_tmpAlertId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getUnreadNotifications(): Flow<List<NotificationItem>> {
    val _sql: String = "SELECT * FROM notifications WHERE isRead = 0 ORDER BY createdAt DESC"
    return createFlow(__db, false, arrayOf("notifications")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfItemId: Int = getColumnIndexOrThrow(_stmt, "itemId")
        val _columnIndexOfFecha: Int = getColumnIndexOrThrow(_stmt, "fecha")
        val _columnIndexOfPrecio: Int = getColumnIndexOrThrow(_stmt, "precio")
        val _columnIndexOfOrigen: Int = getColumnIndexOrThrow(_stmt, "origen")
        val _columnIndexOfDestino: Int = getColumnIndexOrThrow(_stmt, "destino")
        val _columnIndexOfAerolinea: Int = getColumnIndexOrThrow(_stmt, "aerolinea")
        val _columnIndexOfAeropuerto: Int = getColumnIndexOrThrow(_stmt, "aeropuerto")
        val _columnIndexOfTipoVuelo: Int = getColumnIndexOrThrow(_stmt, "tipoVuelo")
        val _columnIndexOfEquipaje: Int = getColumnIndexOrThrow(_stmt, "equipaje")
        val _columnIndexOfDetalles: Int = getColumnIndexOrThrow(_stmt, "detalles")
        val _columnIndexOfWhatsappNumber: Int = getColumnIndexOrThrow(_stmt, "whatsappNumber")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfIsRead: Int = getColumnIndexOrThrow(_stmt, "isRead")
        val _columnIndexOfAlertId: Int = getColumnIndexOrThrow(_stmt, "alertId")
        val _result: MutableList<NotificationItem> = mutableListOf()
        while (_stmt.step()) {
          val _item: NotificationItem
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpItemId: Int
          _tmpItemId = _stmt.getLong(_columnIndexOfItemId).toInt()
          val _tmpFecha: String
          _tmpFecha = _stmt.getText(_columnIndexOfFecha)
          val _tmpPrecio: String
          _tmpPrecio = _stmt.getText(_columnIndexOfPrecio)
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
          val _tmpAerolinea: String
          _tmpAerolinea = _stmt.getText(_columnIndexOfAerolinea)
          val _tmpAeropuerto: String?
          if (_stmt.isNull(_columnIndexOfAeropuerto)) {
            _tmpAeropuerto = null
          } else {
            _tmpAeropuerto = _stmt.getText(_columnIndexOfAeropuerto)
          }
          val _tmpTipoVuelo: String?
          if (_stmt.isNull(_columnIndexOfTipoVuelo)) {
            _tmpTipoVuelo = null
          } else {
            _tmpTipoVuelo = _stmt.getText(_columnIndexOfTipoVuelo)
          }
          val _tmpEquipaje: String?
          if (_stmt.isNull(_columnIndexOfEquipaje)) {
            _tmpEquipaje = null
          } else {
            _tmpEquipaje = _stmt.getText(_columnIndexOfEquipaje)
          }
          val _tmpDetalles: String?
          if (_stmt.isNull(_columnIndexOfDetalles)) {
            _tmpDetalles = null
          } else {
            _tmpDetalles = _stmt.getText(_columnIndexOfDetalles)
          }
          val _tmpWhatsappNumber: String?
          if (_stmt.isNull(_columnIndexOfWhatsappNumber)) {
            _tmpWhatsappNumber = null
          } else {
            _tmpWhatsappNumber = _stmt.getText(_columnIndexOfWhatsappNumber)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpIsRead: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsRead).toInt()
          _tmpIsRead = _tmp != 0
          val _tmpAlertId: Long?
          if (_stmt.isNull(_columnIndexOfAlertId)) {
            _tmpAlertId = null
          } else {
            _tmpAlertId = _stmt.getLong(_columnIndexOfAlertId)
          }
          _item =
              NotificationItem(_tmpId,_tmpType,_tmpItemId,_tmpFecha,_tmpPrecio,_tmpOrigen,_tmpDestino,_tmpAerolinea,_tmpAeropuerto,_tmpTipoVuelo,_tmpEquipaje,_tmpDetalles,_tmpWhatsappNumber,_tmpCreatedAt,_tmpIsRead,_tmpAlertId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getUnreadCount(): Flow<Int> {
    val _sql: String = "SELECT COUNT(*) FROM notifications WHERE isRead = 0"
    return createFlow(__db, false, arrayOf("notifications")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun markAsRead(id: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE notifications SET isRead = 1 WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun markAllAsRead(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE notifications SET isRead = 1"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun deleteAllNotifications(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM notifications"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun deleteNotificationById(id: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM notifications WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun deleteByAlertId(alertId: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM notifications WHERE alertId = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, alertId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun notificationExists(type: String, itemId: Int): Int = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT COUNT(*) FROM notifications WHERE type = ? AND itemId = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, type)
      _argIndex = 2
      _stmt.bindLong(_argIndex, itemId.toLong())
      val _result: Int
      if (_stmt.step()) {
        val _tmp: Int
        _tmp = _stmt.getLong(0).toInt()
        _result = _tmp
      } else {
        _result = 0
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun getNotificationForAlert(
    type: String,
    itemId: Int,
    alertId: Long,
  ): NotificationItem? = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM notifications WHERE type = ? AND itemId = ? AND alertId = ? LIMIT 1"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, type)
      _argIndex = 2
      _stmt.bindLong(_argIndex, itemId.toLong())
      _argIndex = 3
      _stmt.bindLong(_argIndex, alertId)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      val _columnIndexOfItemId: Int = getColumnIndexOrThrow(_stmt, "itemId")
      val _columnIndexOfFecha: Int = getColumnIndexOrThrow(_stmt, "fecha")
      val _columnIndexOfPrecio: Int = getColumnIndexOrThrow(_stmt, "precio")
      val _columnIndexOfOrigen: Int = getColumnIndexOrThrow(_stmt, "origen")
      val _columnIndexOfDestino: Int = getColumnIndexOrThrow(_stmt, "destino")
      val _columnIndexOfAerolinea: Int = getColumnIndexOrThrow(_stmt, "aerolinea")
      val _columnIndexOfAeropuerto: Int = getColumnIndexOrThrow(_stmt, "aeropuerto")
      val _columnIndexOfTipoVuelo: Int = getColumnIndexOrThrow(_stmt, "tipoVuelo")
      val _columnIndexOfEquipaje: Int = getColumnIndexOrThrow(_stmt, "equipaje")
      val _columnIndexOfDetalles: Int = getColumnIndexOrThrow(_stmt, "detalles")
      val _columnIndexOfWhatsappNumber: Int = getColumnIndexOrThrow(_stmt, "whatsappNumber")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
      val _columnIndexOfIsRead: Int = getColumnIndexOrThrow(_stmt, "isRead")
      val _columnIndexOfAlertId: Int = getColumnIndexOrThrow(_stmt, "alertId")
      val _result: NotificationItem?
      if (_stmt.step()) {
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpType: String
        _tmpType = _stmt.getText(_columnIndexOfType)
        val _tmpItemId: Int
        _tmpItemId = _stmt.getLong(_columnIndexOfItemId).toInt()
        val _tmpFecha: String
        _tmpFecha = _stmt.getText(_columnIndexOfFecha)
        val _tmpPrecio: String
        _tmpPrecio = _stmt.getText(_columnIndexOfPrecio)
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
        val _tmpAerolinea: String
        _tmpAerolinea = _stmt.getText(_columnIndexOfAerolinea)
        val _tmpAeropuerto: String?
        if (_stmt.isNull(_columnIndexOfAeropuerto)) {
          _tmpAeropuerto = null
        } else {
          _tmpAeropuerto = _stmt.getText(_columnIndexOfAeropuerto)
        }
        val _tmpTipoVuelo: String?
        if (_stmt.isNull(_columnIndexOfTipoVuelo)) {
          _tmpTipoVuelo = null
        } else {
          _tmpTipoVuelo = _stmt.getText(_columnIndexOfTipoVuelo)
        }
        val _tmpEquipaje: String?
        if (_stmt.isNull(_columnIndexOfEquipaje)) {
          _tmpEquipaje = null
        } else {
          _tmpEquipaje = _stmt.getText(_columnIndexOfEquipaje)
        }
        val _tmpDetalles: String?
        if (_stmt.isNull(_columnIndexOfDetalles)) {
          _tmpDetalles = null
        } else {
          _tmpDetalles = _stmt.getText(_columnIndexOfDetalles)
        }
        val _tmpWhatsappNumber: String?
        if (_stmt.isNull(_columnIndexOfWhatsappNumber)) {
          _tmpWhatsappNumber = null
        } else {
          _tmpWhatsappNumber = _stmt.getText(_columnIndexOfWhatsappNumber)
        }
        val _tmpCreatedAt: Long
        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
        val _tmpIsRead: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfIsRead).toInt()
        _tmpIsRead = _tmp != 0
        val _tmpAlertId: Long?
        if (_stmt.isNull(_columnIndexOfAlertId)) {
          _tmpAlertId = null
        } else {
          _tmpAlertId = _stmt.getLong(_columnIndexOfAlertId)
        }
        _result =
            NotificationItem(_tmpId,_tmpType,_tmpItemId,_tmpFecha,_tmpPrecio,_tmpOrigen,_tmpDestino,_tmpAerolinea,_tmpAeropuerto,_tmpTipoVuelo,_tmpEquipaje,_tmpDetalles,_tmpWhatsappNumber,_tmpCreatedAt,_tmpIsRead,_tmpAlertId)
      } else {
        _result = null
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun notificationExistsForAlert(
    type: String,
    itemId: Int,
    alertId: Long,
  ): Int = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT COUNT(*) FROM notifications WHERE type = ? AND itemId = ? AND alertId = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, type)
      _argIndex = 2
      _stmt.bindLong(_argIndex, itemId.toLong())
      _argIndex = 3
      _stmt.bindLong(_argIndex, alertId)
      val _result: Int
      if (_stmt.step()) {
        val _tmp: Int
        _tmp = _stmt.getLong(0).toInt()
        _result = _tmp
      } else {
        _result = 0
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    public val requiredConverters: List<KClass<*>>
      get() = emptyList()
  }
}
