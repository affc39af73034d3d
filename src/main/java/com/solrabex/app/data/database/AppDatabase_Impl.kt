/*
 * Supplies the concrete Room wiring behind AppDatabase: lazily built DAOs, an invalidation tracker
 * over the two tables, and an open delegate for schema version 7. For a new file, createAllTables
 * builds both tables and writes the identity row into room_master_table; for an older file, the
 * migrations registered in AppDatabase run between onPreMigrate and onPostMigrate.
 * onValidateSchema compares expected column maps with what TableInfo.read finds on disk, so the
 * CREATE statements, the validation maps and the migrations must all describe the same columns. No
 * auto migrations, views or FTS tables are declared.
 */
package com.solrabex.app.data.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.solrabex.app.data.dao.FlightAlertDao
import com.solrabex.app.data.dao.FlightAlertDao_Impl
import com.solrabex.app.data.dao.NotificationDao
import com.solrabex.app.data.dao.NotificationDao_Impl
import kotlin.reflect.KClass

public class AppDatabase_Impl : AppDatabase() {

    /**
     * Each DAO is created on first access and the same instance is returned afterwards; lazy's
     * default mode synchronizes that first creation across threads.
     */
    private val _flightAlertDao by lazy { FlightAlertDao_Impl(this) }
    private val _notificationDao by lazy { NotificationDao_Impl(this) }

