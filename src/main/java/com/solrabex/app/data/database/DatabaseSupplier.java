package com.solrabex.app.data.database;

import kotlin.jvm.functions.Function0;

/**
 * Supplies one of the two DAOs of {@link AppDatabase_Impl}, selected by {@code variant}.
 */
public final class DatabaseSupplier implements Function0 {

    /** 0 selects the flight alert DAO, any other value the notification DAO. */
    public final int   variant;

    /** The database the DAO is taken from. */
    public final AppDatabase_Impl database;

    public DatabaseSupplier(AppDatabase_Impl database, int variant) {
        this.database = database;
        this.variant = variant;
    }

    @Override
    public Object invoke() {
        // Each call asks the database again. The supplier itself holds no DAO between calls.
        // Only 0 selects the flight alert DAO. Every other value, negatives included, falls
        // through to the notification DAO.
        switch (variant) {
            case 0:
                return database.flightAlertDao();
            default:
                return database.notificationDao();
        }
    }
}
