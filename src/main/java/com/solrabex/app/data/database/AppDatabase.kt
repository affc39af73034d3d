package com.solrabex.app.data.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.solrabex.app.data.dao.FlightAlertDao
import com.solrabex.app.data.dao.NotificationDao

/**
 * Abstract Room database with one DAO accessor per table; the subclass AppDatabase_Impl supplies
 * the DAO instances and the schema handling.
 */
abstract class AppDatabase : RoomDatabase() {

    abstract fun flightAlertDao(): FlightAlertDao
    abstract fun notificationDao(): NotificationDao

    companion object {
        /**
         * Volatile so that an instance assigned inside the synchronized block in getDatabase is
         * seen by threads reading it on the unlocked fast path.
         */
        @Volatile
        private var instance: AppDatabase? = null

        // Migración de versión 1 a 2 (añadir tabla notifications sin borrar datos existentes)
        val MIGRATION_1_2 = object : Migration(1, 2) {
            // IF NOT EXISTS lets this succeed even if a notifications table is already present;
            // isRead becomes 0 for rows inserted without a value for it.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("""
                    CREATE TABLE IF NOT EXISTS notifications (
                        id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        type TEXT NOT NULL,
                        itemId INTEGER NOT NULL,
                        fecha TEXT NOT NULL,
                        precio TEXT NOT NULL,
                        origen TEXT,
                        destino TEXT,
                        aerolinea TEXT NOT NULL,
                        aeropuerto TEXT,
                        equipaje TEXT,
                        detalles TEXT,
                        whatsappNumber TEXT,
                        createdAt INTEGER NOT NULL,
                        isRead INTEGER NOT NULL DEFAULT 0
                    )
                """.trimIndent())
            }
        }

        // Migración de versión 2 a 3 (añadir columna moneda a flight_alerts)
        val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Verificar si la columna ya existe
                val cursor = database.query("PRAGMA table_info(flight_alerts)")
                var columnExists = false
                try {
                    while (cursor.moveToNext()) {
                        val name = cursor.getString(cursor.getColumnIndexOrThrow("name"))
                        if (name == "moneda") {
                            columnExists = true
                            break
                        }
                    }
                } finally {
                    // Closed in finally so a getColumnIndexOrThrow failure does not leak the
                    // cursor before the migration aborts.
                    cursor.close()
                }

                // SQLite rejects ADD COLUMN for a name that already exists, hence the guard. A new
                // column is NULL in every existing row; the UPDATE that follows turns those, and
                // any empty strings, into 'RUB', so a row holding moneda '' also ends as 'RUB'.
                if (!columnExists) {
                    database.execSQL("ALTER TABLE flight_alerts ADD COLUMN moneda TEXT")
                }

                // Actualizar valores nulos por defecto RUB
                database.execSQL("UPDATE flight_alerts SET moneda = 'RUB' WHERE moneda IS NULL OR moneda = ''")
            }
        }

        // Migración de versión 3 a 4 (añadir tipoVuelo a notifications)
        val MIGRATION_3_4 = object : Migration(3, 4) {
            // Same probe-then-add pattern as MIGRATION_2_3, applied to notifications.tipoVuelo;
            // existing rows are left with NULL.
            override fun migrate(database: SupportSQLiteDatabase) {
                // Verificar si la columna ya existe
                val cursor = database.query("PRAGMA table_info(notifications)")
                var columnExists = false
                try {
                    while (cursor.moveToNext()) {
                        val name = cursor.getString(cursor.getColumnIndexOrThrow("name"))
                        if (name == "tipoVuelo") {
                            columnExists = true
                            break
                        }
                    }
                } finally {
                    cursor.close()
                }

                if (!columnExists) {
                    database.execSQL("ALTER TABLE notifications ADD COLUMN tipoVuelo TEXT")
                }
            }
        }

        // Migración 4 a 5: recrear flight_alerts con moneda y tipoVuelo NOT NULL
        val MIGRATION_4_5 = object : Migration(4, 5) {
            // SQLite's ALTER TABLE cannot add NOT NULL to an existing column, so the table is
            // rebuilt: create flight_alerts_new, copy the rows across with COALESCE defaults, drop
            // the old table, then rename.
            override fun migrate(database: SupportSQLiteDatabase) {
                // Asegurarse que todos los campos moneda tengan un valor por defecto
                database.execSQL("UPDATE flight_alerts SET moneda = 'RUB' WHERE moneda IS NULL OR moneda = ''")
                
                // Crear tabla temporal con nueva estructura
                database.execSQL("""
                    CREATE TABLE flight_alerts_new (
                        id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        fechaDesde TEXT,
                        fechaHasta TEXT,
                        precioMaximo INTEGER,
                        moneda TEXT NOT NULL DEFAULT 'RUB',
                        tipoVuelo TEXT NOT NULL DEFAULT 'ambos',
                        equipajeRequerido INTEGER NOT NULL DEFAULT 0,
                        paisId INTEGER,
                        aerolineaId INTEGER,
                        aeropuertoId INTEGER,
                        isActive INTEGER NOT NULL DEFAULT 1,
                        createdAt INTEGER NOT NULL,
                        serverFilterId INTEGER
                    )
                """.trimIndent())
                
                // Copiar datos con valores por defecto
                database.execSQL("""
                    INSERT INTO flight_alerts_new 
                    (id, fechaDesde, fechaHasta, precioMaximo, moneda, tipoVuelo, equipajeRequerido, 
                     paisId, aerolineaId, aeropuertoId, isActive, createdAt, serverFilterId)
                    SELECT 
                        id, fechaDesde, fechaHasta, precioMaximo, 
                        COALESCE(moneda, 'RUB') as moneda,
                        COALESCE(tipoVuelo, 'ambos') as tipoVuelo,
                        equipajeRequerido, paisId, aerolineaId, aeropuertoId, 
                        isActive, createdAt, serverFilterId
                    FROM flight_alerts
                """.trimIndent())
                
                // Reemplazar tabla antigua
                database.execSQL("DROP TABLE flight_alerts")
                // Runs only after the DROP, because the rename needs the flight_alerts name to be
                // free; ids are copied unchanged, so rows keep their primary keys.
                database.execSQL("ALTER TABLE flight_alerts_new RENAME TO flight_alerts")
            }
        }
        
        // Migración 5 a 6: Añadir columna alertId a notifications
        val MIGRATION_5_6 = object : Migration(5, 6) {
            // Probe-then-add for notifications.alertId; the column is nullable and existing rows
            // get NULL.
            override fun migrate(database: SupportSQLiteDatabase) {
                // Verificar si la columna ya existe
                val cursor = database.query("PRAGMA table_info(notifications)")
                var columnExists = false
                try {
                    while (cursor.moveToNext()) {
                        val name = cursor.getString(cursor.getColumnIndexOrThrow("name"))
                        if (name == "alertId") {
                            columnExists = true
                            break
                        }
                    }
                } finally {
                    cursor.close()
                }

                if (!columnExists) {
                    database.execSQL("ALTER TABLE notifications ADD COLUMN alertId INTEGER")
                }
            }
        }
        
        // Migración 6 a 7: Añadir columnas origen y destino a flight_alerts
        val MIGRATION_6_7 = object : Migration(6, 7) {
            // Two names are sought, so the loop has no early break and sets each flag
            // independently while scanning every row.
            override fun migrate(database: SupportSQLiteDatabase) {
                // Verificar si las columnas origen y destino ya existen
                val cursor1 = database.query("PRAGMA table_info(flight_alerts)")
                var origenExists = false
                var destinoExists = false
                try {
                    while (cursor1.moveToNext()) {
                        val name = cursor1.getString(cursor1.getColumnIndexOrThrow("name"))
                        if (name == "origen") {
                            origenExists = true
                        }
                        if (name == "destino") {
                            destinoExists = true
                        }
                    }
                } finally {
                    cursor1.close()
                }

                // Each column is added on its own, so a table that already has origen but lacks
                // destino only gains destino.
                if (!origenExists) {
                    database.execSQL("ALTER TABLE flight_alerts ADD COLUMN origen TEXT")
                }
                if (!destinoExists) {
                    database.execSQL("ALTER TABLE flight_alerts ADD COLUMN destino TEXT")
                }
            }
        }
        
        /**
         * Double-checked locking: the first read skips the lock once the instance exists, and the
         * second read inside synchronized stops two racing callers from each building a database.
         * applicationContext keeps the singleton from holding a shorter-lived caller context. The
         * target version, 7, comes from the open delegate in AppDatabase_Impl.
         */
        fun getDatabase(context: Context): AppDatabase {
            return instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "solrabex_database"
                )
                .addMigrations(
                    MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6, MIGRATION_6_7
                )
                .build()
                .also { instance = it }
            }
        }
    }
}