    /**
     * Registers flight_alerts and notifications so writes to either can notify observers of
     * queries on them; both maps stay empty because there are no shadow tables or views.
     */
    public override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap = mutableMapOf<String, String>()
        val viewTables = mutableMapOf<String, MutableSet<String>>()
        return InvalidationTracker(
            this, shadowTablesMap, viewTables,
            "flight_alerts", "notifications"
        )
    }

    /**
     * Deletes every row from both tables; the false argument says there are no foreign keys,
     * matching the empty foreign-key sets used in validation.
     */
    public override fun clearAllTables() {
        performClear(false, "flight_alerts", "notifications")
    }

    public override fun createOpenDelegate(): RoomOpenDelegate {
        // Version 7 has to equal the last migration target in AppDatabase, MIGRATION_6_7; the
        // first string passed here is the same one written into room_master_table below.
        val _openDelegate = object : RoomOpenDelegate(7, "f675a4c8577bb8185dc9ed8a03fe58bf", "bdb39188074f016b54add55d88ffa6bb") {
            override fun createAllTables(connection: SQLiteConnection) {
                // Column names, types and nullability here must match _columnsFlightAlerts in
                // onValidateSchema; a column added here also needs a migration that adds it to
                // existing files.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `flight_alerts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fechaDesde` TEXT, `fechaHasta` TEXT, `precioMaximo` INTEGER, `moneda` TEXT NOT NULL, `tipoVuelo` TEXT NOT NULL, `equipajeRequerido` INTEGER NOT NULL, `paisId` INTEGER, `aerolineaId` INTEGER, `aeropuertoId` INTEGER, `origen` TEXT, `destino` TEXT, `isActive` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `serverFilterId` INTEGER)")
                // Column order differs from a migrated table, where tipoVuelo and alertId were
                // appended by MIGRATION_3_4 and MIGRATION_5_6; validation compares columns through
                // a map keyed by name, so order does not matter.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `notifications` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `itemId` INTEGER NOT NULL, `fecha` TEXT NOT NULL, `precio` TEXT NOT NULL, `origen` TEXT, `destino` TEXT, `aerolinea` TEXT NOT NULL, `aeropuerto` TEXT, `tipoVuelo` TEXT, `equipaje` TEXT, `detalles` TEXT, `whatsappNumber` TEXT, `createdAt` INTEGER NOT NULL, `isRead` INTEGER NOT NULL, `alertId` INTEGER)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE overwrites the row with the same id, so repeating this
                // statement never leaves more than one identity row from it.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f675a4c8577bb8185dc9ed8a03fe58bf')")
            }

            // Drops only the two entity tables; room_master_table is left in place.
            override fun dropAllTables(connection: SQLiteConnection) {
                connection.execSQL("DROP TABLE IF EXISTS `flight_alerts`")
                connection.execSQL("DROP TABLE IF EXISTS `notifications`")
            }

            public override fun onCreate(connection: SQLiteConnection) {
            }

            // Hooks the invalidation tracker up to the opened connection so it can follow changes
            // made through it.
            public override fun onOpen(connection: SQLiteConnection) {
                internalInitInvalidationTracker(connection)
            }

            // Runs before any migration; neither table here is declared as FTS.
            public override fun onPreMigrate(connection: SQLiteConnection) {
                dropFtsSyncTriggers(connection)
            }

            public override fun onPostMigrate(connection: SQLiteConnection) {
            }

            // Each Column takes name, SQL type, notNull, primary-key position and default value;
            // id is the only column at position 1, every other column uses 0 for not in the key,
            // and every default is null.
            public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                val _columnsFlightAlerts = mutableMapOf<String, TableInfo.Column>()
                _columnsFlightAlerts["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
                _columnsFlightAlerts["fechaDesde"] = TableInfo.Column("fechaDesde", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columnsFlightAlerts["fechaHasta"] = TableInfo.Column("fechaHasta", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columnsFlightAlerts["precioMaximo"] = TableInfo.Column("precioMaximo", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columnsFlightAlerts["moneda"] = TableInfo.Column("moneda", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columnsFlightAlerts["tipoVuelo"] = TableInfo.Column("tipoVuelo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columnsFlightAlerts["equipajeRequerido"] = TableInfo.Column("equipajeRequerido", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columnsFlightAlerts["paisId"] = TableInfo.Column("paisId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columnsFlightAlerts["aerolineaId"] = TableInfo.Column("aerolineaId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columnsFlightAlerts["aeropuertoId"] = TableInfo.Column("aeropuertoId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columnsFlightAlerts["origen"] = TableInfo.Column("origen", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columnsFlightAlerts["destino"] = TableInfo.Column("destino", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columnsFlightAlerts["isActive"] = TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columnsFlightAlerts["createdAt"] = TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columnsFlightAlerts["serverFilterId"] = TableInfo.Column("serverFilterId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                val _foreignKeysFlightAlerts = mutableSetOf<TableInfo.ForeignKey>()
                val _indicesFlightAlerts = mutableSetOf<TableInfo.Index>()
                val _infoFlightAlerts = TableInfo("flight_alerts", _columnsFlightAlerts, _foreignKeysFlightAlerts, _indicesFlightAlerts)
                // Reads the live schema of the table from the connection for comparison.
                val _existingFlightAlerts = TableInfo.read(connection, "flight_alerts")
                // Any difference fails the open: if MIGRATION_6_7 had not added origen, the found
                // map would lack it, equals would be false, and the message would list both the
                // Expected and the Found layouts. flight_alerts is checked first, so a mismatch
                // there returns before notifications is examined.
                if (!_infoFlightAlerts.equals(_existingFlightAlerts)) {
                    return RoomOpenDelegate.ValidationResult(false, """
                            |flight_alerts(com.solrabex.app.data.model.FlightAlert).
                            | Expected:
                            |""".trimMargin() + _infoFlightAlerts + """
                            |
                            | Found:
                            |""".trimMargin() + _existingFlightAlerts)
                }
                // Same check for notifications; tipoVuelo and alertId are expected nullable,
                // matching the nullable columns MIGRATION_3_4 and MIGRATION_5_6 add.
                val _columnsNotifications = mutableMapOf<String, TableInfo.Column>()
                _columnsNotifications["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
                _columnsNotifications["type"] = TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columnsNotifications["itemId"] = TableInfo.Column("itemId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columnsNotifications["fecha"] = TableInfo.Column("fecha", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columnsNotifications["precio"] = TableInfo.Column("precio", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columnsNotifications["origen"] = TableInfo.Column("origen", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columnsNotifications["destino"] = TableInfo.Column("destino", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columnsNotifications["aerolinea"] = TableInfo.Column("aerolinea", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columnsNotifications["aeropuerto"] = TableInfo.Column("aeropuerto", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columnsNotifications["tipoVuelo"] = TableInfo.Column("tipoVuelo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columnsNotifications["equipaje"] = TableInfo.Column("equipaje", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columnsNotifications["detalles"] = TableInfo.Column("detalles", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columnsNotifications["whatsappNumber"] = TableInfo.Column("whatsappNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columnsNotifications["createdAt"] = TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columnsNotifications["isRead"] = TableInfo.Column("isRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columnsNotifications["alertId"] = TableInfo.Column("alertId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                val _foreignKeysNotifications = mutableSetOf<TableInfo.ForeignKey>()
                val _indicesNotifications = mutableSetOf<TableInfo.Index>()
                val _infoNotifications = TableInfo("notifications", _columnsNotifications, _foreignKeysNotifications, _indicesNotifications)
                val _existingNotifications = TableInfo.read(connection, "notifications")
                if (!_infoNotifications.equals(_existingNotifications)) {
                    return RoomOpenDelegate.ValidationResult(false, """
                            |notifications(com.solrabex.app.data.model.NotificationItem).
                            | Expected:
                            |""".trimMargin() + _infoNotifications + """
                            |
                            | Found:
                            |""".trimMargin() + _existingNotifications)
                }
                // Reached only when both tables match.
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }
        return _openDelegate
    }

    /**
     * Empty list: every upgrade path relies on the hand-written Migration objects registered in
     * getDatabase.
     */
    public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations = mutableListOf<Migration>()
        return _autoMigrations
    }

    /**
     * No AutoMigrationSpec classes are required, consistent with the empty auto-migration list.
     */
    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet = mutableSetOf<KClass<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    /**
     * Maps each DAO interface to the converter classes its implementation reports, read through a
     * function on FlightAlertDao_Impl and a property on NotificationDao_Impl.
     */
    public override fun getRequiredTypeConverterClasses(): Map<KClass<out Any>, List<KClass<out Any>>> {
        val _typeConvertersMap = mutableMapOf<KClass<out Any>, List<KClass<out Any>>>()
        _typeConvertersMap[FlightAlertDao::class] = FlightAlertDao_Impl.getRequiredConverters()
        _typeConvertersMap[NotificationDao::class] = NotificationDao_Impl.requiredConverters
        return _typeConvertersMap
    }

    /**
     * Both accessors return the lazily created instances, so repeated calls share one DAO per
     * database.
     */
    public override fun flightAlertDao(): FlightAlertDao = _flightAlertDao

    public override fun notificationDao(): NotificationDao = _notificationDao
}
